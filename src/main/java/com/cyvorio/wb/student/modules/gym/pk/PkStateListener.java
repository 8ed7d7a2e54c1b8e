package com.cyvorio.wb.student.modules.gym.pk;

/**
 * Told when a PK page starts its battle and when it leaves for the result.
 */
public interface PkStateListener {

    void onPkStart();

    void onPkFinish();
}
