/*
 * Callback with no arguments, fired after the synced data is replaced or updated.
 */
package com.cyvorio.wb.student.modules.blockade.control;

public interface SyncListener {
    void onSync();
}
