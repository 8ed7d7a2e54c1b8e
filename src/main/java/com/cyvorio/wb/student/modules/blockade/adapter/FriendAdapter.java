/*
 * Binds RankItem entries to ranking rows, reusing row views through FriendViewHolder tags. The top
 * three ranks show a medal icon in place of the number, and the row that matches the signed-in
 * user is drawn from that user's own profile with a highlight background. Each row ends with two
 * numbers taken from the item's pkAddIntegral and winTimes fields.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.RankItem;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

public class FriendAdapter extends BaseListAdapter {

    public FriendAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated once and its views cached; a recycled row reuses the cached
        // holder, which is why every branch below sets visibility both ways.
        FriendViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_friend_rank_item, null);
            viewHolder = new FriendViewHolder(this);
            viewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.friend_root);
            viewHolder.rankText = (TextView) convertView.findViewById(R.id.rank_text);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.friend_avatar);
            viewHolder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.friend_name);
            viewHolder.schoolView = (TextView) convertView.findViewById(R.id.friend_school);
            viewHolder.primaryStatText = (TextView) convertView.findViewById(R.id.primary_stat);
            viewHolder.secondaryStatText = (TextView) convertView.findViewById(R.id.secondary_stat);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FriendViewHolder) convertView.getTag();
        }
        RankItem item = (RankItem) getItem(position);
        // The number text is set even for the top three, where it is then hidden. rank is matched
        // as a string: "1", "2" and "3" swap the number for a medal icon, and any other value,
        // null included, shows the number.
        viewHolder.rankText.setText(item.rank + "");
        if ("1".equals(item.rank)) {
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
            viewHolder.rankText.setVisibility(View.GONE);
            viewHolder.rankIcon.setImageResource(R.drawable.icon_live_rank_first);
        } else  if ("2".equals(item.rank)) {
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
            viewHolder.rankText.setVisibility(View.GONE);
            viewHolder.rankIcon.setImageResource(R.drawable.icon_live_rank_second);
        } else  if ("3".equals(item.rank)) {
            viewHolder.rankIcon.setVisibility(View.VISIBLE);
            viewHolder.rankText.setVisibility(View.GONE);
            viewHolder.rankIcon.setImageResource(R.drawable.icon_live_rank_third);
        } else {
            viewHolder.rankIcon.setVisibility(View.GONE);
            viewHolder.rankText.setVisibility(View.VISIBLE);
        }
        // The current user is found by comparing the local user's nickname with the item's
        // studentId, ignoring case; a match takes avatar, name and school from the local user
        // rather than from the ranking item.
        UserItem currentUser = CommonUtils.getCurrentUser();
        if (currentUser.nickname.equalsIgnoreCase(item.studentId)) {
            ImageLoader.getInstance().displayImage(currentUser.headPhoto, viewHolder.avatarView,
                    R.drawable.default_avatar, new DefaultImageOptions());
            viewHolder.nameView.setText(currentUser.userName);
            // For the current user the school line needs both the local school and the item's
            // school to be non-empty, yet it shows the local one.
            if (TextUtils.isEmpty(currentUser.school) || TextUtils.isEmpty(item.school)) {
                viewHolder.schoolView.setVisibility(View.GONE);
            } else {
                viewHolder.schoolView.setText(currentUser.school);
                viewHolder.schoolView.setVisibility(View.VISIBLE);
            }
            // Background is set in both branches because a recycled row may carry the highlight
            // from an earlier bind.
            viewHolder.rootView.setBackgroundResource(R.color.item_rank_my);
        } else {
            ImageLoader.getInstance().displayImage(item.headPhoto, viewHolder.avatarView,
                    R.drawable.default_avatar, new DefaultImageOptions());
            viewHolder.nameView.setText(item.userName);
            if (TextUtils.isEmpty(item.school)) {
                viewHolder.schoolView.setVisibility(View.GONE);
            } else {
                viewHolder.schoolView.setText(item.school);
                viewHolder.schoolView.setVisibility(View.VISIBLE);
            }
            viewHolder.rootView.setBackgroundResource(R.color.bg_list_item);
        }

        // Concatenating with an empty string makes sure setText receives text whatever the field
        // types are.
        viewHolder.primaryStatText.setText(item.pkAddIntegral + "");
        viewHolder.secondaryStatText.setText(item.winTimes + "");
        return convertView;
    }
}
