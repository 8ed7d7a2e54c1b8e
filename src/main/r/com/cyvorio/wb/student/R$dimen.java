/*
 * Gives the int IDs of dimension resources, type byte 0x07. Resolving one returns a size for the
 * current display, so a name such as dimen_16_dp describes the resource and is not the number this
 * class holds. Entries 0x0001 to 0x0026 follow the alphabetical listing, while
 * navi_result_voice_analyze, listed among the m and p names, has entry 0x0000.
 */
package com.cyvorio.wb.student;

public final class R$dimen {
    public static final int activity_horizontal_margin = 0x7f070001;
    public static final int activity_vertical_margin = 0x7f070002;
    public static final int button_high_size = 0x7f070003;
    public static final int button_sharp_radius = 0x7f070004;
    public static final int button_sharp_radius2 = 0x7f070005;
    public static final int button_text_size = 0x7f070006;
    public static final int call_button_padding_left = 0x7f070007;
    public static final int call_button_padding_right = 0x7f070008;
    public static final int call_button_padding_vertical = 0x7f070009;
    public static final int default_circle_indicator_radius = 0x7f07000a;
    public static final int default_circle_indicator_stroke_width = 0x7f07000b;
    public static final int default_divider_height = 0x7f07000c;
    public static final int default_gap = 0x7f07000d;
    public static final int default_line_indicator_gap_width = 0x7f07000e;
    public static final int default_line_indicator_line_width = 0x7f07000f;
    public static final int default_line_indicator_stroke_width = 0x7f070010;
    public static final int default_title_indicator_clip_padding = 0x7f070011;
    public static final int default_title_indicator_footer_indicator_height = 0x7f070012;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f070013;
    public static final int default_title_indicator_footer_line_height = 0x7f070014;
    public static final int default_title_indicator_footer_padding = 0x7f070015;
    public static final int default_title_indicator_text_size = 0x7f070016;
    public static final int default_title_indicator_title_padding = 0x7f070017;
    public static final int default_title_indicator_top_padding = 0x7f070018;
    /**
     * dimen_16_dp (0x0019), dimen_32_dp (0x001a) and dimen_8_dp (0x001b) sort by their first
     * digit, so the 8 entry gets the highest ID of the three.
     */
    public static final int dimen_16_dp = 0x7f070019;
    public static final int dimen_32_dp = 0x7f07001a;
    public static final int dimen_8_dp = 0x7f07001b;
    public static final int field_margin_right = 0x7f07001c;
    public static final int field_textsize = 0x7f07001d;
    public static final int height_row_weixin = 0x7f07001e;
    public static final int height_top_bar = 0x7f07001f;
    public static final int image_thumbnail_size = 0x7f070020;
    public static final int image_thumbnail_spacing = 0x7f070021;
    public static final int margin_chat_activity = 0x7f070022;
    /**
     * Entry 0x0000 breaks the sequence: margin_chat_activity before it is 0x0022 and
     * padding_search_bar after it 0x0023, so the numbering skips straight past this line.
     */
    public static final int navi_result_voice_analyze = 0x7f070000;
    public static final int padding_search_bar = 0x7f070023;
    public static final int pickimage_gridlist_item_space = 0x7f070024;
    public static final int sidebar_text_size = 0x7f070025;
    public static final int size_avatar = 0x7f070026;
}
