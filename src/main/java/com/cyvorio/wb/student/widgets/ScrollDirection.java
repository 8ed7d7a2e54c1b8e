/*
 * Vertical scroll direction, either up or down.
 */
package com.cyvorio.wb.student.widgets;

enum ScrollDirection
{
  UP, DOWN;
}
