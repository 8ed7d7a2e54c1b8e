package com.cyvorio.wb.student.widgets;

/**
 * A point on a SquareProgressView's border: the edge it lies on and its offset in pixels along
 * that edge.
 */
public class EdgePoint {
    final SquareProgressView owner;
    Edge edge;
    float offset;

    EdgePoint(SquareProgressView owner) {
        this.owner = owner;
    }
}
