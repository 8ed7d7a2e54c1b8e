/*
 * Maps each string resource name to a fixed int identifier, so code can refer to text resources by
 * name instead of by number. Each value packs three fields: the top byte 0x7f, a second byte 0x0d
 * shared by every constant here, and a low 16-bit entry index. The indices run from 0x0000 to
 * 0x0157 with no gaps, one per declared field, which gives 344 distinct ids. Nothing changes at
 * run time: the fields are only read, and no call order or initialization step is needed before
 * using them.
 */
package com.cyvorio.wb.student;

/**
 * Declared final with only static members, so it is never subclassed and never needs an instance.
 * The dollar sign is an ordinary identifier character in Java, so code names this class literally
 * as R$string and not as a nested type reached through a dot.
 */
public final class R$string {
    /**
     * Worked value: 0x7f0d0000 equals 127 times 16777216 plus 13 times 65536, that is 2131558400.
     * That stays below the int maximum of 2147483647, and the highest value here is only 0x157
     * larger, so every id in this class is positive. Masking any value with 0xFFFF recovers its
     * entry index, here 0.
     */
    public static final int Add_a_button_was_clicked = 0x7f0d0000;
    /**
     * Fields are ordered by the character codes of their names. Uppercase letters sort before
     * lowercase ones, so capitalized names come first, and each following line adds exactly one to
     * the entry index. A name's index therefore equals its distance from the first field, for
     * example one for this line.
     */
    public static final int Add_a_friend = 0x7f0d0001;
    public static final int Add_group_members_fail = 0x7f0d0002;
    public static final int Agree_with_failure = 0x7f0d0003;
    public static final int Agreed_to_your_group_chat_application = 0x7f0d0004;
    public static final int Application_and_notify = 0x7f0d0005;
    public static final int Apply_to_the_group_of = 0x7f0d0006;
    public static final int Are_agree_with = 0x7f0d0007;
    public static final int Are_connected_to_each_other = 0x7f0d0008;
    public static final int Are_logged_out = 0x7f0d0009;
    public static final int Are_moving_to_blacklist = 0x7f0d000a;
    public static final int Are_removed = 0x7f0d000b;
    /**
     * Each field is a static final int set from a literal, which makes it a compile-time constant.
     * Classes that read it copy the number into their own code, and the value may serve as a case
     * label in a switch. A changed number here therefore only reaches classes that are recompiled
     * along with this one.
     */
    public static final int Cant_chat_with_yourself = 0x7f0d000c;
    public static final int Change_the_group_name = 0x7f0d000d;
    public static final int Confirm_password_cannot_be_empty = 0x7f0d000e;
    public static final int Connection_failure = 0x7f0d000f;
    public static final int Current_version = 0x7f0d0010;
    public static final int Delete_failed = 0x7f0d0011;
    public static final int Delete_the_contact = 0x7f0d0012;
    public static final int Did_not_download = 0x7f0d0013;
    public static final int Dissolve_group_chat_tofail = 0x7f0d0014;
    public static final int Download_the_pictures = 0x7f0d0015;
    /**
     * Names that differ only by a suffix, such as this one and the entry above, are separate
     * resources with separate indices, 0x15 and 0x16. Altering or removing one leaves the other's
     * id unchanged in this class.
     */
    public static final int Download_the_pictures_new = 0x7f0d0016;
    public static final int Empty_the_chat_record = 0x7f0d0017;
    public static final int Exit_the_group_chat = 0x7f0d0018;
    public static final int Exit_the_group_chat_failure = 0x7f0d0019;
    public static final int Failed_to_create_groups = 0x7f0d001a;
    public static final int Failed_to_download_file = 0x7f0d001b;
    public static final int Failed_to_get_group_chat_information = 0x7f0d001c;
    public static final int Failed_to_join_the_group_chat = 0x7f0d001d;
    public static final int File_does_not_exist = 0x7f0d001e;
    /**
     * Java names are case sensitive, so this field and group_chat further down are two constants
     * with different ids, 0x1f here and 0xd7 there. Picking the wrong capitalization still
     * compiles but selects the other resource.
     */
    public static final int Group_chat = 0x7f0d001f;
    public static final int Group_chat_information = 0x7f0d0020;
    public static final int Group_chat_profile = 0x7f0d0021;
    public static final int Group_name_cannot_be_empty = 0x7f0d0022;
    public static final int Group_of_Lord = 0x7f0d0023;
    public static final int Hands_free = 0x7f0d0024;
    public static final int Has_agreed_to = 0x7f0d0025;
    public static final int Has_agreed_to_your_friend_request = 0x7f0d0026;
    public static final int Has_been_cancelled = 0x7f0d0027;
    public static final int Has_refused_to = 0x7f0d0028;
    public static final int Have_downloaded = 0x7f0d0029;
    /**
     * All-capital names follow the same character-code ordering: the uppercase O here sorts before
     * the lowercase n in In_the_call. This field therefore takes index 0x2a, which is 42, one
     * ahead of that name.
     */
    public static final int IOEXCEPTION = 0x7f0d002a;
    public static final int In_the_call = 0x7f0d002b;
    public static final int Into_the_blacklist = 0x7f0d002c;
    public static final int Introduction = 0x7f0d002d;
    public static final int Invite_you_to_join_a_group_chat = 0x7f0d002e;
    public static final int Is_download_voice_click_later = 0x7f0d002f;
    public static final int Is_landing = 0x7f0d0030;
    public static final int Is_moved_into_blacklist = 0x7f0d0031;
    public static final int Is_not_yet_connected_to_the_server = 0x7f0d0032;
    public static final int Is_sending_a_request = 0x7f0d0033;
    public static final int Is_the_registered = 0x7f0d0034;
    public static final int Is_to_create_a_group_chat = 0x7f0d0035;
    public static final int Is_unblock = 0x7f0d0036;
    public static final int Join_the_group_chat = 0x7f0d0037;
    public static final int Less_than_chat_server_connection = 0x7f0d0038;
    public static final int Log_Upload_failed = 0x7f0d0039;
    public static final int Log_uploaded_successfully = 0x7f0d003a;
    public static final int Login_failed = 0x7f0d003b;
    public static final int Logoff_notification = 0x7f0d003c;
    public static final int Making_sure_your_location = 0x7f0d003d;
    public static final int Modify_the_group_name_successful = 0x7f0d003e;
    public static final int Move_into_blacklist_failure = 0x7f0d003f;
    public static final int Move_into_blacklist_success = 0x7f0d0040;
    public static final int Move_into_the_blacklist_new = 0x7f0d0041;
    public static final int Network_error = 0x7f0d0042;
    public static final int Not_Set = 0x7f0d0043;
    public static final int Open_group_chat = 0x7f0d0044;
    public static final int Open_group_members_invited = 0x7f0d0045;
    public static final int Open_the_equipment_failure = 0x7f0d0046;
    public static final int Password_cannot_be_empty = 0x7f0d0047;
    public static final int Please_enter_a_username = 0x7f0d0048;
    public static final int Recording_without_permission = 0x7f0d0049;
    public static final int Refused = 0x7f0d004a;
    public static final int Registered_successfully = 0x7f0d004b;
    public static final int Registration_failed = 0x7f0d004c;
    public static final int Remove_the_notification = 0x7f0d004d;
    public static final int Removed_from_the_failure = 0x7f0d004e;
    public static final int Request_add_buddy_failure = 0x7f0d004f;
    public static final int Request_to_add_you_as_a_friend = 0x7f0d0050;
    public static final int Request_to_join = 0x7f0d0051;
    public static final int Select_the_contact = 0x7f0d0052;
    public static final int Send_the_following_pictures = 0x7f0d0053;
    public static final int Send_voice_need_sdcard_support = 0x7f0d0054;
    public static final int Shielding_of_the_message = 0x7f0d0055;
    public static final int The_delete_button_is_clicked = 0x7f0d0056;
    public static final int The_dissolution_of_chatting = 0x7f0d0057;
    public static final int The_dissolution_of_chatting_new = 0x7f0d0058;
    public static final int The_file_is_not_greater_than_10_m = 0x7f0d0059;
    public static final int The_new_group_chat = 0x7f0d005a;
    public static final int The_other_is_hang_up = 0x7f0d005b;
    public static final int The_other_is_not_online = 0x7f0d005c;
    public static final int The_other_is_on_the_phone = 0x7f0d005d;
    /**
     * When one name is a prefix of another, the shorter one comes first. The_other_is_on_the_phone
     * takes 0x5d, and this longer name follows at 0x5e.
     */
    public static final int The_other_is_on_the_phone_please = 0x7f0d005e;
    public static final int The_other_party_did_not_answer = 0x7f0d005f;
    public static final int The_other_party_did_not_answer_new = 0x7f0d0060;
    public static final int The_other_party_has_refused_to = 0x7f0d0061;
    public static final int The_other_party_is_not_online = 0x7f0d0062;
    public static final int The_other_party_refused_to_accept = 0x7f0d0063;
    public static final int The_recording_time_is_too_short = 0x7f0d0064;
    public static final int The_video_to_start = 0x7f0d0065;
    public static final int This_user_is_already_your_friend = 0x7f0d0066;
    public static final int To_join_the_chat = 0x7f0d0067;
    public static final int Two_input_password = 0x7f0d0068;
    public static final int Upload_the_log = 0x7f0d0069;
    public static final int User_already_exists = 0x7f0d006a;
    public static final int User_name_cannot_be_empty = 0x7f0d006b;
    public static final int Version_number_is_wrong = 0x7f0d006c;
    public static final int Video_footage = 0x7f0d006d;
    public static final int WEBEXCEPTION = 0x7f0d006e;
    public static final int Whether_the_public = 0x7f0d006f;
    public static final int Whether_to_empty_all_chats = 0x7f0d0070;
    public static final int Whether_to_send = 0x7f0d0071;
    /**
     * First name that starts with a lowercase letter. Its index 0x72, which is 114, means indices
     * 0 through 113 all belong to the capitalized names above. An id whose low 16 bits are below
     * 0x72 therefore points at one of those fields, and any higher index points at this line or
     * below.
     */
    public static final int action_settings = 0x7f0d0072;
    public static final int add_class_empty_note = 0x7f0d0073;
    public static final int add_friend = 0x7f0d0074;
    public static final int address_book = 0x7f0d0075;
    public static final int agree = 0x7f0d0076;
    public static final int agree_with_the_protocol = 0x7f0d0077;
    public static final int all = 0x7f0d0078;
    public static final int android_market = 0x7f0d0079;
    public static final int answer = 0x7f0d007a;
    public static final int app_name = 0x7f0d007b;
    public static final int are_empty_group_of_news = 0x7f0d007c;
    public static final int attach_file = 0x7f0d007d;
    public static final int attach_location = 0x7f0d007e;
    public static final int attach_picture = 0x7f0d007f;
    public static final int attach_smile = 0x7f0d0080;
    public static final int attach_take_pic = 0x7f0d0081;
    public static final int attach_video_call = 0x7f0d0082;
    public static final int attach_voice_call = 0x7f0d0083;
    public static final int average_efficiency_ranking = 0x7f0d0084;
    public static final int average_ranking = 0x7f0d0085;
    public static final int average_right_rate = 0x7f0d0086;
    public static final int back = 0x7f0d0087;
    public static final int being_added = 0x7f0d0088;
    public static final int black_item = 0x7f0d0089;
    public static final int blacklist = 0x7f0d008a;
    public static final int blank_not_network = 0x7f0d008b;
    public static final int blank_nothing = 0x7f0d008c;
    public static final int blank_retry_btn = 0x7f0d008d;
    public static final int board = 0x7f0d008e;
    public static final int book_black = 0x7f0d008f;
    /**
     * btn_cancel, button_cancel and cancel sit at indices 0x90, 0x93 and 0x9b. Each is an
     * independent constant, so code that uses one is unaffected by changes to the others' values,
     * even where the names suggest the same text.
     */
    public static final int btn_cancel = 0x7f0d0090;
    public static final int btn_confirm = 0x7f0d0091;
    public static final int button_add = 0x7f0d0092;
    public static final int button_cancel = 0x7f0d0093;
    public static final int button_logout = 0x7f0d0094;
    public static final int button_pushtotalk = 0x7f0d0095;
    public static final int button_save = 0x7f0d0096;
    public static final int button_search = 0x7f0d0097;
    public static final int button_send = 0x7f0d0098;
    public static final int button_uploadlog = 0x7f0d0099;
    public static final int call_duration = 0x7f0d009a;
    public static final int cancel = 0x7f0d009b;
    public static final int cant_find_pictures = 0x7f0d009c;
    public static final int change_the_group_name_failed_please = 0x7f0d009d;
    public static final int chatset = 0x7f0d009e;
    public static final int chatting_is_dissolution = 0x7f0d009f;
    public static final int class_average_rate = 0x7f0d00a0;
    public static final int class_code = 0x7f0d00a1;
    public static final int clear_all_records = 0x7f0d00a2;
    public static final int clear_records = 0x7f0d00a3;
    public static final int confirm_forward_to = 0x7f0d00a4;
    public static final int confirm_resend = 0x7f0d00a5;
    public static final int confirm_the_members = 0x7f0d00a6;
    /**
     * The underscore, code 0x5f, sorts before lowercase letters such as p, code 0x70. That is why
     * confirm_the_members takes 0xa6 and this name, with no underscore after confirm, comes after
     * it at 0xa7.
     */
    public static final int confirmpassword = 0x7f0d00a7;
    public static final int connect_conflict = 0x7f0d00a8;
    public static final int connect_failuer_toast = 0x7f0d00a9;
    public static final int copy = 0x7f0d00aa;
    public static final int copy_message = 0x7f0d00ab;
    public static final int current_day = 0x7f0d00ac;
    public static final int delete = 0x7f0d00ad;
    public static final int delete_message = 0x7f0d00ae;
    public static final int delete_video = 0x7f0d00af;
    public static final int delete_voice = 0x7f0d00b0;
    public static final int deleting = 0x7f0d00b1;
    public static final int diagnose = 0x7f0d00b2;
    public static final int did_not_answer = 0x7f0d00b3;
    public static final int dissolution_group_hint = 0x7f0d00b4;
    public static final int do_homework = 0x7f0d00b5;
    public static final int downwaiting = 0x7f0d00b6;
    public static final int edit_btn_submit = 0x7f0d00b7;
    public static final int edit_grade_key = 0x7f0d00b8;
    public static final int edit_school_key = 0x7f0d00b9;
    public static final int edit_sex_key = 0x7f0d00ba;
    public static final int edit_username_key = 0x7f0d00bb;
    public static final int em_user_remove = 0x7f0d00bc;
    public static final int error_birthday_null = 0x7f0d00bd;
    public static final int error_captcha_null = 0x7f0d00be;
    public static final int error_class_code_null = 0x7f0d00bf;
    public static final int error_modify_consistent = 0x7f0d00c0;
    public static final int error_name_null = 0x7f0d00c1;
    public static final int error_name_short = 0x7f0d00c2;
    /**
     * Worked lookup: 0x7f0d00c3 masked with 0xFFFF gives 0xc3, which is 195, and this field is the
     * 196th declared, 195 places after the first one, as the one-per-line rule predicts.
     */
    public static final int error_network_disconnect = 0x7f0d00c3;
    public static final int error_password_inconsistent = 0x7f0d00c4;
    public static final int error_password_length_limit = 0x7f0d00c5;
    public static final int error_password_null = 0x7f0d00c6;
    public static final int error_password_repeat_null = 0x7f0d00c7;
    public static final int error_phone_number_invalidate = 0x7f0d00c8;
    public static final int error_phone_number_null = 0x7f0d00c9;
    public static final int error_protocol_disagree = 0x7f0d00ca;
    public static final int error_sex_null = 0x7f0d00cb;
    public static final int error_username_modify_null = 0x7f0d00cc;
    public static final int error_username_null = 0x7f0d00cd;
    public static final int exit_group = 0x7f0d00ce;
    public static final int exit_group_hint = 0x7f0d00cf;
    public static final int expression = 0x7f0d00d0;
    public static final int failed_to_move_into = 0x7f0d00d1;
    public static final int file = 0x7f0d00d2;
    public static final int forgot_hint_password = 0x7f0d00d3;
    public static final int forgot_hint_password_again = 0x7f0d00d4;
    public static final int forward = 0x7f0d00d5;
    public static final int get_failed_please_check = 0x7f0d00d6;
    public static final int group_chat = 0x7f0d00d7;
    public static final int group_is_blocked = 0x7f0d00d8;
    public static final int group_name = 0x7f0d00d9;
    public static final int group_of_shielding = 0x7f0d00da;
    public static final int hang_up = 0x7f0d00db;
    public static final int have_connected_with = 0x7f0d00dc;
    public static final int have_you_removed = 0x7f0d00dd;
    public static final int hello_world = 0x7f0d00de;
    public static final int home_tab_text_homework = 0x7f0d00df;
    public static final int home_tab_text_message = 0x7f0d00e0;
    public static final int home_tab_text_profile = 0x7f0d00e1;
    public static final int homework_total = 0x7f0d00e2;
    public static final int if_forget_password = 0x7f0d00e3;
    public static final int is_down_please_wait = 0x7f0d00e4;
    public static final int is_modify_the_group_name = 0x7f0d00e5;
    public static final int is_quit_the_group_chat = 0x7f0d00e6;
    public static final int joined_class = 0x7f0d00e7;
    public static final int list_is_for = 0x7f0d00e8;
    public static final int location_message = 0x7f0d00e9;
    public static final int location_prefix = 0x7f0d00ea;
    public static final int location_recv = 0x7f0d00eb;
    public static final int login = 0x7f0d00ec;
    public static final int login_btn = 0x7f0d00ed;
    public static final int login_btn_qq = 0x7f0d00ee;
    public static final int login_btn_wx = 0x7f0d00ef;
    public static final int login_failure_failed = 0x7f0d00f0;
    public static final int login_hint_captcha = 0x7f0d00f1;
    public static final int login_hint_password = 0x7f0d00f2;
    public static final int login_hint_phone_number = 0x7f0d00f3;
    public static final int login_with_co_account = 0x7f0d00f4;
    public static final int logout = 0x7f0d00f5;
    public static final int logout_hint = 0x7f0d00f6;
    public static final int move_up_to_cancel = 0x7f0d00f7;
    /**
     * Names sharing a prefix stay adjacent under this ordering, so the four multi_images_picker
     * entries occupy the consecutive indices 0xf8 through 0xfb.
     */
    public static final int multi_images_picker_arrive_limit_count = 0x7f0d00f8;
    public static final int multi_images_picker_has_chose = 0x7f0d00f9;
    public static final int multi_images_picker_picture_unit = 0x7f0d00fa;
    public static final int multi_images_picker_please_choose_pic = 0x7f0d00fb;
    public static final int mute = 0x7f0d00fc;
    public static final int network_anomalies = 0x7f0d00fd;
    public static final int network_isnot_available = 0x7f0d00fe;
    public static final int network_unavailable = 0x7f0d00ff;
    public static final int newchat = 0x7f0d0100;
    public static final int newnotify = 0x7f0d0101;
    public static final int next_subject_multi_title = 0x7f0d0102;
    public static final int not_add_myself = 0x7f0d0103;
    public static final int not_connect_to_server = 0x7f0d0104;
    public static final int not_delete_myself = 0x7f0d0105;
    public static final int not_download = 0x7f0d0106;
    public static final int notification = 0x7f0d0107;
    public static final int notify = 0x7f0d0108;
    public static final int now_refresh_list = 0x7f0d0109;
    public static final int ok = 0x7f0d010a;
    public static final int one_month = 0x7f0d010b;
    public static final int or = 0x7f0d010c;
    public static final int password = 0x7f0d010d;
    public static final int people = 0x7f0d010e;
    public static final int personal_right_rate = 0x7f0d010f;
    public static final int personal_setting = 0x7f0d0110;
    public static final int picture = 0x7f0d0111;
    public static final int please_check = 0x7f0d0112;
    public static final int please_set_the_current = 0x7f0d0113;
    public static final int problem_detail_result = 0x7f0d0114;
    public static final int problem_set = 0x7f0d0115;
    public static final int prompt = 0x7f0d0116;
    public static final int rank = 0x7f0d0117;
    /**
     * Trailing digits sort by their character codes, so _1, _2 and _3 take 0x118, 0x119 and 0x11a
     * in that order. Indices above 0xff still fit, because the entry field is 16 bits wide and
     * reaches 0xffff.
     */
    public static final int rank_bottom_txt_1 = 0x7f0d0118;
    public static final int rank_bottom_txt_2 = 0x7f0d0119;
    public static final int rank_bottom_txt_3 = 0x7f0d011a;
    public static final int rank_item_cost_time = 0x7f0d011b;
    public static final int rank_item_percentage = 0x7f0d011c;
    public static final int receive_the_passthrough = 0x7f0d011d;
    public static final int recent_30_day = 0x7f0d011e;
    public static final int recoding_fail = 0x7f0d011f;
    public static final int recording_video = 0x7f0d0120;
    public static final int register = 0x7f0d0121;
    public static final int register_btn = 0x7f0d0122;
    public static final int register_hint_input_captcha = 0x7f0d0123;
    public static final int register_input_password = 0x7f0d0124;
    public static final int register_input_password_again = 0x7f0d0125;
    public static final int register_input_username = 0x7f0d0126;
    public static final int registration_failed_without_permission = 0x7f0d0127;
    public static final int release_to_cancel = 0x7f0d0128;
    public static final int remove_group_of = 0x7f0d0129;
    public static final int request_captcha = 0x7f0d012a;
    public static final int resend = 0x7f0d012b;
    public static final int result = 0x7f0d012c;
    public static final int right = 0x7f0d012d;
    public static final int save = 0x7f0d012e;
    public static final int sd_card_does_not_exist = 0x7f0d012f;
    public static final int search = 0x7f0d0130;
    public static final int search_header = 0x7f0d0131;
    public static final int search_new = 0x7f0d0132;
    public static final int select_contacts = 0x7f0d0133;
    public static final int send_fail = 0x7f0d0134;
    public static final int send_failure_please = 0x7f0d0135;
    public static final int send_successful = 0x7f0d0136;
    public static final int send_the_request_is = 0x7f0d0137;
    public static final int session = 0x7f0d0138;
    public static final int set = 0x7f0d0139;
    public static final int setting = 0x7f0d013a;
    public static final int shake = 0x7f0d013b;
    public static final int start_work = 0x7f0d013c;
    public static final int student_detail = 0x7f0d013d;
    public static final int sure_to_empty_this = 0x7f0d013e;
    public static final int teacher = 0x7f0d013f;
    public static final int temporary_does_not = 0x7f0d0140;
    public static final int text_ack_msg = 0x7f0d0141;
    public static final int text_delivered_msg = 0x7f0d0142;
    public static final int the_current_group = 0x7f0d0143;
    public static final int the_current_network = 0x7f0d0144;
    public static final int title_about = 0x7f0d0145;
    public static final int title_about_contributors = 0x7f0d0146;
    public static final int title_about_feedback = 0x7f0d0147;
    public static final int title_about_new_features = 0x7f0d0148;
    public static final int title_forget_password = 0x7f0d0149;
    public static final int title_knowledge_map = 0x7f0d014a;
    public static final int title_login = 0x7f0d014b;
    public static final int title_register = 0x7f0d014c;
    public static final int title_user_edit = 0x7f0d014d;
    public static final int unable_to_connect = 0x7f0d014e;
    public static final int unable_to_get_loaction = 0x7f0d014f;
    public static final int user_card = 0x7f0d0150;
    public static final int user_name = 0x7f0d0151;
    public static final int video = 0x7f0d0152;
    public static final int voice = 0x7f0d0153;
    public static final int voice_call = 0x7f0d0154;
    public static final int wrong = 0x7f0d0155;
    public static final int yangshengqi = 0x7f0d0156;
    /**
     * Highest entry, at 0x157. That is far below 0xffff, so every constant stays within the 0x7f0d
     * range and none of them carries over into the next value of the second byte.
     */
    public static final int you_are_group = 0x7f0d0157;

	/**
	 * Public no-argument constructor. Every member is static, so an instance holds no data of its
	 * own, and callers read the ids through the class name.
	 */
	public R$string() {
	}
}
