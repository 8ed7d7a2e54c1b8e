package com.cyvorio.wb.student.modules.gym.skill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.utils.ImageFetcher;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.SkillItem;

/**
 * The items of the skill list: icon and name; a locked one is faded and the guide's choice is marked.
 */
class ItemAdapter extends BaseListAdapter {

    ItemAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gym_skill, null);
        }
        SkillItem item = (SkillItem) getItem(position);
        ImageFetcher.getInstance().loadImage(item.iconUrl, (ImageView) convertView.findViewById(R.id.skill_icon),
                R.drawable.gym_skill_icon);
        ((TextView) convertView.findViewById(R.id.skill_name)).setText(item.name);
        convertView.setAlpha(item.unlockState == 1 ? 1f : 0.4f);
        convertView.setBackgroundResource(item.isSelected ? R.color.gym_level_2 : 0);
        return convertView;
    }
}
