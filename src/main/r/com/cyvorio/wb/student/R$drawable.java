/*
 * Maps each of 913 names to its own int constant and does nothing else: there are no methods, no
 * instance state and no call order to keep. The values start at 0x7f020000 and rise by exactly one
 * from each field to the next, and the names run in ascending character order, so a name's value
 * is the base plus its place in that sorted list. Every field is a static final int with a
 * constant initialiser, so each is a compile-time constant: other code can use it as a switch
 * label, and the number is copied into every class that reads it. Reading a constant of this kind
 * does not trigger initialisation of the class.
 */
package com.cyvorio.wb.student;

/**
 * Final and with no declared constructor, so the language supplies a public no-argument one; an
 * instance would hold nothing, since every field is static. The last field's low bits, 0x390,
 * equal 912, which is the field count of 913 minus one, and this confirms the values leave no
 * gaps.
 */
public final class R$drawable {
    /**
     * Place 0 in the sorted list takes the base value unchanged. In decimal the base is
     * 2130837504, so any constant here printed as a plain int falls between 2130837504 and
     * 2130838416. All of these are below Integer.MAX_VALUE of 2147483647, so every value is
     * positive and no sign handling is needed when they are compared.
     */
    public static final int add = 0x7f020000;
    /**
     * A name that extends another one sorts straight after it, because a string sorts before any
     * longer string that begins with it: add sits at 0x7f020000 and this name at 0x7f020001.
     */
    public static final int add_calss_empty_img = 0x7f020001;
    /**
     * Follows add_calss_empty_img because the two names first differ at their sixth character,
     * where 'a' sorts before 'l'. Names are compared character by character, so their meaning
     * plays no part in where a value lands.
     */
    public static final int add_class_empty_what = 0x7f020002;
    /**
     * Each value is tied to its place, so a name added between existing ones in sorted order
     * raises every later value by one. Classes that already copied the old numbers keep them until
     * they are compiled again, so a mix of old and new numbers can exist at the same time.
     */
    public static final int add_sub_n = 0x7f020003;
    public static final int add_sub_y = 0x7f020004;
    /**
     * The bare name takes 0x7f020005 and its numbered forms _1, _2 and _3 follow at 0x7f020006,
     * 0x7f020007 and 0x7f020008, since the bare name is a prefix of each of them.
     */
    public static final int analyze_voice_playing = 0x7f020005;
    public static final int analyze_voice_playing_1 = 0x7f020006;
    public static final int analyze_voice_playing_2 = 0x7f020007;
    public static final int analyze_voice_playing_3 = 0x7f020008;
    /**
     * The six numbered names run from 0x7f020009 to 0x7f02000e in numeric order only because each
     * suffix is a single digit; with two-digit suffixes string order and numeric order part ways,
     * as the ee_ names further down show.
     */
    public static final int anim_captain_icon_1 = 0x7f020009;
    public static final int anim_captain_icon_2 = 0x7f02000a;
    public static final int anim_captain_icon_3 = 0x7f02000b;
    public static final int anim_captain_icon_4 = 0x7f02000c;
    public static final int anim_captain_icon_5 = 0x7f02000d;
    public static final int anim_captain_icon_6 = 0x7f02000e;
    /**
     * Comes after all six numbered anim_captain_icon_ names at 0x7f02000f because the digits 0x31
     * to 0x36 sort before the lowercase 'l' at 0x6C.
     */
    public static final int anim_captain_icon_list = 0x7f02000f;
    /**
     * Lands at 0x7f020010, position 16, right after the anim_ names because "ans" sorts after
     * "ani": at the third character 's' follows 'i'.
     */
    public static final int answer_sheet_indicator_bg = 0x7f020010;
    public static final int arrow_r = 0x7f020011;
    public static final int arrow_r_gray = 0x7f020012;
    public static final int assign_homework_tab_hint = 0x7f020013;
    public static final int bg_activity_desc = 0x7f020014;
    public static final int bg_btn_result = 0x7f020015;
    /**
     * bg_button_red at 0x7f020016 is a prefix of bg_button_red_pressed, so the pressed name takes
     * the next value, 0x7f020017, with nothing between them.
     */
    public static final int bg_button_red = 0x7f020016;
    public static final int bg_button_red_pressed = 0x7f020017;
    public static final int bg_chat_noread_disabled = 0x7f020018;
    public static final int bg_corner_6_82d02f = 0x7f020019;
    public static final int bg_doquestion_addphoto = 0x7f02001a;
    public static final int bg_grid_item_pk = 0x7f02001b;
    public static final int bg_homework_overview_activity_desc = 0x7f02001c;
    public static final int bg_loading = 0x7f02001d;
    public static final int bg_main_color = 0x7f02001e;
    public static final int bg_message_tell_classmate = 0x7f02001f;
    public static final int bg_pk_list_item = 0x7f020020;
    public static final int bg_pk_result_bubble = 0x7f020021;
    public static final int bg_play_pk_draft_btn = 0x7f020022;
    public static final int bg_question_chat_send = 0x7f020023;
    public static final int bg_redo_dialog_title = 0x7f020024;
    public static final int bg_register_dark = 0x7f020025;
    public static final int bg_register_disabled = 0x7f020026;
    public static final int bg_register_grey = 0x7f020027;
    public static final int bg_shape_white_line = 0x7f020028;
    /**
     * The three bg_steal_ names are ordered by their last word alone, grey, red, yellow, giving
     * 0x7f020029, 0x7f02002a and 0x7f02002b.
     */
    public static final int bg_steal_grey = 0x7f020029;
    public static final int bg_steal_red = 0x7f02002a;
    public static final int bg_steal_yellow = 0x7f02002b;
    public static final int bg_subject_panel = 0x7f02002c;
    public static final int bg_timer_down = 0x7f02002d;
    public static final int black_radius_square = 0x7f02002e;
    /**
     * block_fail_layout_bg at 0x7f02002f sorts before the blockade_ names because after the shared
     * "block" the underscore, 0x5F, is lower than the letter 'a', 0x61. The underscore's place
     * between uppercase and lowercase letters decides many orderings in this list.
     */
    public static final int block_fail_layout_bg = 0x7f02002f;
    public static final int blockade_icon_left = 0x7f020030;
    public static final int blockade_power_bg = 0x7f020031;
    public static final int blockade_power_panel = 0x7f020032;
    /**
     * The bt_ names fill positions 51 to 62, 0x7f020033 to 0x7f02003e. They all come before
     * btn_not_cut at 0x7f02003f because after "bt" the underscore sorts below 'n'.
     */
    public static final int bt_chat_disabled_title = 0x7f020033;
    public static final int bt_default_head = 0x7f020034;
    public static final int bt_material_icon_next_close = 0x7f020035;
    public static final int bt_menu_close_disabled = 0x7f020036;
    public static final int bt_menu_delete_info = 0x7f020037;
    public static final int bt_menu_open_already_disabled = 0x7f020038;
    public static final int bt_menu_open_disabled = 0x7f020039;
    public static final int bt_message_disabled = 0x7f02003a;
    public static final int bt_message_disturb_select = 0x7f02003b;
    public static final int bt_question_link_array_down = 0x7f02003c;
    public static final int bt_question_link_array_up = 0x7f02003d;
    public static final int bt_question_link_icon = 0x7f02003e;
    public static final int btn_not_cut = 0x7f02003f;
    public static final int btn_play_draft_close = 0x7f020040;
    /**
     * button_register_bg at 0x7f020041 follows btn_play_draft_close since at the second character
     * 'u' sorts after 't'. It is followed by camera at 0x7f020042.
     */
    public static final int button_register_bg = 0x7f020041;
    public static final int camera = 0x7f020042;
    /**
     * The normal, pressed and selector triple sorts as written because 'n' < 'p' < 's'. The same
     * pattern repeats below for chat_file, chat_image, chat_location, chat_takepic, chat_video and
     * chat_voice_call, so within each triple the selector name is always the normal name plus two.
     */
    public static final int camera_switch_normal = 0x7f020043;
    public static final int camera_switch_pressed = 0x7f020044;
    public static final int camera_switch_selector = 0x7f020045;
    /**
     * The chat_ names hold positions 70 to 104, 0x7f020046 to 0x7f020068. Every one of them sorts
     * before chatfrom_bg, chatlist_ and chatto_ because the underscore after "chat" is lower than
     * any lowercase letter.
     */
    public static final int chat_business_homework = 0x7f020046;
    public static final int chat_camera_icon = 0x7f020047;
    public static final int chat_file_normal = 0x7f020048;
    public static final int chat_file_pressed = 0x7f020049;
    public static final int chat_file_selector = 0x7f02004a;
    public static final int chat_good_homework = 0x7f02004b;
    public static final int chat_image_normal = 0x7f02004c;
    public static final int chat_image_pressed = 0x7f02004d;
    public static final int chat_image_selector = 0x7f02004e;
    public static final int chat_item_file = 0x7f02004f;
    /**
     * The word noraml is used exactly as it stands; it still sorts before pressed because 'n' <
     * 'p', so it keeps the lowest value of its triple at 0x7f020050.
     */
    public static final int chat_location_noraml = 0x7f020050;
    public static final int chat_location_pressed = 0x7f020051;
    public static final int chat_location_selector = 0x7f020052;
    public static final int chat_message_homework = 0x7f020053;
    /**
     * chat_msg_state_fail_resend at 0x7f020054 and its _pressed form at 0x7f020055 both come
     * before chat_msg_state_failed_resend at 0x7f020056. After the shared "fail" the underscore,
     * 0x5F, is lower than 'e', 0x65, so the longer word "failed" sorts last.
     */
    public static final int chat_msg_state_fail_resend = 0x7f020054;
    public static final int chat_msg_state_fail_resend_pressed = 0x7f020055;
    public static final int chat_msg_state_failed_resend = 0x7f020056;
    public static final int chat_press_speak_btn = 0x7f020057;
    public static final int chat_send_btn_selector = 0x7f020058;
    public static final int chat_takepic_normal = 0x7f020059;
    public static final int chat_takepic_pressed = 0x7f02005a;
    public static final int chat_takepic_selector = 0x7f02005b;
    /**
     * The three chat_video_call_ names take 0x7f02005c to 0x7f02005e and come before
     * chat_video_icon at 0x7f02005f, since "call" sorts before "icon" at the first letter.
     */
    public static final int chat_video_call_normal = 0x7f02005c;
    public static final int chat_video_call_receive = 0x7f02005d;
    public static final int chat_video_call_self = 0x7f02005e;
    public static final int chat_video_icon = 0x7f02005f;
    public static final int chat_video_mask_to = 0x7f020060;
    public static final int chat_video_normal = 0x7f020061;
    public static final int chat_video_pressed = 0x7f020062;
    public static final int chat_video_selector = 0x7f020063;
    /**
     * Within the chat_voice_call_ group, selector at 0x7f020067 comes before self at 0x7f020068:
     * both begin "sel", and then 'e' sorts before 'f'.
     */
    public static final int chat_voice_call_normal = 0x7f020064;
    public static final int chat_voice_call_pressed = 0x7f020065;
    public static final int chat_voice_call_receive = 0x7f020066;
    public static final int chat_voice_call_selector = 0x7f020067;
    public static final int chat_voice_call_self = 0x7f020068;
    /**
     * chatfrom_bg takes 0x7f020069, the first value after the whole chat_ group, because after
     * "chat" the letter 'f' sorts above the underscore.
     */
    public static final int chatfrom_bg = 0x7f020069;
    public static final int chatfrom_bg_focused = 0x7f02006a;
    public static final int chatfrom_bg_normal = 0x7f02006b;
    /**
     * The bare chatfrom_voice_playing name at 0x7f02006c precedes its f1, f2 and f3 forms, which
     * follow at 0x7f02006d to 0x7f02006f.
     */
    public static final int chatfrom_voice_playing = 0x7f02006c;
    public static final int chatfrom_voice_playing_f1 = 0x7f02006d;
    public static final int chatfrom_voice_playing_f2 = 0x7f02006e;
    public static final int chatfrom_voice_playing_f3 = 0x7f02006f;
    /**
     * chatlist_ follows chatfrom_ because 'l' sorts after 'f'. The three chatlist_ names sit at
     * 0x7f020070 to 0x7f020072, and chatting_ follows because 't' comes after 'l'.
     */
    public static final int chatlist_item_question_bottom = 0x7f020070;
    public static final int chatlist_item_question_send_bottom = 0x7f020071;
    public static final int chatlist_item_question_top = 0x7f020072;
    public static final int chatting_biaoqing_btn_enable = 0x7f020073;
    public static final int chatting_biaoqing_btn_normal = 0x7f020074;
    /**
     * chatting_setmode_keyboard_btn at 0x7f020075 is a prefix of its _normal and _pressed forms,
     * so those follow it directly; the voice trio below repeats the same arrangement.
     */
    public static final int chatting_setmode_keyboard_btn = 0x7f020075;
    public static final int chatting_setmode_keyboard_btn_normal = 0x7f020076;
    public static final int chatting_setmode_keyboard_btn_pressed = 0x7f020077;
    public static final int chatting_setmode_voice_btn = 0x7f020078;
    public static final int chatting_setmode_voice_btn_normal = 0x7f020079;
    public static final int chatting_setmode_voice_btn_pressed = 0x7f02007a;
    /**
     * chatto_bg at 0x7f02007b comes after every chatting_ name because, after the shared "chatt",
     * 'o' sorts above 'i'.
     */
    public static final int chatto_bg = 0x7f02007b;
    public static final int chatto_bg_focused = 0x7f02007c;
    public static final int chatto_bg_normal = 0x7f02007d;
    public static final int chatto_voice_playing = 0x7f02007e;
    public static final int chatto_voice_playing_f1 = 0x7f02007f;
    public static final int chatto_voice_playing_f2 = 0x7f020080;
    public static final int chatto_voice_playing_f3 = 0x7f020081;
    /**
     * child_bg at 0x7f020082 comes after all chat names since, after "ch", 'i' is above 'a'.
     */
    public static final int child_bg = 0x7f020082;
    public static final int classpk_list_item_my_bg = 0x7f020083;
    public static final int classpk_result_done = 0x7f020084;
    public static final int close_outline = 0x7f020085;
    public static final int collapse = 0x7f020086;
    public static final int common_btn_red_selector = 0x7f020087;
    /**
     * common_btn_strong2_selector at 0x7f020088 precedes common_btn_strong_selector at 0x7f020089
     * because the digit '2', 0x32, is lower than the underscore, 0x5F. The yellow pair that
     * follows is ordered the same way for the same reason.
     */
    public static final int common_btn_strong2_selector = 0x7f020088;
    public static final int common_btn_strong_selector = 0x7f020089;
    public static final int common_btn_strong_yellow2_selector = 0x7f02008a;
    public static final int common_btn_strong_yellow_selector = 0x7f02008b;
    public static final int common_btn_text_strong_selector = 0x7f02008c;
    public static final int common_btn_text_weak_selector = 0x7f02008d;
    public static final int common_btn_weak_selector = 0x7f02008e;
    /**
     * common_header_back at 0x7f02008f is a prefix of its _n and _p forms, which take the next two
     * values in the order n then p.
     */
    public static final int common_header_back = 0x7f02008f;
    public static final int common_header_back_n = 0x7f020090;
    public static final int common_header_back_p = 0x7f020091;
    public static final int common_slider_edage_shadow = 0x7f020092;
    public static final int common_title_bg = 0x7f020093;
    public static final int common_title_menu = 0x7f020094;
    public static final int common_title_menu_bg = 0x7f020095;
    /**
     * dash_line at 0x7f020096 and dash_line_icon at 0x7f020097 both come before dashed_line_bg at
     * 0x7f020098, since after "dash" the underscore sorts below 'e'.
     */
    public static final int dash_line = 0x7f020096;
    public static final int dash_line_icon = 0x7f020097;
    public static final int dashed_line_bg = 0x7f020098;
    public static final int default_image = 0x7f020099;
    public static final int default_msg_headphoto = 0x7f02009a;
    public static final int default_photo = 0x7f02009b;
    public static final int default_usericon = 0x7f02009c;
    public static final int delete_photo = 0x7f02009d;
    public static final int dialog_common_bg = 0x7f02009e;
    public static final int dialog_common_btn_bg = 0x7f02009f;
    public static final int dialog_common_btn_txt = 0x7f0200a0;
    public static final int dialog_common_title_bg = 0x7f0200a1;
    public static final int dialog_manual_indicator_full_line = 0x7f0200a2;
    public static final int dialog_manual_indicator_full_top = 0x7f0200a3;
    public static final int dialog_manual_indicator_line = 0x7f0200a4;
    public static final int dialog_manual_indicator_top = 0x7f0200a5;
    public static final int dialog_no_manual = 0x7f0200a6;
    public static final int divider_line_grey = 0x7f0200a7;
    /**
     * The three do_homework_nextbtn_ names are ordered checked, selector, unchecked, at 0x7f0200a8
     * to 0x7f0200aa, by their first letters c, s and u.
     */
    public static final int do_homework_nextbtn_checked = 0x7f0200a8;
    public static final int do_homework_nextbtn_selector = 0x7f0200a9;
    public static final int do_homework_nextbtn_unchecked = 0x7f0200aa;
    public static final int do_question_photos_tips_1 = 0x7f0200ab;
    public static final int do_question_photos_tips_2 = 0x7f0200ac;
    public static final int ear = 0x7f0200ad;
    public static final int edit_text_bg = 0x7f0200ae;
    /**
     * The ee_ names sort as strings, so ee_1 at 0x7f0200af is followed by ee_10 to ee_19, and ee_2
     * lands at 0x7f0200ba, eleven places after ee_1. A test by value from ee_1 up to ee_9 at
     * 0x7f0200d1 would take in all 35 ee_ names.
     */
    public static final int ee_1 = 0x7f0200af;
    public static final int ee_10 = 0x7f0200b0;
    public static final int ee_11 = 0x7f0200b1;
    public static final int ee_12 = 0x7f0200b2;
    public static final int ee_13 = 0x7f0200b3;
    public static final int ee_14 = 0x7f0200b4;
    public static final int ee_15 = 0x7f0200b5;
    public static final int ee_16 = 0x7f0200b6;
    public static final int ee_17 = 0x7f0200b7;
    public static final int ee_18 = 0x7f0200b8;
    public static final int ee_19 = 0x7f0200b9;
    /**
     * ee_2 at 0x7f0200ba is followed by ee_20 to ee_29, so ee_3 lands another eleven places on at
     * 0x7f0200c5.
     */
    public static final int ee_2 = 0x7f0200ba;
    public static final int ee_20 = 0x7f0200bb;
    public static final int ee_21 = 0x7f0200bc;
    public static final int ee_22 = 0x7f0200bd;
    public static final int ee_23 = 0x7f0200be;
    public static final int ee_24 = 0x7f0200bf;
    public static final int ee_25 = 0x7f0200c0;
    public static final int ee_26 = 0x7f0200c1;
    public static final int ee_27 = 0x7f0200c2;
    public static final int ee_28 = 0x7f0200c3;
    public static final int ee_29 = 0x7f0200c4;
    public static final int ee_3 = 0x7f0200c5;
    /**
     * After ee_3 at 0x7f0200c5 come only the six names ee_30 to ee_35, so ee_4 lands seven places
     * on at 0x7f0200cc.
     */
    public static final int ee_30 = 0x7f0200c6;
    public static final int ee_31 = 0x7f0200c7;
    public static final int ee_32 = 0x7f0200c8;
    public static final int ee_33 = 0x7f0200c9;
    public static final int ee_34 = 0x7f0200ca;
    public static final int ee_35 = 0x7f0200cb;
    /**
     * ee_4 to ee_9 have no two-digit followers and so sit in consecutive values from 0x7f0200cc to
     * 0x7f0200d1. This makes ee_9, not ee_35, the highest value in the group.
     */
    public static final int ee_4 = 0x7f0200cc;
    public static final int ee_5 = 0x7f0200cd;
    public static final int ee_6 = 0x7f0200ce;
    public static final int ee_7 = 0x7f0200cf;
    public static final int ee_8 = 0x7f0200d0;
    public static final int ee_9 = 0x7f0200d1;
    /**
     * The three empty_ names take 0x7f0200d2 to 0x7f0200d4 in the order no_loser, photo, school,
     * and expanded follows at 0x7f0200d5 because after 'e' the letter 'x' sorts above 'm'.
     */
    public static final int empty_no_loser = 0x7f0200d2;
    public static final int empty_photo = 0x7f0200d3;
    public static final int empty_school = 0x7f0200d4;
    public static final int expanded = 0x7f0200d5;
    public static final int hand_with_prote = 0x7f0200d6;
    public static final int homework_commit_bg = 0x7f0200d7;
    /**
     * homework_indicator_item_bg at 0x7f0200d8 comes first among the five indicator names,
     * followed by dowork_txt, fillin_bg, half_bg and wrong_bg, ordered by the word after "item_".
     */
    public static final int homework_indicator_item_bg = 0x7f0200d8;
    public static final int homework_indicator_item_dowork_txt = 0x7f0200d9;
    public static final int homework_indicator_item_fillin_bg = 0x7f0200da;
    public static final int homework_indicator_item_half_bg = 0x7f0200db;
    public static final int homework_indicator_item_wrong_bg = 0x7f0200dc;
    public static final int homework_list_item_bg = 0x7f0200dd;
    public static final int homework_list_item_do_bg = 0x7f0200de;
    public static final int homework_list_item_month_bg = 0x7f0200df;
    public static final int homework_list_line = 0x7f0200e0;
    /**
     * The ic_ names hold positions 225 to 329, 0x7f0200e1 to 0x7f020149, a run of 105 values. The
     * whole run precedes the icon_ names because after "ic" the underscore sorts below 'o'.
     */
    public static final int ic_about_logo = 0x7f0200e1;
    public static final int ic_all_analyze = 0x7f0200e2;
    public static final int ic_all_explain = 0x7f0200e3;
    public static final int ic_arrow = 0x7f0200e4;
    public static final int ic_arrow_blue = 0x7f0200e5;
    public static final int ic_arrow_right = 0x7f0200e6;
    public static final int ic_arrow_white = 0x7f0200e7;
    public static final int ic_big_score = 0x7f0200e8;
    public static final int ic_camera = 0x7f0200e9;
    public static final int ic_chat_class = 0x7f0200ea;
    public static final int ic_chat_private = 0x7f0200eb;
    public static final int ic_close = 0x7f0200ec;
    public static final int ic_coin_mall = 0x7f0200ed;
    public static final int ic_coin_rules = 0x7f0200ee;
    public static final int ic_coin_small = 0x7f0200ef;
    public static final int ic_coin_white = 0x7f0200f0;
    public static final int ic_coin_yes = 0x7f0200f1;
    public static final int ic_coin_yesterday_detail_empty = 0x7f0200f2;
    public static final int ic_collapsable = 0x7f0200f3;
    public static final int ic_copyright = 0x7f0200f4;
    public static final int ic_default_class = 0x7f0200f5;
    public static final int ic_defeated = 0x7f0200f6;
    public static final int ic_dialog_gold_coin = 0x7f0200f7;
    public static final int ic_empty_error_question_list = 0x7f0200f8;
    public static final int ic_empty_error_rank = 0x7f0200f9;
    public static final int ic_empty_homework_list = 0x7f0200fa;
    public static final int ic_energy_tips = 0x7f0200fb;
    public static final int ic_error_analyze = 0x7f0200fc;
    public static final int ic_error_question_delete = 0x7f0200fd;
    public static final int ic_expanable = 0x7f0200fe;
    public static final int ic_flag_coin = 0x7f0200ff;
    public static final int ic_flag_coin_grey = 0x7f020100;
    public static final int ic_flag_coin_tips = 0x7f020101;
    /**
     * ic_gold_coin_big_big at 0x7f020102 precedes ic_gold_coin_small at 0x7f020103 because 'b'
     * sorts before 's'; the doubled word has no other effect on order.
     */
    public static final int ic_gold_coin_big_big = 0x7f020102;
    public static final int ic_gold_coin_small = 0x7f020103;
    public static final int ic_has_voice_analyze = 0x7f020104;
    public static final int ic_homework_exit = 0x7f020105;
    public static final int ic_homework_result_question = 0x7f020106;
    public static final int ic_homework_result_score_big_big = 0x7f020107;
    public static final int ic_hurdle_exit_dialog = 0x7f020108;
    public static final int ic_integration = 0x7f020109;
    public static final int ic_launcher = 0x7f02010a;
    /**
     * ic_loadiing_zhen at 0x7f02010b comes before ic_loading_yuan_gray because at the fifth letter
     * of the word 'i' sorts below 'n'; the name is used as it stands.
     */
    public static final int ic_loadiing_zhen = 0x7f02010b;
    public static final int ic_loading_yuan_gray = 0x7f02010c;
    public static final int ic_login_logo = 0x7f02010d;
    public static final int ic_new_message_count = 0x7f02010e;
    public static final int ic_problem_detail_normal = 0x7f02010f;
    public static final int ic_problem_detail_normal_buttom = 0x7f020110;
    public static final int ic_problem_detail_selected = 0x7f020111;
    public static final int ic_problem_favor_c = 0x7f020112;
    public static final int ic_problem_favor_n = 0x7f020113;
    public static final int ic_problem_ignore_c = 0x7f020114;
    public static final int ic_problem_ignore_n = 0x7f020115;
    /**
     * ic_problem_minimize at 0x7f020116 precedes ic_problemset_collapsable at 0x7f020117 because
     * after "problem" the underscore sorts below 's'.
     */
    public static final int ic_problem_minimize = 0x7f020116;
    public static final int ic_problemset_collapsable = 0x7f020117;
    public static final int ic_problemset_expandable = 0x7f020118;
    public static final int ic_rank_down = 0x7f020119;
    public static final int ic_rank_up = 0x7f02011a;
    public static final int ic_redo_correct_count = 0x7f02011b;
    public static final int ic_redo_last_process = 0x7f02011c;
    public static final int ic_redo_right = 0x7f02011d;
    public static final int ic_redo_tips = 0x7f02011e;
    public static final int ic_redo_wrong = 0x7f02011f;
    public static final int ic_redpoint = 0x7f020120;
    public static final int ic_right_rate = 0x7f020121;
    public static final int ic_score_big = 0x7f020122;
    public static final int ic_score_rule = 0x7f020123;
    public static final int ic_score_small = 0x7f020124;
    public static final int ic_score_tips_bg = 0x7f020125;
    /**
     * Within ic_scratch_, clear at 0x7f020126 comes before close since 'e' < 'o', and each redo or
     * undo pair lists disable before enable, since 'd' < 'e'.
     */
    public static final int ic_scratch_clear = 0x7f020126;
    public static final int ic_scratch_close = 0x7f020127;
    public static final int ic_scratch_redo_disable = 0x7f020128;
    public static final int ic_scratch_redo_enable = 0x7f020129;
    public static final int ic_scratch_tip = 0x7f02012a;
    public static final int ic_scratch_undo_disable = 0x7f02012b;
    public static final int ic_scratch_undo_enable = 0x7f02012c;
    public static final int ic_splash_logo = 0x7f02012d;
    /**
     * The five ic_state_ names, from corrected at 0x7f02012e to wrong at 0x7f020132, follow
     * alphabetical order, so their values follow their first words and not any order of the states
     * they name.
     */
    public static final int ic_state_corrected_thumbnail = 0x7f02012e;
    public static final int ic_state_half_right_thumbnail = 0x7f02012f;
    public static final int ic_state_right_thumbnail = 0x7f020130;
    public static final int ic_state_uncorrect_thumbnail = 0x7f020131;
    public static final int ic_state_wrong_thumbnail = 0x7f020132;
    /**
     * The name ic_steal_cotinue_right is kept exactly as spelled; it takes 0x7f020133 and comes
     * before ic_steal_right because 'c' sorts below 'r'.
     */
    public static final int ic_steal_cotinue_right = 0x7f020133;
    public static final int ic_steal_right = 0x7f020134;
    public static final int ic_steal_share = 0x7f020135;
    /**
     * The ten ic_subject_ names and the eleven icon_subject_ names further down form separate
     * runs, so a matching subject word gets unrelated values under each prefix: ic_subject_math is
     * 0x7f02013d and icon_subject_math is 0x7f0201d4.
     */
    public static final int ic_subject_biology = 0x7f020136;
    public static final int ic_subject_chemistry = 0x7f020137;
    public static final int ic_subject_chinese = 0x7f020138;
    public static final int ic_subject_english = 0x7f020139;
    public static final int ic_subject_geography = 0x7f02013a;
    public static final int ic_subject_history = 0x7f02013b;
    public static final int ic_subject_information = 0x7f02013c;
    public static final int ic_subject_math = 0x7f02013d;
    public static final int ic_subject_physics = 0x7f02013e;
    public static final int ic_subject_politics = 0x7f02013f;
    public static final int ic_task_g = 0x7f020140;
    public static final int ic_task_s = 0x7f020141;
    /**
     * ic_though_plus_2 and ic_though_plus_3 at 0x7f020142 and 0x7f020143 precede
     * ic_through_timeout at 0x7f020144 because after "thou" the letter 'g' sorts below 'r'.
     */
    public static final int ic_though_plus_2 = 0x7f020142;
    public static final int ic_though_plus_3 = 0x7f020143;
    public static final int ic_through_timeout = 0x7f020144;
    public static final int ic_timeout = 0x7f020145;
    public static final int ic_title_rank = 0x7f020146;
    public static final int ic_title_task = 0x7f020147;
    public static final int ic_use_time = 0x7f020148;
    public static final int ic_wrong_explain = 0x7f020149;
    /**
     * icon_add_class at 0x7f02014a opens the icon_ run, which ends with icon_zan_undo at
     * 0x7f0201e6, 157 names later.
     */
    public static final int icon_add_class = 0x7f02014a;
    public static final int icon_array_next = 0x7f02014b;
    public static final int icon_bank_next = 0x7f02014c;
    public static final int icon_blockade_award = 0x7f02014d;
    /**
     * With single-digit suffixes, icon_blockade_book_0 to _9 run from 0x7f02014e to 0x7f020157, so
     * book_k equals 0x7f02014e plus k for each k from 0 to 9.
     */
    public static final int icon_blockade_book_0 = 0x7f02014e;
    public static final int icon_blockade_book_1 = 0x7f02014f;
    public static final int icon_blockade_book_2 = 0x7f020150;
    public static final int icon_blockade_book_3 = 0x7f020151;
    public static final int icon_blockade_book_4 = 0x7f020152;
    public static final int icon_blockade_book_5 = 0x7f020153;
    public static final int icon_blockade_book_6 = 0x7f020154;
    public static final int icon_blockade_book_7 = 0x7f020155;
    public static final int icon_blockade_book_8 = 0x7f020156;
    public static final int icon_blockade_book_9 = 0x7f020157;
    /**
     * icon_blockade_book_item_bg at 0x7f020158 follows book_9 because every digit sorts below the
     * letter 'i'.
     */
    public static final int icon_blockade_book_item_bg = 0x7f020158;
    public static final int icon_blockade_burdle_item_bg = 0x7f020159;
    public static final int icon_blockade_chapter_full = 0x7f02015a;
    public static final int icon_blockade_chapter_normal = 0x7f02015b;
    public static final int icon_blockade_coin = 0x7f02015c;
    public static final int icon_blockade_energy = 0x7f02015d;
    public static final int icon_blockade_energy_bg = 0x7f02015e;
    public static final int icon_blockade_energy_column = 0x7f02015f;
    public static final int icon_blockade_energy_frame = 0x7f020160;
    public static final int icon_blockade_energy_shadow = 0x7f020161;
    public static final int icon_blockade_energy_thunder = 0x7f020162;
    /**
     * Each numbered hurdle pair lists collect before normal, and all six numbered names at
     * 0x7f020163 to 0x7f020168 precede the unnumbered hurdle_collect at 0x7f020169, because digits
     * sort below letters.
     */
    public static final int icon_blockade_hurdle_1_collect = 0x7f020163;
    public static final int icon_blockade_hurdle_1_normal = 0x7f020164;
    public static final int icon_blockade_hurdle_2_collect = 0x7f020165;
    public static final int icon_blockade_hurdle_2_normal = 0x7f020166;
    public static final int icon_blockade_hurdle_3_collect = 0x7f020167;
    public static final int icon_blockade_hurdle_3_normal = 0x7f020168;
    public static final int icon_blockade_hurdle_collect = 0x7f020169;
    /**
     * hurdle_lock at 0x7f02016a sits between hurdle_collect and hurdle_normal, at 0x7f020169 and
     * 0x7f02016b, purely because 'l' falls between 'c' and 'n'.
     */
    public static final int icon_blockade_hurdle_lock = 0x7f02016a;
    public static final int icon_blockade_hurdle_normal = 0x7f02016b;
    public static final int icon_blockade_level = 0x7f02016c;
    public static final int icon_blockade_score = 0x7f02016d;
    public static final int icon_blockade_star = 0x7f02016e;
    public static final int icon_class_default = 0x7f02016f;
    public static final int icon_classmate = 0x7f020170;
    public static final int icon_close = 0x7f020171;
    public static final int icon_coin = 0x7f020172;
    public static final int icon_coin_rules = 0x7f020173;
    public static final int icon_correct_report = 0x7f020174;
    public static final int icon_correct_right = 0x7f020175;
    public static final int icon_crop_n = 0x7f020176;
    public static final int icon_crop_y = 0x7f020177;
    public static final int icon_dialog_close = 0x7f020178;
    /**
     * icon_dot_normal at 0x7f020179 and icon_dot_selected at 0x7f02017a are adjacent, since no
     * other name begins with "icon_dot_".
     */
    public static final int icon_dot_normal = 0x7f020179;
    public static final int icon_dot_selected = 0x7f02017a;
    public static final int icon_down_arrow = 0x7f02017b;
    public static final int icon_drager_handle_expand = 0x7f02017c;
    public static final int icon_drager_handle_unexpand = 0x7f02017d;
    public static final int icon_empty_nodata = 0x7f02017e;
    public static final int icon_end_time = 0x7f02017f;
    public static final int icon_energy = 0x7f020180;
    public static final int icon_eye_n = 0x7f020181;
    public static final int icon_eye_p = 0x7f020182;
    public static final int icon_faq_refresh = 0x7f020183;
    public static final int icon_goin = 0x7f020184;
    public static final int icon_gold_coin_big = 0x7f020185;
    public static final int icon_gold_rule = 0x7f020186;
    public static final int icon_guid_point_big = 0x7f020187;
    public static final int icon_guid_point_small = 0x7f020188;
    public static final int icon_homework_give_score = 0x7f020189;
    public static final int icon_homework_hurry_up = 0x7f02018a;
    public static final int icon_homework_new = 0x7f02018b;
    public static final int icon_homework_no = 0x7f02018c;
    public static final int icon_homework_out_of_time = 0x7f02018d;
    public static final int icon_hurdled_default = 0x7f02018e;
    public static final int icon_kefu = 0x7f02018f;
    public static final int icon_label_negative = 0x7f020190;
    public static final int icon_label_positive = 0x7f020191;
    public static final int icon_level = 0x7f020192;
    /**
     * The single-letter suffixes _n and _y sort as letters, so icon_light_n at 0x7f020193 is
     * directly followed by icon_light_y at 0x7f020194; the crop, eye, picprocess and rotate pairs
     * follow the same rule.
     */
    public static final int icon_light_n = 0x7f020193;
    public static final int icon_light_y = 0x7f020194;
    public static final int icon_list_activity = 0x7f020195;
    public static final int icon_manual_added = 0x7f020196;
    public static final int icon_mute_normal = 0x7f020197;
    public static final int icon_mute_on = 0x7f020198;
    public static final int icon_name = 0x7f020199;
    public static final int icon_navi_result_voice = 0x7f02019a;
    public static final int icon_navi_voice_answer = 0x7f02019b;
    public static final int icon_navi_voice_question = 0x7f02019c;
    public static final int icon_new = 0x7f02019d;
    public static final int icon_newer_task_complete = 0x7f02019e;
    public static final int icon_password = 0x7f02019f;
    public static final int icon_phone = 0x7f0201a0;
    public static final int icon_picprocess_n = 0x7f0201a1;
    public static final int icon_picprocess_y = 0x7f0201a2;
    public static final int icon_pk = 0x7f0201a3;
    public static final int icon_pk_accurate = 0x7f0201a4;
    public static final int icon_pk_lose = 0x7f0201a5;
    public static final int icon_pk_win = 0x7f0201a6;
    public static final int icon_popwindow_card = 0x7f0201a7;
    public static final int icon_popwindow_delete = 0x7f0201a8;
    public static final int icon_popwindow_refresh = 0x7f0201a9;
    public static final int icon_popwindow_report = 0x7f0201aa;
    public static final int icon_popwindow_scratch = 0x7f0201ab;
    public static final int icon_popwindow_wrong = 0x7f0201ac;
    public static final int icon_prifile_gold_mail = 0x7f0201ad;
    /**
     * icon_problem_new_btn_n at 0x7f0201ae and _p at 0x7f0201af are adjacent for the same reason:
     * n and p share a prefix and no other name falls between them.
     */
    public static final int icon_problem_new_btn_n = 0x7f0201ae;
    public static final int icon_problem_new_btn_p = 0x7f0201af;
    public static final int icon_profile_activity = 0x7f0201b0;
    public static final int icon_profile_help = 0x7f0201b1;
    public static final int icon_profile_invite = 0x7f0201b2;
    public static final int icon_profile_myclass = 0x7f0201b3;
    public static final int icon_profile_work_praise = 0x7f0201b4;
    public static final int icon_profile_work_recommend = 0x7f0201b5;
    public static final int icon_profile_yo = 0x7f0201b6;
    public static final int icon_question_analyze_voice = 0x7f0201b7;
    public static final int icon_rotate_n = 0x7f0201b8;
    public static final int icon_rotate_y = 0x7f0201b9;
    public static final int icon_selected = 0x7f0201ba;
    public static final int icon_self_practice = 0x7f0201bb;
    /**
     * The four icon_sex_ names sort by gender word first and then by the c or n suffix, giving
     * female_c, female_n, male_c and male_n at 0x7f0201bc to 0x7f0201bf.
     */
    public static final int icon_sex_female_c = 0x7f0201bc;
    public static final int icon_sex_female_n = 0x7f0201bd;
    public static final int icon_sex_male_c = 0x7f0201be;
    public static final int icon_sex_male_n = 0x7f0201bf;
    public static final int icon_share_class = 0x7f0201c0;
    /**
     * icon_share_qq at 0x7f0201c2 is a prefix of icon_share_qqzone at 0x7f0201c3, so they are
     * adjacent; pyq comes first at 0x7f0201c1 because 'p' < 'q'.
     */
    public static final int icon_share_pyq = 0x7f0201c1;
    public static final int icon_share_qq = 0x7f0201c2;
    public static final int icon_share_qqzone = 0x7f0201c3;
    public static final int icon_share_weichat = 0x7f0201c4;
    public static final int icon_speaker_normal = 0x7f0201c5;
    public static final int icon_speaker_on = 0x7f0201c6;
    public static final int icon_star = 0x7f0201c7;
    public static final int icon_steal_coin_rule = 0x7f0201c8;
    public static final int icon_steal_gold_coin = 0x7f0201c9;
    public static final int icon_steal_revenge = 0x7f0201ca;
    public static final int icon_steal_unrevenge = 0x7f0201cb;
    public static final int icon_subject_biological = 0x7f0201cc;
    public static final int icon_subject_chemistry = 0x7f0201cd;
    public static final int icon_subject_chinese = 0x7f0201ce;
    /**
     * icon_subject_default at 0x7f0201cf sits between chinese and english only by the letter 'd';
     * in value it is just one more entry of the run.
     */
    public static final int icon_subject_default = 0x7f0201cf;
    public static final int icon_subject_english = 0x7f0201d0;
    public static final int icon_subject_geography = 0x7f0201d1;
    public static final int icon_subject_history = 0x7f0201d2;
    public static final int icon_subject_infomation = 0x7f0201d3;
    public static final int icon_subject_math = 0x7f0201d4;
    public static final int icon_subject_physics = 0x7f0201d5;
    public static final int icon_subject_politics = 0x7f0201d6;
    /**
     * Each icon_tab_ pair lists normal before press, because 'n' < 'p', so for every tab the press
     * value is its normal value plus one, starting with class at 0x7f0201d7 and 0x7f0201d8.
     */
    public static final int icon_tab_class_normal = 0x7f0201d7;
    public static final int icon_tab_class_press = 0x7f0201d8;
    public static final int icon_tab_homework_normal = 0x7f0201d9;
    public static final int icon_tab_homework_press = 0x7f0201da;
    public static final int icon_tab_hurdle_normal = 0x7f0201db;
    public static final int icon_tab_hurdle_press = 0x7f0201dc;
    public static final int icon_tab_message_normal = 0x7f0201dd;
    public static final int icon_tab_message_press = 0x7f0201de;
    public static final int icon_tab_profile_normal = 0x7f0201df;
    public static final int icon_tab_profile_press = 0x7f0201e0;
    public static final int icon_task = 0x7f0201e1;
    public static final int icon_thumbs = 0x7f0201e2;
    public static final int icon_up_arrow = 0x7f0201e3;
    public static final int icon_webview_empty = 0x7f0201e4;
    /**
     * icon_zan_done at 0x7f0201e5 precedes icon_zan_undo at 0x7f0201e6 because 'd' < 'u'; undo is
     * the last icon_ name.
     */
    public static final int icon_zan_done = 0x7f0201e5;
    public static final int icon_zan_undo = 0x7f0201e6;
    /**
     * image_preview_default at 0x7f0201e7 follows all icon_ names because after "i" the letter 'm'
     * sorts above 'c'.
     */
    public static final int image_preview_default = 0x7f0201e7;
    public static final int image_preview_header_back_btn_bg = 0x7f0201e8;
    public static final int img_default = 0x7f0201e9;
    public static final int img_question_detail_navi = 0x7f0201ea;
    /**
     * input_bar_bg_active at 0x7f0201eb comes before input_bar_bg_normal at 0x7f0201ec, since 'a'
     * < 'n'.
     */
    public static final int input_bar_bg_active = 0x7f0201eb;
    public static final int input_bar_bg_normal = 0x7f0201ec;
    public static final int integral_icon = 0x7f0201ed;
    public static final int invite_icon_gold = 0x7f0201ee;
    public static final int invite_icon_right = 0x7f0201ef;
    public static final int invite_rule_intro = 0x7f0201f0;
    public static final int invite_rule_tip = 0x7f0201f1;
    public static final int join_class_add_background = 0x7f0201f2;
    public static final int like_grey = 0x7f0201f3;
    public static final int like_red = 0x7f0201f4;
    public static final int list_row_bg1 = 0x7f0201f5;
    public static final int list_row_bg_current_user = 0x7f0201f6;
    public static final int list_selector = 0x7f0201f7;
    public static final int list_selector_background_disabled = 0x7f0201f8;
    public static final int list_selector_white = 0x7f0201f9;
    /**
     * The bare loading name takes 0x7f0201fa; then loading_1 at 0x7f0201fb is followed by
     * loading_10 to loading_15, so loading_2 lands at 0x7f020202, seven places after loading_1.
     */
    public static final int loading = 0x7f0201fa;
    public static final int loading_1 = 0x7f0201fb;
    public static final int loading_10 = 0x7f0201fc;
    public static final int loading_11 = 0x7f0201fd;
    public static final int loading_12 = 0x7f0201fe;
    public static final int loading_13 = 0x7f0201ff;
    public static final int loading_14 = 0x7f020200;
    public static final int loading_15 = 0x7f020201;
    public static final int loading_2 = 0x7f020202;
    public static final int loading_3 = 0x7f020203;
    public static final int loading_4 = 0x7f020204;
    public static final int loading_5 = 0x7f020205;
    public static final int loading_6 = 0x7f020206;
    public static final int loading_7 = 0x7f020207;
    public static final int loading_8 = 0x7f020208;
    /**
     * loading_9 at 0x7f020209 is the last numbered loading name; the loading_more names follow
     * because the digit '9' sorts below the letter 'm'.
     */
    public static final int loading_9 = 0x7f020209;
    /**
     * loading_more1 at 0x7f02020a is followed by loading_more10 to loading_more12, so
     * loading_more2 lands at 0x7f02020e, four places later, and loading_more9 ends the run at
     * 0x7f020215.
     */
    public static final int loading_more1 = 0x7f02020a;
    public static final int loading_more10 = 0x7f02020b;
    public static final int loading_more11 = 0x7f02020c;
    public static final int loading_more12 = 0x7f02020d;
    public static final int loading_more2 = 0x7f02020e;
    public static final int loading_more3 = 0x7f02020f;
    public static final int loading_more4 = 0x7f020210;
    public static final int loading_more5 = 0x7f020211;
    public static final int loading_more6 = 0x7f020212;
    public static final int loading_more7 = 0x7f020213;
    public static final int loading_more8 = 0x7f020214;
    public static final int loading_more9 = 0x7f020215;
    /**
     * location_msg at 0x7f020216 follows every loading name because after "lo" the letter 'c'
     * sorts above 'a'.
     */
    public static final int location_msg = 0x7f020216;
    public static final int login_navg_btn_bg = 0x7f020217;
    public static final int login_navg_btn_bg1 = 0x7f020218;
    /**
     * The message_ names mix several kinds, and each lands only by alphabetical place:
     * message_arrow at 0x7f020219 is directly followed by message_biology at 0x7f02021a.
     */
    public static final int message_arrow = 0x7f020219;
    public static final int message_biology = 0x7f02021a;
    public static final int message_chemical = 0x7f02021b;
    public static final int message_chinese = 0x7f02021c;
    public static final int message_corrected_item_bg = 0x7f02021d;
    public static final int message_english = 0x7f02021e;
    public static final int message_geography = 0x7f02021f;
    public static final int message_history = 0x7f020220;
    public static final int message_icon_corrected = 0x7f020221;
    public static final int message_icon_cover = 0x7f020222;
    public static final int message_icon_liked = 0x7f020223;
    public static final int message_icon_rmd = 0x7f020224;
    public static final int message_infomation = 0x7f020225;
    public static final int message_like_item_border = 0x7f020226;
    public static final int message_list_selector = 0x7f020227;
    public static final int message_math = 0x7f020228;
    public static final int message_newhomework_item_bg = 0x7f020229;
    public static final int message_photogrid_list_selector = 0x7f02022a;
    public static final int message_physical = 0x7f02022b;
    public static final int message_polital = 0x7f02022c;
    public static final int message_recommend_item_bg = 0x7f02022d;
    public static final int message_remind_item_bg = 0x7f02022e;
    public static final int message_self_train = 0x7f02022f;
    public static final int minus = 0x7f020230;
    public static final int mission_list_item_bg = 0x7f020231;
    public static final int mission_list_item_pk_bg = 0x7f020232;
    public static final int msg_flag_bg = 0x7f020233;
    public static final int msg_more_bg = 0x7f020234;
    public static final int msg_new_bg = 0x7f020235;
    public static final int msg_state_fail_resend = 0x7f020236;
    public static final int msg_state_fail_resend_pressed = 0x7f020237;
    public static final int msg_state_failed_resend = 0x7f020238;
    public static final int msg_txt_bg = 0x7f020239;
    /**
     * The nine multi_images_picker_ names run from 0x7f02023a to 0x7f020242 in plain alphabetical
     * order of the word after the prefix.
     */
    public static final int multi_images_picker_check_off = 0x7f02023a;
    public static final int multi_images_picker_check_on = 0x7f02023b;
    public static final int multi_images_picker_chose_selector = 0x7f02023c;
    public static final int multi_images_picker_done_active = 0x7f02023d;
    public static final int multi_images_picker_done_normal = 0x7f02023e;
    public static final int multi_images_picker_drawable_done = 0x7f02023f;
    public static final int multi_images_picker_number_bg = 0x7f020240;
    public static final int multi_images_picker_title_check_off = 0x7f020241;
    public static final int multi_images_picker_title_check_on = 0x7f020242;
    public static final int myclass_icon = 0x7f020243;
    /**
     * np_numberpicker_selection_divider at 0x7f020244 comes before all numberpicker_ names because
     * "np" sorts below "nu".
     */
    public static final int np_numberpicker_selection_divider = 0x7f020244;
    public static final int numberpicker_devider = 0x7f020245;
    public static final int numberpicker_item_background_holo_dark = 0x7f020246;
    public static final int numberpicker_item_background_holo_light = 0x7f020247;
    public static final int numberpicker_list_focused_holo = 0x7f020248;
    public static final int numberpicker_list_longpressed_holo = 0x7f020249;
    public static final int numberpicker_list_pressed_holo_dark = 0x7f02024a;
    public static final int numberpicker_list_pressed_holo_light = 0x7f02024b;
    /**
     * The dark and light forms of each numberpicker_ variant are adjacent, dark first since 'd' <
     * 'l'; for example the transition pair sits at 0x7f02024c and 0x7f02024d.
     */
    public static final int numberpicker_list_selector_background_transition_holo_dark = 0x7f02024c;
    public static final int numberpicker_list_selector_background_transition_holo_light = 0x7f02024d;
    public static final int numberpicker_list_selector_disabled_holo_dark = 0x7f02024e;
    public static final int numberpicker_list_selector_disabled_holo_light = 0x7f02024f;
    public static final int otherwin_icon = 0x7f020250;
    public static final int pager_hint_dot = 0x7f020251;
    public static final int photo_add = 0x7f020252;
    public static final int photo_add_bg = 0x7f020253;
    public static final int photopick_add = 0x7f020254;
    public static final int photopick_checkbox = 0x7f020255;
    public static final int photopick_image_list_item_bg = 0x7f020256;
    public static final int photopick_phone_bottom_3 = 0x7f020257;
    public static final int photopick_photo_checkbox_check = 0x7f020258;
    public static final int photopick_photo_checkbox_normal = 0x7f020259;
    public static final int photopick_photo_list_checked = 0x7f02025a;
    /**
     * piece_1 at 0x7f02025b is followed by piece_10 to piece_12, so piece_2 lands at 0x7f02025f,
     * and piece_9 ends the numbered run at 0x7f020266.
     */
    public static final int piece_1 = 0x7f02025b;
    public static final int piece_10 = 0x7f02025c;
    public static final int piece_11 = 0x7f02025d;
    public static final int piece_12 = 0x7f02025e;
    public static final int piece_2 = 0x7f02025f;
    public static final int piece_3 = 0x7f020260;
    public static final int piece_4 = 0x7f020261;
    public static final int piece_5 = 0x7f020262;
    public static final int piece_6 = 0x7f020263;
    public static final int piece_7 = 0x7f020264;
    public static final int piece_8 = 0x7f020265;
    public static final int piece_9 = 0x7f020266;
    /**
     * piece_fail_1 at 0x7f020267 follows piece_9 because digits sort below 'f', and piece_fail_10
     * then precedes piece_fail_2 at 0x7f020269.
     */
    public static final int piece_fail_1 = 0x7f020267;
    public static final int piece_fail_10 = 0x7f020268;
    public static final int piece_fail_2 = 0x7f020269;
    public static final int piece_fail_3 = 0x7f02026a;
    public static final int piece_fail_4 = 0x7f02026b;
    public static final int piece_fail_5 = 0x7f02026c;
    public static final int piece_fail_6 = 0x7f02026d;
    public static final int piece_fail_7 = 0x7f02026e;
    public static final int piece_fail_8 = 0x7f02026f;
    public static final int piece_fail_9 = 0x7f020270;
    /**
     * The pk_ names run from pk_list_blank at 0x7f020271 to pk_wrong at 0x7f020295, and plus
     * follows at 0x7f020296 because after "p" the letter 'l' sorts above 'k'.
     */
    public static final int pk_list_blank = 0x7f020271;
    public static final int pk_list_item_bg = 0x7f020272;
    public static final int pk_list_item_title = 0x7f020273;
    public static final int pk_list_other_bg = 0x7f020274;
    public static final int pk_result_backbtn = 0x7f020275;
    public static final int pk_result_correct_rate = 0x7f020276;
    public static final int pk_result_correct_rate_grey = 0x7f020277;
    public static final int pk_result_fail_bg = 0x7f020278;
    public static final int pk_result_fail_hint = 0x7f020279;
    public static final int pk_result_gold = 0x7f02027a;
    public static final int pk_result_layout_fail = 0x7f02027b;
    public static final int pk_result_layout_win = 0x7f02027c;
    public static final int pk_result_light = 0x7f02027d;
    public static final int pk_result_my_header_panel = 0x7f02027e;
    public static final int pk_result_my_header_right = 0x7f02027f;
    public static final int pk_result_myrank_icon_down = 0x7f020280;
    public static final int pk_result_myrank_icon_up = 0x7f020281;
    public static final int pk_result_other_header_left = 0x7f020282;
    public static final int pk_result_other_header_panel = 0x7f020283;
    public static final int pk_result_rate_fail = 0x7f020284;
    public static final int pk_result_rate_win = 0x7f020285;
    public static final int pk_result_score = 0x7f020286;
    public static final int pk_result_score_grey = 0x7f020287;
    public static final int pk_result_share_bg = 0x7f020288;
    public static final int pk_result_share_title_bg = 0x7f020289;
    public static final int pk_result_spendts = 0x7f02028a;
    public static final int pk_result_success_hint = 0x7f02028b;
    public static final int pk_result_use_time = 0x7f02028c;
    public static final int pk_result_use_time_grey = 0x7f02028d;
    public static final int pk_result_user_bg = 0x7f02028e;
    public static final int pk_result_win = 0x7f02028f;
    public static final int pk_result_win_bg = 0x7f020290;
    public static final int pk_result_win_big = 0x7f020291;
    public static final int pk_right = 0x7f020292;
    public static final int pk_time = 0x7f020293;
    public static final int pk_time_bg = 0x7f020294;
    public static final int pk_wrong = 0x7f020295;
    public static final int plus = 0x7f020296;
    /**
     * popup_hint_bg at 0x7f020297 precedes popup_window_bg at 0x7f020298, whose edge forms btm,
     * left, right and top follow in that alphabetical order.
     */
    public static final int popup_hint_bg = 0x7f020297;
    public static final int popup_window_bg = 0x7f020298;
    public static final int popup_window_bg_btm = 0x7f020299;
    public static final int popup_window_bg_left = 0x7f02029a;
    public static final int popup_window_bg_right = 0x7f02029b;
    public static final int popup_window_bg_top = 0x7f02029c;
    public static final int problem_btn_bg = 0x7f02029d;
    public static final int problem_btn_n = 0x7f02029e;
    public static final int problem_btn_p = 0x7f02029f;
    public static final int problem_detail_opt_favor_btn = 0x7f0202a0;
    public static final int problem_detail_opt_ignore_btn = 0x7f0202a1;
    public static final int problem_new_btn_bg = 0x7f0202a2;
    public static final int problem_tree_selector = 0x7f0202a3;
    public static final int profile_classlist_foot_icon = 0x7f0202a4;
    public static final int profile_current_level_bg = 0x7f0202a5;
    public static final int progress_bar = 0x7f0202a6;
    public static final int progressbar_horizontal = 0x7f0202a7;
    public static final int question_analyize_answerlist_section_bg = 0x7f0202a8;
    public static final int question_arrow_next = 0x7f0202a9;
    public static final int question_error = 0x7f0202aa;
    public static final int question_right = 0x7f0202ab;
    public static final int quick_response_code = 0x7f0202ac;
    public static final int rank_blank = 0x7f0202ad;
    public static final int rank_item_rank = 0x7f0202ae;
    public static final int rank_item_usericon_bg = 0x7f0202af;
    public static final int rank_level = 0x7f0202b0;
    public static final int rank_level_title = 0x7f0202b1;
    public static final int rank_list_item_tiara_bronze = 0x7f0202b2;
    public static final int rank_list_item_tiara_gold = 0x7f0202b3;
    public static final int rank_list_item_tiara_silver = 0x7f0202b4;
    public static final int rank_score_icon = 0x7f0202b5;
    public static final int rank_score_title = 0x7f0202b6;
    public static final int rank_tab_left_bg = 0x7f0202b7;
    public static final int rank_tab_right_bg = 0x7f0202b8;
    /**
     * The record_animate_ suffixes are zero-padded to two digits, so here string order and numeric
     * order agree: record_animate_k equals 0x7f0202b9 plus k minus one, giving 0x7f0202cc for k
     * equal to 20.
     */
    public static final int record_animate_01 = 0x7f0202b9;
    public static final int record_animate_02 = 0x7f0202ba;
    public static final int record_animate_03 = 0x7f0202bb;
    public static final int record_animate_04 = 0x7f0202bc;
    public static final int record_animate_05 = 0x7f0202bd;
    public static final int record_animate_06 = 0x7f0202be;
    public static final int record_animate_07 = 0x7f0202bf;
    public static final int record_animate_08 = 0x7f0202c0;
    public static final int record_animate_09 = 0x7f0202c1;
    public static final int record_animate_10 = 0x7f0202c2;
    public static final int record_animate_11 = 0x7f0202c3;
    public static final int record_animate_12 = 0x7f0202c4;
    public static final int record_animate_13 = 0x7f0202c5;
    public static final int record_animate_14 = 0x7f0202c6;
    public static final int record_animate_15 = 0x7f0202c7;
    public static final int record_animate_16 = 0x7f0202c8;
    public static final int record_animate_17 = 0x7f0202c9;
    public static final int record_animate_18 = 0x7f0202ca;
    public static final int record_animate_19 = 0x7f0202cb;
    public static final int record_animate_20 = 0x7f0202cc;
    /**
     * recording_hint_bg at 0x7f0202cd comes after all record_animate_ names, since after "record"
     * the letter 'i' sorts above the underscore.
     */
    public static final int recording_hint_bg = 0x7f0202cd;
    public static final int recording_text_hint_bg = 0x7f0202ce;
    public static final int refresh_loading = 0x7f0202cf;
    /**
     * registe_navg_btn_bg at 0x7f0202d0 is a prefix of registe_navg_btn_bg1, and both come before
     * the registe_navig_ names because 'g' sorts below 'i'.
     */
    public static final int registe_navg_btn_bg = 0x7f0202d0;
    public static final int registe_navg_btn_bg1 = 0x7f0202d1;
    public static final int registe_navig_btn_bg_normal = 0x7f0202d2;
    public static final int registe_navig_btn_bg_press = 0x7f0202d3;
    public static final int registe_navig_btn_bg_unclickable = 0x7f0202d4;
    /**
     * register_password_visibility at 0x7f0202d5 follows the registe_ names because after
     * "registe" the underscore sorts below 'r'.
     */
    public static final int register_password_visibility = 0x7f0202d5;
    public static final int report_wrong_label_txt_bg = 0x7f0202d6;
    public static final int report_wrong_submit_bg_selector = 0x7f0202d7;
    public static final int rounded_rectangle_shape = 0x7f0202d8;
    /**
     * The selector_ names run from selector_group at 0x7f0202d9 in alphabetical order of the word
     * after the prefix, so selector_pk_bg, _normal and _pressed are adjacent.
     */
    public static final int selector_group = 0x7f0202d9;
    public static final int selector_item = 0x7f0202da;
    public static final int selector_login_btn_bg = 0x7f0202db;
    public static final int selector_next_button = 0x7f0202dc;
    public static final int selector_pk_bg = 0x7f0202dd;
    public static final int selector_pk_normal = 0x7f0202de;
    public static final int selector_pk_pressed = 0x7f0202df;
    public static final int selector_red_btn = 0x7f0202e0;
    public static final int selector_tab_top = 0x7f0202e1;
    public static final int selector_top_tab_left = 0x7f0202e2;
    public static final int selector_top_tab_middle = 0x7f0202e3;
    public static final int selector_top_tab_right = 0x7f0202e4;
    /**
     * set_pressed_n and set_pressed_y at 0x7f0202e5 and 0x7f0202e6 sit before the sex_ names,
     * since "set" sorts below "sex".
     */
    public static final int set_pressed_n = 0x7f0202e5;
    public static final int set_pressed_y = 0x7f0202e6;
    public static final int sex_female_radio_btn_bg = 0x7f0202e7;
    public static final int sex_male_radio_btn_bg = 0x7f0202e8;
    /**
     * The shape_ names form the longest run, 89 values from 0x7f0202e9 to 0x7f020341, so a shape_
     * name added in order would shift more than a hundred later values.
     */
    public static final int shape_add_class_btn = 0x7f0202e9;
    public static final int shape_alert_dialog_bg = 0x7f0202ea;
    public static final int shape_bg_redo_dialog_title = 0x7f0202eb;
    public static final int shape_circle_dark = 0x7f0202ec;
    public static final int shape_circle_icon_homework = 0x7f0202ed;
    public static final int shape_circle_icon_question_blue = 0x7f0202ee;
    public static final int shape_circle_icon_question_done = 0x7f0202ef;
    public static final int shape_circle_icon_question_gray = 0x7f0202f0;
    public static final int shape_circle_icon_question_green = 0x7f0202f1;
    /**
     * shape_circle_icon_question_red at 0x7f0202f2 is a prefix of the _red_storke name at
     * 0x7f0202f3, which is used as spelled; un_do at 0x7f0202f4 follows because 'u' > 'r'.
     */
    public static final int shape_circle_icon_question_red = 0x7f0202f2;
    public static final int shape_circle_icon_question_red_storke = 0x7f0202f3;
    public static final int shape_circle_icon_question_un_do = 0x7f0202f4;
    public static final int shape_circle_icon_question_white = 0x7f0202f5;
    public static final int shape_circle_icon_question_yellow = 0x7f0202f6;
    public static final int shape_class_bg = 0x7f0202f7;
    public static final int shape_continue_to_answer_btn = 0x7f0202f8;
    public static final int shape_default_bg = 0x7f0202f9;
    public static final int shape_dot_focus = 0x7f0202fa;
    public static final int shape_dot_nomal = 0x7f0202fb;
    public static final int shape_empty_buttom_bg = 0x7f0202fc;
    public static final int shape_green_circle = 0x7f0202fd;
    public static final int shape_grey_circle = 0x7f0202fe;
    public static final int shape_ic_has_new_work = 0x7f0202ff;
    public static final int shape_ic_state_right_thumbnail = 0x7f020300;
    public static final int shape_image_preview_header_back_btn_bg = 0x7f020301;
    public static final int shape_loading_bg = 0x7f020302;
    /**
     * shape_login_btn_bg at 0x7f020303 precedes its suffixed forms, and each short suffix precedes
     * the long one it begins: _n before _normal and _p before _pressed.
     */
    public static final int shape_login_btn_bg = 0x7f020303;
    public static final int shape_login_btn_bg_disable = 0x7f020304;
    public static final int shape_login_btn_bg_n = 0x7f020305;
    public static final int shape_login_btn_bg_normal = 0x7f020306;
    public static final int shape_login_btn_bg_p = 0x7f020307;
    public static final int shape_login_btn_bg_pressed = 0x7f020308;
    public static final int shape_login_btn_bg_u = 0x7f020309;
    public static final int shape_login_edit_text_border = 0x7f02030a;
    public static final int shape_logout_bg_n = 0x7f02030b;
    public static final int shape_logout_bg_y = 0x7f02030c;
    public static final int shape_msg_createclass_item_bg = 0x7f02030d;
    public static final int shape_msg_notice_item_bg = 0x7f02030e;
    public static final int shape_next_subject_btn = 0x7f02030f;
    public static final int shape_next_subject_layout = 0x7f020310;
    public static final int shape_photo_classmates_item = 0x7f020311;
    public static final int shape_pk_bg_normal = 0x7f020312;
    public static final int shape_popup_window = 0x7f020313;
    public static final int shape_quit_fromclass_bg = 0x7f020314;
    public static final int shape_rank_submit_late = 0x7f020315;
    public static final int shape_rank_submit_time = 0x7f020316;
    public static final int shape_red_circle = 0x7f020317;
    public static final int shape_registe_navig_btn_bg_normal = 0x7f020318;
    public static final int shape_registe_navig_btn_bg_press = 0x7f020319;
    public static final int shape_round_rectangle_bg = 0x7f02031a;
    public static final int shape_round_rectangle_bg_main = 0x7f02031b;
    public static final int shape_round_rectangle_bg_main2 = 0x7f02031c;
    public static final int shape_round_rectangle_bg_red = 0x7f02031d;
    public static final int shape_round_rectangle_bg_red2 = 0x7f02031e;
    public static final int shape_round_rectangle_button = 0x7f02031f;
    public static final int shape_round_rectangle_button2 = 0x7f020320;
    public static final int shape_round_rectangle_button3 = 0x7f020321;
    public static final int shape_round_rectangle_button4 = 0x7f020322;
    public static final int shape_round_rectangle_button_gray = 0x7f020323;
    public static final int shape_round_rectangle_button_light_gray = 0x7f020324;
    public static final int shape_round_rectangle_icon_answer_error = 0x7f020325;
    public static final int shape_round_rectangle_icon_answer_half = 0x7f020326;
    public static final int shape_round_rectangle_icon_blue = 0x7f020327;
    public static final int shape_round_rectangle_icon_question_done = 0x7f020328;
    public static final int shape_round_rectangle_icon_question_error = 0x7f020329;
    public static final int shape_round_rectangle_icon_question_halfright = 0x7f02032a;
    public static final int shape_round_rectangle_icon_question_next = 0x7f02032b;
    public static final int shape_round_rectangle_icon_question_right = 0x7f02032c;
    public static final int shape_round_rectangle_icon_question_un_do = 0x7f02032d;
    public static final int shape_round_rectangle_icon_question_wrong = 0x7f02032e;
    public static final int shape_round_rectangle_layout_question_done = 0x7f02032f;
    public static final int shape_round_rectangle_layout_question_error = 0x7f020330;
    public static final int shape_round_rectangle_layout_question_un_do = 0x7f020331;
    public static final int shape_round_rectangle_main = 0x7f020332;
    /**
     * The double underscore in shape_start_dowork__btn_bg_normal puts it at 0x7f020333, before
     * shape_start_dowork_btn_bg_press at 0x7f020334, because after "dowork_" the underscore sorts
     * below 'b'.
     */
    public static final int shape_start_dowork__btn_bg_normal = 0x7f020333;
    public static final int shape_start_dowork_btn_bg_press = 0x7f020334;
    public static final int shape_tab_swap_txt_left_normal = 0x7f020335;
    public static final int shape_tab_swap_txt_left_selected = 0x7f020336;
    public static final int shape_top_tab_left_normal = 0x7f020337;
    public static final int shape_top_tab_left_selected = 0x7f020338;
    public static final int shape_top_tab_middle_normal = 0x7f020339;
    public static final int shape_top_tab_middle_selected = 0x7f02033a;
    public static final int shape_top_tab_right_normal = 0x7f02033b;
    public static final int shape_top_tab_right_selected = 0x7f02033c;
    public static final int shape_transparent = 0x7f02033d;
    public static final int shape_upload_images_progress_bg = 0x7f02033e;
    public static final int shape_user_bg = 0x7f02033f;
    public static final int shape_voice_analyze_bg = 0x7f020340;
    public static final int shape_yellow_circle = 0x7f020341;
    /**
     * show_1 to show_3 at 0x7f020342 to 0x7f020344 are single-digit, so their values follow their
     * numbers in order.
     */
    public static final int show_1 = 0x7f020342;
    public static final int show_2 = 0x7f020343;
    public static final int show_3 = 0x7f020344;
    public static final int signin_local_gallry = 0x7f020345;
    public static final int splash_full = 0x7f020346;
    /**
     * start_dowork__btn_bg_normal at 0x7f020347 and start_dowork_btn_bg_press at 0x7f020348 both
     * precede startdowork__btn_bg_normal at 0x7f020349, since after "start" the underscore sorts
     * below 'd'.
     */
    public static final int start_dowork__btn_bg_normal = 0x7f020347;
    public static final int start_dowork_btn_bg_press = 0x7f020348;
    public static final int startdowork__btn_bg_normal = 0x7f020349;
    /**
     * The five student_ names take 0x7f02034a to 0x7f02034e, ordered by the word after the prefix.
     */
    public static final int student_integral_icon = 0x7f02034a;
    public static final int student_level_icon = 0x7f02034b;
    public static final int student_list_dottedline = 0x7f02034c;
    public static final int student_president_img = 0x7f02034d;
    public static final int student_wincount_icon = 0x7f02034e;
    /**
     * The four tab_icon_ names start at 0x7f02034f; the tab_ run that they open continues to
     * tab_txt_bg at 0x7f02036a.
     */
    public static final int tab_icon_class = 0x7f02034f;
    public static final int tab_icon_homework = 0x7f020350;
    public static final int tab_icon_message = 0x7f020351;
    public static final int tab_icon_profile = 0x7f020352;
    public static final int tab_image_process_crop_btn = 0x7f020353;
    public static final int tab_image_process_enhance_btn = 0x7f020354;
    public static final int tab_image_process_original_btn = 0x7f020355;
    public static final int tab_image_process_rotate_btn = 0x7f020356;
    public static final int tab_logout_selector = 0x7f020357;
    public static final int tab_main_item_selector = 0x7f020358;
    public static final int tab_pressed_y = 0x7f020359;
    public static final int tab_set_selector = 0x7f02035a;
    public static final int tab_subject_item_selector = 0x7f02035b;
    public static final int tab_swap_bg = 0x7f02035c;
    public static final int tab_swap_bg1 = 0x7f02035d;
    /**
     * tab_swap_txt_effect at 0x7f02035e comes before the left and right variants because 'e' sorts
     * below 'l' and 'r'.
     */
    public static final int tab_swap_txt_effect = 0x7f02035e;
    /**
     * tab_swap_txt_left_effect1 at 0x7f02035f precedes tab_swap_txt_left_effect_1 at 0x7f020360
     * because the digit '1', 0x31, is lower than the underscore, 0x5F. The left side has no bare
     * effect name.
     */
    public static final int tab_swap_txt_left_effect1 = 0x7f02035f;
    public static final int tab_swap_txt_left_effect_1 = 0x7f020360;
    public static final int tab_swap_txt_left_normal_1 = 0x7f020361;
    public static final int tab_swap_txt_left_selected = 0x7f020362;
    public static final int tab_swap_txt_left_selected_1 = 0x7f020363;
    /**
     * The right side has all three forms, effect, effect1 and effect_1, at 0x7f020364, 0x7f020365
     * and 0x7f020366, so its values do not line up one-for-one with the left side's.
     */
    public static final int tab_swap_txt_right_effect = 0x7f020364;
    public static final int tab_swap_txt_right_effect1 = 0x7f020365;
    public static final int tab_swap_txt_right_effect_1 = 0x7f020366;
    public static final int tab_swap_txt_right_normal_1 = 0x7f020367;
    public static final int tab_swap_txt_right_selected = 0x7f020368;
    public static final int tab_swap_txt_right_selected_1 = 0x7f020369;
    public static final int tab_txt_bg = 0x7f02036a;
    /**
     * The through_result_ star names sort by word, not by count: no_star, one_star, score,
     * three_star and two_star take 0x7f02036c to 0x7f020370, so two_star holds a higher value than
     * three_star.
     */
    public static final int through_result_answer_right = 0x7f02036b;
    public static final int through_result_no_star = 0x7f02036c;
    public static final int through_result_one_star = 0x7f02036d;
    public static final int through_result_score = 0x7f02036e;
    public static final int through_result_three_star = 0x7f02036f;
    public static final int through_result_two_star = 0x7f020370;
    public static final int through_result_usetime = 0x7f020371;
    /**
     * throuth_result_ names, used as spelled, follow the through_result_ names because after
     * "thro" the letter 't' sorts above 'g'; the first is at 0x7f020372.
     */
    public static final int throuth_result_fail_hint = 0x7f020372;
    /**
     * The three throuth_result_win_ names sort as spelled, brzone, glod, silver, at 0x7f020373 to
     * 0x7f020375.
     */
    public static final int throuth_result_win_brzone = 0x7f020373;
    public static final int throuth_result_win_glod = 0x7f020374;
    public static final int throuth_result_win_silver = 0x7f020375;
    /**
     * timestampe_bg at 0x7f020376 follows every throuth name because after "t" the letter 'i'
     * sorts above 'h'.
     */
    public static final int timestampe_bg = 0x7f020376;
    /**
     * The title_bar_ and title_more_ names precede titlebar_menu_add at 0x7f02037d because after
     * "title" the underscore sorts below 'b'.
     */
    public static final int title_bar_back_dark = 0x7f020377;
    public static final int title_bar_btn_bg = 0x7f020378;
    public static final int title_bar_timer_bg = 0x7f020379;
    public static final int title_more_btn_bg = 0x7f02037a;
    public static final int title_more_btn_normal = 0x7f02037b;
    public static final int title_more_btn_pressed = 0x7f02037c;
    public static final int titlebar_menu_add = 0x7f02037d;
    /**
     * toggle_button at 0x7f02037e comes first; toggle_sound_off at 0x7f02037f precedes
     * toggle_sound_on at 0x7f020380 because after "o" the letter 'f' sorts below 'n'.
     */
    public static final int toggle_button = 0x7f02037e;
    public static final int toggle_sound_off = 0x7f02037f;
    public static final int toggle_sound_on = 0x7f020380;
    public static final int trumpet = 0x7f020381;
    /**
     * type_select_btn at 0x7f020382 is a prefix of its _nor and _pressed forms, which take the
     * next two values.
     */
    public static final int type_select_btn = 0x7f020382;
    public static final int type_select_btn_nor = 0x7f020383;
    public static final int type_select_btn_pressed = 0x7f020384;
    public static final int unread_count_bg = 0x7f020385;
    public static final int user_info_layout_bd = 0x7f020386;
    /**
     * The three video_ names take 0x7f020387 to 0x7f020389 in the order download, recorder start,
     * recorder stop.
     */
    public static final int video_download_btn_nor = 0x7f020387;
    public static final int video_recorder_start_btn = 0x7f020388;
    public static final int video_recorder_stop_btn = 0x7f020389;
    public static final int voice_call_hangup_bg = 0x7f02038a;
    public static final int voice_unread = 0x7f02038b;
    /**
     * white_radius at 0x7f02038c precedes the widget_ names because after "w" the letter 'h' sorts
     * below 'i'.
     */
    public static final int white_radius = 0x7f02038c;
    public static final int widget_clear = 0x7f02038d;
    public static final int widget_eye_icon = 0x7f02038e;
    /**
     * wrong_type_bg_normal at 0x7f02038f and wrong_type_bg_selected at 0x7f020390 close the list;
     * the last value is the base plus 912, the highest position in use.
     */
    public static final int wrong_type_bg_normal = 0x7f02038f;
    public static final int wrong_type_bg_selected = 0x7f020390;
}
