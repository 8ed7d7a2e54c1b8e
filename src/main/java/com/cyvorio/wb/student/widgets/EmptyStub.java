/*
 * An empty class with no members or behaviour.
 */
package com.cyvorio.wb.student.widgets;

class EmptyStub
{
}
