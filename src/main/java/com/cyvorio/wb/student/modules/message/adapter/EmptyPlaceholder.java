/*
 * An empty package-private class with no fields or methods.
 */
package com.cyvorio.wb.student.modules.message.adapter;

class EmptyPlaceholder {
}
