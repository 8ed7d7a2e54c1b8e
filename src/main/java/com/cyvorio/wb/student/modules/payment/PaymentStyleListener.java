package com.cyvorio.wb.student.modules.payment;

/**
 * Told how a purchase started on the payment choice ended: paid (onStyleChosen) or not
 * (onStyleCancelled), with the payment's status.
 */
public interface PaymentStyleListener {

    void onStyleChosen(String status);

    void onStyleCancelled(String status);
}
