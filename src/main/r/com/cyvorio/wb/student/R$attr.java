/*
 * Gives the int IDs of the app's custom attribute resources, type byte 0x01 under package byte
 * 0x7f. A style or layout value is found by looking up this ID in a TypedArray or theme, so the
 * number, not the name, is what ties an XML attribute to the code that reads it. Unlike the other
 * resource types here, the values do not follow the alphabetical listing: centered is entry
 * 0x0000, and the highest value is text_max_lines at 0x005e.
 */
package com.cyvorio.wb.student;

public final class R$attr {
    public static final int aspectRatioX = 0x7f010015;
    public static final int aspectRatioY = 0x7f010016;
    public static final int assetName = 0x7f01003b;
    /**
     * Entry 0x0000 although listed after aspectRatioX (0x0015) and assetName (0x003b); the
     * position of a line in this class says nothing about its value.
     */
    public static final int centered = 0x7f010000;
    /**
     * The ci_ group spans 0x0007 to 0x000d: ci_width 0x0007, ci_height 0x0008, ci_margin 0x0009,
     * then ci_animator through ci_drawable_unselected at 0x000a to 0x000d, so the seven IDs are
     * contiguous even though the alphabetical listing shuffles them.
     */
    public static final int ci_animator = 0x7f01000a;
    public static final int ci_animator_reverse = 0x7f01000b;
    public static final int ci_drawable = 0x7f01000c;
    public static final int ci_drawable_unselected = 0x7f01000d;
    public static final int ci_height = 0x7f010008;
    public static final int ci_margin = 0x7f010009;
    public static final int ci_width = 0x7f010007;
    public static final int clipPadding = 0x7f01003f;
    public static final int emojiconSize = 0x7f010018;
    public static final int emojiconTextLength = 0x7f01001a;
    public static final int emojiconTextStart = 0x7f010019;
    public static final int fadeDelay = 0x7f01004b;
    public static final int fadeLength = 0x7f01004c;
    public static final int fades = 0x7f01004a;
    public static final int fillColor = 0x7f01000e;
    public static final int fixAspectRatio = 0x7f010014;
    public static final int footerColor = 0x7f010040;
    public static final int footerIndicatorHeight = 0x7f010043;
    public static final int footerIndicatorStyle = 0x7f010042;
    public static final int footerIndicatorUnderlinePadding = 0x7f010044;
    public static final int footerLineHeight = 0x7f010041;
    public static final int footerPadding = 0x7f010045;
    public static final int freezesAnimation = 0x7f01001d;
    public static final int gapWidth = 0x7f01001f;
    public static final int gifSource = 0x7f01001b;
    public static final int guidelines = 0x7f010013;
    public static final int iconBg = 0x7f010020;
    public static final int iconFg = 0x7f010021;
    public static final int iconSize = 0x7f010022;
    public static final int imageResource = 0x7f010017;
    public static final int internalLayout = 0x7f010038;
    public static final int internalMaxHeight = 0x7f010035;
    public static final int internalMaxWidth = 0x7f010037;
    public static final int internalMinHeight = 0x7f010034;
    public static final int internalMinWidth = 0x7f010036;
    public static final int isOpaque = 0x7f01001c;
    public static final int linePosition = 0x7f010046;
    public static final int lineWidth = 0x7f01001e;
    public static final int microSize = 0x7f010025;
    public static final int minHeight = 0x7f010024;
    public static final int minWidth = 0x7f010023;
    public static final int numberPickerStyle = 0x7f010001;
    /**
     * overscroll_animation_duration is 0x0006 while overscroll_translation, listed after it, is
     * 0x0005, so within one name group the lower number can come later.
     */
    public static final int overscroll_animation_duration = 0x7f010006;
    public static final int overscroll_translation = 0x7f010005;
    public static final int pageColor = 0x7f01000f;
    public static final int panEnabled = 0x7f01003c;
    public static final int radius = 0x7f010010;
    public static final int selectedBold = 0x7f010047;
    public static final int selectedColor = 0x7f010002;
    public static final int selectionDivider = 0x7f010031;
    public static final int selectionDividerHeight = 0x7f010032;
    public static final int selectionDividersDistance = 0x7f010033;
    public static final int snap = 0x7f010011;
    public static final int solidColor = 0x7f010030;
    public static final int src = 0x7f01003a;
    public static final int stretchLine = 0x7f01002f;
    public static final int strokeColor = 0x7f010012;
    public static final int strokeWidth = 0x7f010003;
    public static final int textBackground = 0x7f01002a;
    /**
     * textColor (0x0026) and text_color (0x0055) are two separate attributes with separate IDs; a
     * value set under one is not found by a lookup of the other. The same holds for textSize and
     * text_size and for textBackground and text_background.
     */
    public static final int textColor = 0x7f010026;
    public static final int textLineMargin = 0x7f010029;
    public static final int textPaddingBottom = 0x7f01002e;
    public static final int textPaddingLeft = 0x7f01002b;
    public static final int textPaddingRight = 0x7f01002c;
    public static final int textPaddingTop = 0x7f01002d;
    public static final int textSize = 0x7f010027;
    public static final int textWordMargin = 0x7f010028;
    /**
     * The camelCase text attributes are listed before these snake_case ones because the listing
     * compares character codes and an upper-case letter such as 'B' (0x42) is below '_' (0x5F).
     */
    public static final int text_background = 0x7f010056;
    public static final int text_color = 0x7f010055;
    public static final int text_hspace = 0x7f01005b;
    public static final int text_max_lines = 0x7f01005e;
    public static final int text_padding_bottom = 0x7f010058;
    public static final int text_padding_left = 0x7f01005a;
    public static final int text_padding_right = 0x7f010059;
    public static final int text_padding_top = 0x7f010057;
    public static final int text_show_in_one_line = 0x7f01005d;
    public static final int text_size = 0x7f010054;
    public static final int text_values = 0x7f010053;
    public static final int text_vspace = 0x7f01005c;
    public static final int tileBackgroundColor = 0x7f01003e;
    public static final int titlePadding = 0x7f010048;
    public static final int topPadding = 0x7f010049;
    public static final int unselectedColor = 0x7f010004;
    public static final int virtualButtonPressedDrawable = 0x7f010039;
    public static final int vpiCirclePageIndicatorStyle = 0x7f01004d;
    public static final int vpiIconPageIndicatorStyle = 0x7f01004e;
    public static final int vpiLinePageIndicatorStyle = 0x7f01004f;
    public static final int vpiTabPageIndicatorStyle = 0x7f010051;
    public static final int vpiTitlePageIndicatorStyle = 0x7f010050;
    public static final int vpiUnderlinePageIndicatorStyle = 0x7f010052;
    public static final int zoomEnabled = 0x7f01003d;
}
