/*
 * One award shown by the open-box dialog. It is a plain record whose fields are all final, filled
 * once by its constructors.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import com.cyvorio.wb.student.base.bean.WpListItem;

/**
 * One award screen of the open-box dialog: its type (0 coin, 1 diamond, 2 word package), icon,
 * title, description and count text.
 */
class AwardItem {
    final GymOpenBoxDialog dialog;
    final int type;
    final String iconUrl;
    final int iconResId;
    final String title;
    final String desc;
    final String countText;
    /**
     * Null for items built with the seven-argument constructor. Code that reads wpItem.level, as
     * ShowWordRewardDelayedRunnable does, needs an item built with the eight-argument one.
     */
    final WpListItem wpItem;

    AwardItem(GymOpenBoxDialog dialog, int type, String iconUrl, int iconResId, String title, String desc,
              String countText) {
        this(dialog, type, iconUrl, iconResId, title, desc, countText, null);
    }

    AwardItem(GymOpenBoxDialog dialog, int type, String iconUrl, int iconResId, String title, String desc,
              String countText, WpListItem wpItem) {
        this.dialog = dialog;
        this.type = type;
        this.iconUrl = iconUrl;
        this.iconResId = iconResId;
        this.title = title;
        this.desc = desc;
        this.countText = countText;
        this.wpItem = wpItem;
    }
}
