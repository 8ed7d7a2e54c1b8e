/*
 * Holds the int IDs of four property-animator resources, type byte 0x05, numbered 0x0000 to 0x0003
 * in listed order.
 */
package com.cyvorio.wb.student;

public final class R$animator {
    public static final int indicator_animator = 0x7f050000;
    public static final int indicator_animator_reverse = 0x7f050001;
    public static final int indicator_no_animator = 0x7f050002;
    public static final int scale_with_alpha = 0x7f050003;
}
