/*
 * Turns the date-picker dialog's button index into a date result for DialogTimeListener.
 */
package com.cyvorio.wb.student.modules.common2;

import android.app.Dialog;

import com.solsabex.framework.log.Logger;
import com.cyvorio.wb.student.widgets.numpicker.NumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

final class DatePickerDialogListener implements DialogIndexListener {

    final NumberPicker yearPicker;
    final NumberPicker monthPicker;
    final NumberPicker dayPicker;
    final DialogTimeListener listener;

    DatePickerDialogListener(NumberPicker yearPicker, NumberPicker monthPicker, NumberPicker dayPicker, DialogTimeListener listener) {
        this.yearPicker = yearPicker;
        this.monthPicker = monthPicker;
        this.dayPicker = dayPicker;
        this.listener = listener;
    }

    @Override
    public void onDialogItemSelected(Dialog dialog, int which) {
        // Index 1 notifies onDialogShow and then dismisses the dialog. Other indices, such as 2,
        // do nothing.
        switch (which) {
            case 0:
                // Index 0 keeps the dialog open and only allows it to be cancelled by an outside
                // touch.
                dialog.setCanceledOnTouchOutside(true);
                // The Calendar starts at the current moment, so only year, month and day come from
                // the pickers, and the time of day stays as it is now.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, yearPicker.getValue());
                // Calendar.MONTH counts from 0, so a picker value of 0 means January. Out-of-range
                // days roll over: month 1 with day 31 becomes a date in March.
                cal.set(Calendar.MONTH, monthPicker.getValue());
                cal.set(Calendar.DAY_OF_MONTH, dayPicker.getValue());
                Logger.debug("demo_user", new SimpleDateFormat("yyyy-MM-dd").format(cal.getTime()));
                if (listener != null) {
                    listener.onDialogCountdown(dialog, cal.getTimeInMillis());
                }
                break;
            case 1:
                if (listener != null) {
                    listener.onDialogShow(dialog);
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                break;
        }
    }
}
