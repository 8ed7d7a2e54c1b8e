/*
 * Empty class that declares no fields or methods and holds no state.
 */
package com.cyvorio.wb.student.widgets;

class DividerMarker {
}
