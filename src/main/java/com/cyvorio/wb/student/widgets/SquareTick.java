package com.cyvorio.wb.student.widgets;

/**
 * One tick of a SquareProgressView: its place along the border, from 0 to 100.
 */
class SquareTick {
    final SquareProgressView owner;
    int position;

    SquareTick(SquareProgressView owner) {
        this.owner = owner;
    }
}
