/*
 * Accepts only the underscore, ASCII letters and digits, and CJK ideographs from U+4E00 to U+9FA5.
 */
package com.cyvorio.wb.student.widgets;

import android.text.LoginFilter;

public class UsernameCharFilter extends  LoginFilter.UsernameFilterGeneric {

    @Override
    public boolean isAllowed(char c) {
        return (c + "").matches("[_A-Za-z0-9\u4e00-\u9fa5]");
    }
}
