/*
 * Declares a public interface with no methods, so implementing it requires nothing.
 */
package com.cyvorio.wb.student.modules.blockade.listener;

public interface BlockadeListener {
}
