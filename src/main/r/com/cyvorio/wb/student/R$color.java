/*
 * Lists the int IDs of the app's color resources, each 0x7f0a followed by a 16-bit entry number.
 * An ID is only a key: the ARGB value comes from resolving it through the app's Resources, so two
 * IDs may hold the same color or different ones and nothing here tells which. Entries 0x0000 to
 * 0x00f7 run in the listed alphabetical order, while a second run from 0x00f8 to 0x010b is spread
 * among them, so the order of the lines is not the order of the numbers.
 */
package com.cyvorio.wb.student;

public final class R$color {
    /**
     * First, with entry 0x0000, because the sort compares character codes and upper-case 'L'
     * (0x4C) is below every lower-case letter; light_gray (0x00ce) and light_gray2 are separate
     * resources.
     */
    public static final int LightGray = 0x7f0a0000;
    public static final int app_bg_color = 0x7f0a0001;
    public static final int bg_notification_bg = 0x7f0a0002;
    public static final int bg_notification_bt_press = 0x7f0a0003;
    public static final int black = 0x7f0a0004;
    public static final int black_deep = 0x7f0a0005;
    public static final int black_translucent = 0x7f0a0006;
    public static final int blue = 0x7f0a0007;
    public static final int bottom_bar_normal_bg = 0x7f0a0008;
    public static final int bottom_text_color_normal = 0x7f0a0009;
    public static final int btn_blue_normal = 0x7f0a000a;
    public static final int btn_blue_pressed = 0x7f0a000b;
    public static final int btn_gray_normal = 0x7f0a000c;
    public static final int btn_gray_pressed = 0x7f0a000d;
    public static final int btn_gray_pressed_status = 0x7f0a000e;
    public static final int btn_green_noraml = 0x7f0a000f;
    public static final int btn_green_pressed = 0x7f0a0010;
    public static final int btn_login_normal = 0x7f0a0011;
    public static final int btn_login_pressed = 0x7f0a0012;
    public static final int btn_logout_normal = 0x7f0a0013;
    public static final int btn_logout_pressed = 0x7f0a0014;
    public static final int btn_pressed_green_solid = 0x7f0a0015;
    public static final int btn_register_normal = 0x7f0a0016;
    public static final int btn_register_pressed = 0x7f0a0017;
    public static final int btn_white_normal = 0x7f0a0018;
    public static final int btn_white_pressed = 0x7f0a0019;
    public static final int button_bg_red = 0x7f0a001a;
    /**
     * The ten caldroid_ entries are contiguous from 0x001b to 0x0024, since no second-run name
     * falls inside that prefix.
     */
    public static final int caldroid_black = 0x7f0a001b;
    public static final int caldroid_darker_gray = 0x7f0a001c;
    public static final int caldroid_darker_gray2 = 0x7f0a001d;
    public static final int caldroid_gray = 0x7f0a001e;
    public static final int caldroid_holo_blue_dark = 0x7f0a001f;
    public static final int caldroid_holo_blue_light = 0x7f0a0020;
    public static final int caldroid_lighter_gray = 0x7f0a0021;
    public static final int caldroid_sky_blue = 0x7f0a0022;
    public static final int caldroid_transparent = 0x7f0a0023;
    public static final int caldroid_white = 0x7f0a0024;
    public static final int camera_background = 0x7f0a0025;
    /**
     * The hex-looking suffix is only part of the name; nothing in this class ties the color held
     * by the resource to those digits, and 0x7f0a0026 only says it is entry 38 counting from 0.
     */
    public static final int color_31393d = 0x7f0a0026;
    public static final int color_3e7cc9 = 0x7f0a0027;
    public static final int color_bg = 0x7f0a0028;
    public static final int color_bg2 = 0x7f0a0029;
    public static final int color_bg3 = 0x7f0a002a;
    public static final int color_bg4 = 0x7f0a002b;
    public static final int color_bg5 = 0x7f0a002c;
    public static final int color_black = 0x7f0a002d;
    public static final int color_black_10 = 0x7f0a002e;
    public static final int color_black_20 = 0x7f0a002f;
    public static final int color_black_40 = 0x7f0a0030;
    public static final int color_black_45 = 0x7f0a0031;
    /**
     * Sorted as text, not as a number: "5" is above "45" because '5' is above '4', and below "50"
     * because it is a prefix of it, so color_black_5 takes 0x0032 between color_black_45 (0x0031)
     * and color_black_50 (0x0033).
     */
    public static final int color_black_5 = 0x7f0a0032;
    public static final int color_black_50 = 0x7f0a0033;
    public static final int color_black_60 = 0x7f0a0034;
    public static final int color_black_70 = 0x7f0a0035;
    public static final int color_black_80 = 0x7f0a0036;
    public static final int color_black_image_previewer = 0x7f0a0037;
    public static final int color_black_light_image_previewer = 0x7f0a0038;
    public static final int color_blue = 0x7f0a0039;
    public static final int color_blue2 = 0x7f0a003a;
    public static final int color_blue_btn = 0x7f0a003b;
    public static final int color_button_pressed = 0x7f0a003c;
    public static final int color_button_red = 0x7f0a003d;
    public static final int color_button_red_pressed = 0x7f0a003e;
    public static final int color_button_unenabled = 0x7f0a003f;
    public static final int color_button_yellow_pressed = 0x7f0a0040;
    public static final int color_chart_rate_divice = 0x7f0a0041;
    public static final int color_chart_rate_green = 0x7f0a0042;
    public static final int color_chart_rate_red = 0x7f0a0043;
    public static final int color_content_1 = 0x7f0a0044;
    public static final int color_dialog_yo_list = 0x7f0a0045;
    public static final int color_divider = 0x7f0a0046;
    public static final int color_dividing_line_grey = 0x7f0a0047;
    /**
     * color_e6e6e6, color_e78800 and color_ebebeb sort by their suffix characters one by one: the
     * second character '6' is below '7', which is below 'b', so they take 0x0048, 0x0049 and
     * 0x004a in that order.
     */
    public static final int color_e6e6e6 = 0x7f0a0048;
    public static final int color_e78800 = 0x7f0a0049;
    public static final int color_ebebeb = 0x7f0a004a;
    public static final int color_f6f6f6 = 0x7f0a004b;
    public static final int color_gray_uncorrect = 0x7f0a004c;
    public static final int color_grey = 0x7f0a004d;
    public static final int color_grey_deep = 0x7f0a004e;
    public static final int color_grey_light = 0x7f0a004f;
    public static final int color_grey_list_selected = 0x7f0a0050;
    public static final int color_grey_white = 0x7f0a0051;
    public static final int color_header_title = 0x7f0a0052;
    public static final int color_listloading_bg = 0x7f0a0053;
    public static final int color_listloading_btn = 0x7f0a0054;
    public static final int color_listloading_text = 0x7f0a0055;
    public static final int color_main = 0x7f0a0056;
    public static final int color_main2 = 0x7f0a0057;
    public static final int color_main_activity = 0x7f0a0058;
    public static final int color_main_app = 0x7f0a0059;
    public static final int color_main_app_p = 0x7f0a005a;
    public static final int color_main_app_yellow = 0x7f0a005b;
    public static final int color_main_background = 0x7f0a005c;
    public static final int color_main_dark = 0x7f0a005d;
    public static final int color_main_disable = 0x7f0a005e;
    public static final int color_main_menu_bg = 0x7f0a005f;
    public static final int color_main_menu_item_divide = 0x7f0a0060;
    public static final int color_main_menu_item_name_nor = 0x7f0a0061;
    public static final int color_main_menu_item_name_pre = 0x7f0a0062;
    public static final int color_main_menu_item_press = 0x7f0a0063;
    public static final int color_main_menu_user_bg = 0x7f0a0064;
    public static final int color_main_menu_user_name = 0x7f0a0065;
    public static final int color_main_text = 0x7f0a0066;
    public static final int color_main_text2 = 0x7f0a0067;
    public static final int color_main_text3 = 0x7f0a0068;
    public static final int color_main_text4 = 0x7f0a0069;
    public static final int color_main_text4_pressed = 0x7f0a006a;
    public static final int color_main_text5 = 0x7f0a006b;
    public static final int color_main_text6 = 0x7f0a006c;
    public static final int color_main_text7 = 0x7f0a006d;
    public static final int color_main_text_bg = 0x7f0a006e;
    public static final int color_message_time = 0x7f0a006f;
    public static final int color_pink = 0x7f0a0070;
    public static final int color_pk_my = 0x7f0a0071;
    public static final int color_pk_other = 0x7f0a0072;
    public static final int color_problem_item_level_three = 0x7f0a0073;
    public static final int color_problem_item_level_two = 0x7f0a0074;
    public static final int color_problemset_ring_unfinished_color = 0x7f0a0075;
    public static final int color_profile_bg = 0x7f0a0076;
    public static final int color_profile_item_bg = 0x7f0a0077;
    public static final int color_profile_line_bg = 0x7f0a0078;
    public static final int color_red = 0x7f0a0079;
    public static final int color_red2 = 0x7f0a007a;
    public static final int color_red3 = 0x7f0a007b;
    public static final int color_red4 = 0x7f0a007c;
    public static final int color_red_tip = 0x7f0a007d;
    /**
     * color_result_background to color_result_yo_list hold 0x007e to 0x0094, 23 consecutive
     * entries, because no second-run name sorts among them.
     */
    public static final int color_result_background = 0x7f0a007e;
    public static final int color_result_class_percent = 0x7f0a007f;
    public static final int color_result_class_right_rate_text = 0x7f0a0080;
    public static final int color_result_commit_bg = 0x7f0a0081;
    public static final int color_result_commit_rank = 0x7f0a0082;
    public static final int color_result_commit_text = 0x7f0a0083;
    public static final int color_result_divider = 0x7f0a0084;
    public static final int color_result_label_bg = 0x7f0a0085;
    public static final int color_result_label_text = 0x7f0a0086;
    public static final int color_result_my_right_rate = 0x7f0a0087;
    public static final int color_result_my_right_rate_text = 0x7f0a0088;
    public static final int color_result_qustion_count = 0x7f0a0089;
    public static final int color_result_right_percent = 0x7f0a008a;
    public static final int color_result_ring_fill_color = 0x7f0a008b;
    public static final int color_result_ring_finished_inner = 0x7f0a008c;
    public static final int color_result_ring_finished_outter = 0x7f0a008d;
    public static final int color_result_ring_unfinished_inner = 0x7f0a008e;
    public static final int color_result_ring_unfinished_outter = 0x7f0a008f;
    public static final int color_result_state_half_right = 0x7f0a0090;
    public static final int color_result_state_right = 0x7f0a0091;
    public static final int color_result_state_wrong = 0x7f0a0092;
    public static final int color_result_switch_zone_bg = 0x7f0a0093;
    public static final int color_result_yo_list = 0x7f0a0094;
    public static final int color_table_rate_blue = 0x7f0a0095;
    public static final int color_table_rate_blue_2 = 0x7f0a0096;
    public static final int color_text_button_pressed = 0x7f0a0097;
    public static final int color_text_main = 0x7f0a0098;
    public static final int color_text_primary = 0x7f0a0099;
    public static final int color_text_third = 0x7f0a009a;
    public static final int color_translucent_dark = 0x7f0a009b;
    public static final int color_transparent = 0x7f0a009c;
    public static final int color_white = 0x7f0a009d;
    public static final int color_white_10 = 0x7f0a009e;
    /**
     * Comes right after color_white_10 (0x009e) and before color_white_20 (0x00a0), because "10"
     * is a prefix of "100" and '1' is below '2'.
     */
    public static final int color_white_100 = 0x7f0a009f;
    public static final int color_white_20 = 0x7f0a00a0;
    public static final int color_white_30 = 0x7f0a00a1;
    public static final int color_white_40 = 0x7f0a00a2;
    public static final int color_white_50 = 0x7f0a00a3;
    public static final int color_white_60 = 0x7f0a00a4;
    public static final int color_white_70 = 0x7f0a00a5;
    public static final int color_white_80 = 0x7f0a00a6;
    public static final int color_white_tr = 0x7f0a00a7;
    public static final int color_work_detail_bg = 0x7f0a00a8;
    public static final int color_work_detail_title = 0x7f0a00a9;
    public static final int color_work_detail_title_2 = 0x7f0a00aa;
    public static final int color_work_explain_title = 0x7f0a00ab;
    public static final int color_yellow = 0x7f0a00ac;
    public static final int color_yellow_light = 0x7f0a00ad;
    public static final int common_bg = 0x7f0a00ae;
    public static final int common_bottom_bar_normal_bg = 0x7f0a00af;
    public static final int common_bottom_bar_selected_bg = 0x7f0a00b0;
    public static final int common_botton_bar_blue = 0x7f0a00b1;
    /**
     * First of the second run: entry 0x00f8 follows white_layout (0x00f7), the last of the first
     * run, although the name sorts between common_botton_bar_blue (0x00b1) and common_top_bar_blue
     * (0x00b2).
     */
    public static final int common_title_more_color = 0x7f0a00f8;
    public static final int common_top_bar_blue = 0x7f0a00b2;
    public static final int dark_gray_layout = 0x7f0a00b3;
    public static final int deep_gray_text = 0x7f0a00b4;
    public static final int default_circle_indicator_fill_color = 0x7f0a00b5;
    public static final int default_circle_indicator_page_color = 0x7f0a00b6;
    public static final int default_circle_indicator_stroke_color = 0x7f0a00b7;
    public static final int default_line_indicator_selected_color = 0x7f0a00b8;
    public static final int default_line_indicator_unselected_color = 0x7f0a00b9;
    public static final int default_title_indicator_footer_color = 0x7f0a00ba;
    public static final int default_title_indicator_selected_color = 0x7f0a00bb;
    public static final int default_title_indicator_text_color = 0x7f0a00bc;
    public static final int default_underline_indicator_selected_color = 0x7f0a00bd;
    public static final int dialog_title_bg_color = 0x7f0a00be;
    public static final int dialog_title_txt_color = 0x7f0a00bf;
    public static final int divider_list = 0x7f0a00c0;
    /**
     * Takes 0x00f9 from the second run, which is why divider_list above it (0x00c0) and
     * error_item_color below it (0x00c1) still have consecutive numbers.
     */
    public static final int do_work_btn_txt_color_selector = 0x7f0a00f9;
    public static final int error_item_color = 0x7f0a00c1;
    public static final int font_black_9 = 0x7f0a00c2;
    public static final int font_blue = 0x7f0a00c3;
    public static final int gray3 = 0x7f0a00c4;
    public static final int gray_normal = 0x7f0a00c5;
    public static final int gray_pressed = 0x7f0a00c6;
    public static final int green = 0x7f0a00c7;
    public static final int green_deep_layout = 0x7f0a00c8;
    public static final int grey = 0x7f0a00c9;
    public static final int grid_state_focused = 0x7f0a00ca;
    public static final int grid_state_pressed = 0x7f0a00cb;
    public static final int image_process_crop_orignal_color = 0x7f0a00fa;
    public static final int input_background_color = 0x7f0a00cc;
    public static final int level_text = 0x7f0a00cd;
    public static final int light_gray = 0x7f0a00ce;
    public static final int light_gray2 = 0x7f0a00cf;
    public static final int light_gray_text = 0x7f0a00d0;
    public static final int list_tow_line_1st_dis = 0x7f0a00d1;
    public static final int list_tow_line_1st_nor = 0x7f0a00d2;
    public static final int list_tow_line_1st_prs = 0x7f0a00d3;
    public static final int list_tow_line_1st_selected = 0x7f0a00d4;
    public static final int login_button_bg = 0x7f0a00d5;
    public static final int login_forget_passwd = 0x7f0a00d6;
    public static final int login_input_divider = 0x7f0a00d7;
    public static final int login_input_hint = 0x7f0a00d8;
    public static final int login_or = 0x7f0a00d9;
    public static final int login_with_co_divider = 0x7f0a00da;
    public static final int material_blue_500 = 0x7f0a00db;
    public static final int material_blue_600 = 0x7f0a00dc;
    public static final int multi_images_picker_selected_color = 0x7f0a00dd;
    /**
     * normal_button_color_667780 (0x00de) and text_color_667780 (0x00e4) share a name suffix but
     * are separate entries that resolve independently.
     */
    public static final int normal_button_color_667780 = 0x7f0a00de;
    public static final int option_item_code = 0x7f0a00df;
    public static final int orange = 0x7f0a00e0;
    public static final int pk_fail_add_score = 0x7f0a00e1;
    public static final int profile_classlist_foot_color = 0x7f0a00fb;
    public static final int rank_green_btn = 0x7f0a00fc;
    public static final int rank_tab_txt_color = 0x7f0a00fd;
    public static final int rank_tab_txt_color1 = 0x7f0a00fe;
    public static final int report_wrong_submit_txt_color = 0x7f0a00ff;
    public static final int sky_blue_text = 0x7f0a00e2;
    public static final int subject_click_state = 0x7f0a00e3;
    /**
     * Entry 0x0100 (256) needs more than eight bits, which the 16-bit entry field holds without
     * reaching the type byte 0x0a.
     */
    public static final int tab_color_blockade = 0x7f0a0100;
    public static final int text_color_667780 = 0x7f0a00e4;
    public static final int text_color_delete_btn = 0x7f0a00e5;
    public static final int text_color_dialog_confirm_cancel = 0x7f0a00e6;
    public static final int text_color_rank_item_submit_time = 0x7f0a00e7;
    public static final int text_color_rank_item_txt = 0x7f0a00e8;
    public static final int text_color_result_item = 0x7f0a00e9;
    public static final int text_color_result_item_divide = 0x7f0a00ea;
    public static final int text_nopressed_color = 0x7f0a00eb;
    public static final int text_pressed_color = 0x7f0a00ec;
    /**
     * Each title bar color has a separate night_ ID beside it (0x00ed and 0x00ee, 0x00ef and
     * 0x00f0, 0x00f1 and 0x00f2); an ID carries no theme switch, so picking the night one is a
     * choice made where the ID is passed.
     */
    public static final int title_bar_bg_color = 0x7f0a00ed;
    public static final int title_bar_bg_night_color = 0x7f0a00ee;
    public static final int title_bar_bottom_divider_color = 0x7f0a00ef;
    public static final int title_bar_bottom_divider_night_color = 0x7f0a00f0;
    public static final int title_bar_title_color = 0x7f0a00f1;
    public static final int title_bar_title_night_color = 0x7f0a00f2;
    public static final int top_bar_normal_bg = 0x7f0a00f3;
    /**
     * transparent (0x00f4), color_transparent (0x009c) and caldroid_transparent (0x0023) are three
     * distinct IDs; comparing an ID against one of them does not match the others, whatever colors
     * they resolve to.
     */
    public static final int transparent = 0x7f0a00f4;
    /**
     * txt_color_favor_btn to txt_color_white_grey_btn take 0x0101 to 0x010b, the last eleven IDs
     * of the second run, so the highest color ID is 0x7f0a010b even though white_layout is listed
     * last.
     */
    public static final int txt_color_favor_btn = 0x7f0a0101;
    public static final int txt_color_ingore_btn = 0x7f0a0102;
    public static final int txt_color_login_btn = 0x7f0a0103;
    public static final int txt_color_login_white = 0x7f0a0104;
    public static final int txt_color_pressed_btn = 0x7f0a0105;
    public static final int txt_color_registe_btn = 0x7f0a0106;
    public static final int txt_color_registe_btn1 = 0x7f0a0107;
    public static final int txt_color_tab_btn = 0x7f0a0108;
    public static final int txt_color_tab_btn_1 = 0x7f0a0109;
    public static final int txt_color_tab_btn_top = 0x7f0a010a;
    public static final int txt_color_white_grey_btn = 0x7f0a010b;
    public static final int voip_interface_text_color = 0x7f0a00f5;
    public static final int white = 0x7f0a00f6;
    public static final int white_layout = 0x7f0a00f7;
}
