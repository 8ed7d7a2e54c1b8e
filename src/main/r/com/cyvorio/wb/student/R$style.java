/*
 * Maps each style resource name to an int id, with the same layout as the string ids but 0x08 as
 * the shared second byte. The 42 values cover the entry indices 0x00 through 0x29 exactly once
 * each. Their declaration order does not follow those indices, so an id cannot be found by
 * counting lines.
 */
package com.cyvorio.wb.student;

public final class R$style {
    public static final int AnimBottom = 0x7f080001;
    public static final int AnimFade = 0x7f080002;
    public static final int AnimFade2 = 0x7f080003;
    public static final int AnimHead = 0x7f080004;
    public static final int AnimTop = 0x7f080005;
    public static final int AnimTop2 = 0x7f080006;
    /**
     * Holds index 0 although it is declared seventh, and AppTheme at 0x09 is followed by
     * Anim_style at 0x07. Finding the field for an id therefore means matching the literal value,
     * not the field's position.
     */
    public static final int AppBaseTheme = 0x7f080000;
    public static final int AppTheme = 0x7f080009;
    public static final int Anim_style = 0x7f080007;
    public static final int Anim_style2 = 0x7f080008;
    public static final int DialogAnim = 0x7f08000a;
    public static final int DialogAnimation = 0x7f08000b;
    public static final int DialogAnimationScore = 0x7f08000c;
    public static final int DialogBottom = 0x7f08000d;
    public static final int DialogWithOutAnimation = 0x7f08000e;
    public static final int HeadScale = 0x7f08000f;
    public static final int IphoneDialog = 0x7f080010;
    public static final int ListViewStyle = 0x7f080011;
    public static final int MyAlertDialog = 0x7f080012;
    public static final int MyDialogStyle = 0x7f080013;
    public static final int MyDialogStyleBottom = 0x7f080014;
    public static final int MyDialogStyleTop = 0x7f080015;
    public static final int NPWidget = 0x7f080016;
    public static final int NPWidget_Holo_Light_NumberPicker = 0x7f080017;
    public static final int NPWidget_Holo_NumberPicker = 0x7f080018;
    public static final int NPWidget_NumberPicker = 0x7f080019;
    public static final int SampleTheme = 0x7f08001a;
    public static final int SampleTheme_Light = 0x7f08001b;
    public static final int Theme_CyvoRio_Activity = 0x7f08001c;
    public static final int bottom_line_edit_text_style = 0x7f08001d;
    public static final int chat_content_date_style = 0x7f08001e;
    public static final int chat_text_date_style = 0x7f08001f;
    public static final int chat_text_name_style = 0x7f080020;
    public static final int devide_line_eee = 0x7f080021;
    public static final int horizontal_slide = 0x7f080022;
    public static final int main_tab = 0x7f080023;
    public static final int no_Net = 0x7f080024;
    public static final int nornal_style = 0x7f080025;
    public static final int progress_style = 0x7f080026;
    public static final int progress_style_chartloading = 0x7f080027;
    public static final int style_registe_edit_text = 0x7f080028;
    public static final int stylebase = 0x7f080029;

	/**
	 * No-argument constructor for a class whose members are all static, so an instance carries no
	 * data.
	 */
	public R$style() {
	}
}
