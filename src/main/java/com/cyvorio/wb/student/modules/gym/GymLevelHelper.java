/*
 * Maps levels, box types and room ids to resource ids, names, sound paths and a PK page theme, and
 * sends share content to a platform. Each lookup clamps an out-of-range input to the nearest end
 * of its table instead of throwing. Levels, box types and task types count from 1, so they are
 * shifted down by one before indexing. The option, blank and submit tables are indexed by room id
 * directly, with training at index 0. All members are static reads of fixed arrays, so calls need
 * no order and keep no state.
 */
package com.cyvorio.wb.student.modules.gym;

import android.app.Activity;
import android.graphics.Color;

import com.cyvorio.base.service.share.ShareContent;
import com.cyvorio.base.service.share.ShareService;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.gym.GymTheme;

/**
 * The gym's look by room, box type and word-package level (1 to 3), and its sharing.
 */
public class GymLevelHelper {

    /**
     * Indexed by level minus one, so level 1 is the first name and level 3 the last; the three
     * level tables below share this order.
     */
    private static final String[] LEVEL_NAMES = {"普通", "稀有", "史诗"};

    private static final int[] LEVEL_CIRCLE_BGS = {R.color.gym_level_1, R.color.gym_level_2, R.color.gym_level_3};

    private static final int[] LEVEL_PROGRESS_BGS = {R.drawable.gym_level_progress_1, R.drawable.gym_level_progress_2,
            R.drawable.gym_level_progress_3};

    /**
     * Box types 1 to 6 map to the six closed images, in the same order as the open images below.
     */
    private static final int[] BOX_IMAGES = {R.drawable.gym_box_1, R.drawable.gym_box_2, R.drawable.gym_box_3,
            R.drawable.gym_box_4, R.drawable.gym_box_5, R.drawable.gym_box_6};

    private static final int[] OPEN_BOX_IMAGES = {R.drawable.gym_box_open_1, R.drawable.gym_box_open_2,
            R.drawable.gym_box_open_3, R.drawable.gym_box_open_4, R.drawable.gym_box_open_5, R.drawable.gym_box_open_6};

    private static final int[] TASK_ICONS = {R.drawable.gym_room_1, R.drawable.gym_room_2, R.drawable.gym_room_3};

    /** Option, blank and submit colours of the rooms; index 0 is training (gymId -1). */
    private static final int[] OPTION_BGS = {R.color.gym_training_option, R.color.gym_room_1_option,
            R.color.gym_room_2_option, R.color.gym_room_3_option};

    private static final int[] BLANK_BGS = {R.color.gym_training_blank, R.color.gym_room_1_blank,
            R.color.gym_room_2_blank, R.color.gym_room_3_blank};

    private static final int[] SUBMIT_BGS = {R.color.gym_training_submit, R.color.gym_room_1_submit,
            R.color.gym_room_2_submit, R.color.gym_room_3_submit};

    /**
     * Keeps index in 0..length-1: values below the range give the first entry, above it the last.
     */
    private static int pick(int[] values, int index) {
        // Min caps the index at the last slot and max lifts negatives to 0: with three entries, -1
        // gives values[0] and 7 gives values[2]. The array must not be empty, since the clamped
        // index is then 0, which an empty array lacks.
        return values[Math.max(0, Math.min(values.length - 1, index))];
    }

    public static String getLevelName(int level) {
        // Same clamp as pick, written out because pick takes only int arrays: level 2 gives index
        // 1, and level 0 gives index 0.
        return LEVEL_NAMES[Math.max(0, Math.min(LEVEL_NAMES.length - 1, level - 1))];
    }

    public static int getLevelCircleBg(int level) {
        return pick(LEVEL_CIRCLE_BGS, level - 1);
    }

    public static int getProgressBgRes(int level) {
        return pick(LEVEL_PROGRESS_BGS, level - 1);
    }

    public static int getBoxImage(int type) {
        return pick(BOX_IMAGES, type - 1);
    }

