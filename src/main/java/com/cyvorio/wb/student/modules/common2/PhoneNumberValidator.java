package com.cyvorio.wb.student.modules.common2;

/**
 * Checks a mainland mobile number: 11 digits starting with 1.
 */
public class PhoneNumberValidator {

    public static boolean isValid(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
