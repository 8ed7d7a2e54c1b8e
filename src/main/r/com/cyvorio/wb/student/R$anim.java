/*
 * Maps each animation resource name to the int ID that the Android resource tools assign, so code
 * can pass a name such as fade_in to an API that loads or plays a view animation. Every value
 * shares the high bytes 0x7f04: 0x7f marks the app's own package, 0x04 the anim type, and the low
 * 16 bits number the entries from 0x0000 to 0x002b in the same order as the names are listed. The
 * fields are static final int constants, so callers compile the numbers into their own code and
 * must be rebuilt when these change.
 */
package com.cyvorio.wb.student;

public final class R$anim {
    public static final int anim_analyze_voice_playing = 0x7f040000;
    public static final int anim_dialog_enter = 0x7f040001;
    public static final int anim_dialog_exit = 0x7f040002;
    public static final int anim_interpolator = 0x7f040003;
    public static final int anim_like_add_one = 0x7f040004;
    public static final int anim_progressbar_loading = 0x7f040005;
    public static final int anim_rotate = 0x7f040006;
    public static final int anim_score_in = 0x7f040007;
    public static final int anim_score_out = 0x7f040008;
    public static final int anim_star_one = 0x7f040009;
    /**
     * Entries are numbered by sorting the names as text, not by meaning, so anim_star_three takes
     * 0x0009 + 1 = 0x000a and sits between anim_star_one and anim_star_two; stepping through the
     * star animations by adding one to an ID gives one, three, two.
     */
    public static final int anim_star_three = 0x7f04000a;
    public static final int anim_star_two = 0x7f04000b;
    public static final int fade_in = 0x7f04000c;
    public static final int fade_out = 0x7f04000d;
    public static final int head_in = 0x7f04000e;
    public static final int head_out = 0x7f04000f;
    public static final int hold = 0x7f040010;
    public static final int listview_down = 0x7f040011;
    public static final int listview_fade_in = 0x7f040012;
    public static final int listview_fade_out = 0x7f040013;
    public static final int listview_top_down = 0x7f040014;
    public static final int listview_top_up = 0x7f040015;
    public static final int listview_up = 0x7f040016;
    public static final int loading = 0x7f040017;
    public static final int push_bottom_in = 0x7f040018;
    public static final int push_bottom_out = 0x7f040019;
    public static final int push_top_in = 0x7f04001a;
    public static final int push_top_in2 = 0x7f04001b;
    public static final int push_top_out = 0x7f04001c;
    public static final int push_top_out2 = 0x7f04001d;
    public static final int rotate_round = 0x7f04001e;
    public static final int rotate_turn_round = 0x7f04001f;
    public static final int slide_down = 0x7f040020;
    public static final int slide_down_though_plus = 0x7f040021;
    public static final int slide_in_from_left = 0x7f040022;
    public static final int slide_in_from_right = 0x7f040023;
    public static final int slide_out_to_left = 0x7f040024;
    public static final int slide_out_to_right = 0x7f040025;
    public static final int slide_up = 0x7f040026;
    public static final int slide_up_though_plus = 0x7f040027;
    public static final int translate_to_bottom = 0x7f040028;
    public static final int translate_to_top = 0x7f040029;
    public static final int voice_from_icon = 0x7f04002a;
    public static final int voice_to_icon = 0x7f04002b;
}