    public static int getOpenBoxImage(int type) {
        return pick(OPEN_BOX_IMAGES, type - 1);
    }

    public static int getBoxIcon(int type) {
        return getBoxImage(type);
    }

    public static int getTaskIcon(int type) {
        return pick(TASK_ICONS, type - 1);
    }

    /**
     * The sound announcing a PK in a room of this level.
     */
    public static String getLevelSound(int level) {
        // The level is clamped to 1..3 before it goes into the path, so level 0 plays
        // gym_level_1.mp3 and level 5 plays gym_level_3.mp3.
        return "music/gym/gym_level_" + Math.max(1, Math.min(3, level)) + ".mp3";
    }

    public static int getOptionBackground(int gymId) {
        // Negative ids, such as training's -1, go to index 0. Rooms 1 to 3 index their own entry,
        // and ids above 3 clamp to room 3's colour.
        return pick(OPTION_BGS, gymId < 0 ? 0 : gymId);
    }

    public static int getBlankBackground(int gymId) {
        return pick(BLANK_BGS, gymId < 0 ? 0 : gymId);
    }

    public static int getSubmitEnabledBackground(int gymId) {
        return pick(SUBMIT_BGS, gymId < 0 ? 0 : gymId);
    }

    public static int getSubmitDisabledBackground(int gymId) {
        // The id is not read, so every room gets the same disabled colour.
        return R.color.gym_submit_disabled;
    }

    /**
     * The PK page colours of room gymId (1 to 3; others take the nearest).
     */
    public static GymTheme getTheme(int gymId) {
        // Training (-1) and 0 take room 1's colours, and 4 or more take room 3's.
        int room = Math.max(1, Math.min(3, gymId));
        GymTheme theme = new GymTheme();
        // Both side images and the message background use the same side colour list for the room.
        theme.leftImage = pick(new int[]{R.color.gym_room_1_side, R.color.gym_room_2_side, R.color.gym_room_3_side}, room - 1);
        theme.rightImage = theme.leftImage;
        theme.topTopBg = pick(new int[]{R.color.gym_room_1_top, R.color.gym_room_2_top, R.color.gym_room_3_top}, room - 1);
        theme.topMidBg = pick(new int[]{R.color.gym_room_1_mid, R.color.gym_room_2_mid, R.color.gym_room_3_mid}, room - 1);
        theme.topBottomBg = theme.topTopBg;
        theme.messageBg = pick(new int[]{R.color.gym_room_1_side, R.color.gym_room_2_side, R.color.gym_room_3_side}, room - 1);
        theme.bottomBg = pick(new int[]{R.color.gym_room_1_bottom, R.color.gym_room_2_bottom, R.color.gym_room_3_bottom}, room - 1);
        theme.waveBg = theme.topMidBg;
        theme.dividerBg = theme.bottomBg;
        theme.lockedCardImage = R.drawable.gym_card_locked;
        // Unlike the other fields, this holds a colour value itself, not a resource id.
        theme.progressTextColor = pick(new int[]{Color.WHITE, Color.YELLOW, Color.CYAN}, room - 1);
        return theme;
    }

    /**
     * Shares the content to the platform a share item names ("WX", "WXPYQ", "QQ", "QQZone").
     */
    public static void share(Activity activity, String platform, ShareContent content) {
        // With no activity or no content, nothing is shared.
        if (activity == null || content == null) {
            return;
        }
        // The cast relies on the activity returning a ShareService for this name.
        ShareService service = (ShareService) activity.getSystemService("service_share");
        // The literal is on the left of equals, so a null or unknown platform matches no branch
        // and nothing is shared.
        if ("WX".equals(platform)) {
            service.shareToWeChat(activity, content, null);
        } else if ("WXPYQ".equals(platform)) {
            service.shareToWeChatMoments(activity, content, null);
        } else if ("QQ".equals(platform)) {
            service.shareToQQ(activity, content, null);
        } else if ("QQZone".equals(platform)) {
            service.shareToQZone(activity, content, null);
        }
    }
}
