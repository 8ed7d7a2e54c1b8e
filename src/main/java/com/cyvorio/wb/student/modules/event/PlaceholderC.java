/*
 * Declares an empty public class with no fields or methods.
 */
package com.cyvorio.wb.student.modules.event;

public class PlaceholderC {
}
