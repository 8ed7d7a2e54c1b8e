/*
 * Re-checks the report form after each description edit: it records each option's tag, or -1 when
 * unselected, then enables the submit button unless the sum is -7 and the trimmed description is
 * empty.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

class ReportWrongTextWatcher implements TextWatcher {

    final ReportWrongFragment fragment;

    ReportWrongTextWatcher(ReportWrongFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void afterTextChanged(Editable editable) {
        String description = fragment.descriptionInput.getText().toString().trim();
        // One slot per error type name, filled row by row in the order the options appear; slots
        // with no matching option stay 0.
        int slotTags[] = new int[ReportWrongFragment.errorTypeNames.length];
        int slot = 0;
        for (int j = 0; j < fragment.errorTypeView.getChildCount(); j++) {
            View view = fragment.errorTypeView.getChildAt(j);
            if (view instanceof LinearLayout) {
                LinearLayout row = (LinearLayout) view;
                for (int k = 0; k < row.getChildCount(); k++) {
                    View option = row.getChildAt(k);
                    if (option.isSelected())
                        slotTags[slot] = ((Integer) option.getTag()).intValue();
                    else
                        slotTags[slot] = -1;
                    slot++;
                }

            }
        }

        int sum = 0;
        int index = 0;
        do {
            if (index >= slotTags.length) {
                // With seven slots all unselected the sum is 7 times -1, which is -7, so the
                // button then depends on the description alone; any other sum leaves it enabled.
                if (sum == -7) {
                    if (!TextUtils.isEmpty(description))
                        fragment.submitButton.setEnabled(true);
                    else
                        fragment.submitButton.setEnabled(false);
                } else {
                    fragment.submitButton.setEnabled(true);
                }
                return;
            }
            sum += slotTags[index];
            index++;
        } while (true);
    }

    @Override
    public void beforeTextChanged(CharSequence c, int i, int j, int k) {
    }

    @Override
    public void onTextChanged(CharSequence c, int i, int j, int k) {
    }
}
