/*
 * Binds RankItem entries to ranking rows that show rank, avatar, name, school, score and level,
 * reusing row views through FriendRankViewHolder tags. The top three ranks show a medal icon in
 * place of the number, and the row that matches the signed-in user takes its avatar, name and
 * school from that user's local profile and gets a highlight background. Score and level are each
 * hidden when they carry no value.
 */
package com.cyvorio.wb.student.modules.blockade.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.RankItem;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.modules.common2.CommonUtils;

public class FriendRankAdapter extends BaseListAdapter {

    public FriendRankAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated once and its views cached; a recycled row reuses the cached
        // holder, so each view changed below is set in both branches.
        FriendRankViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.layout_friend_item, null);
            viewHolder = new FriendRankViewHolder(this);
            viewHolder.rootView = (RelativeLayout) convertView.findViewById(R.id.friend_root);
            viewHolder.rankText = (TextView) convertView.findViewById(R.id.rank_text);
            viewHolder.avatarView = (ImageView) convertView.findViewById(R.id.friend_avatar);
            viewHolder.rankIcon = (ImageView) convertView.findViewById(R.id.rank_icon);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.friend_name);
            viewHolder.schoolView = (TextView) convertView.findViewById(R.id.friend_school);
            viewHolder.scoreText = (TextView) convertView.findViewById(R.id.score_text);
            viewHolder.levelText = (TextView) convertView.findViewById(R.id.level_text);
            viewHolder.levelContainer = (LinearLayout) convertView.findViewById(R.id.level_container);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FriendRankViewHolder) convertView.getTag();
        }
        RankItem item = (RankItem) getItem(position);
        // The number text is always set, then hidden for ranks "1", "2" and "3", which show a
        // medal; any other rank string, null included, shows as text.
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
        UserItem currentUser = CommonUtils.getCurrentUser();
        // The current user is matched by comparing the local nickname with the item's studentId,
        // ignoring case; a match reads avatar, name and school from the local user instead of the
        // item.
        if (currentUser.nickname.equalsIgnoreCase(item.studentId)) {
            ImageLoader.getInstance().displayImage(currentUser.headPhoto, viewHolder.avatarView,
                    R.drawable.default_avatar, new DefaultImageOptions());
            viewHolder.nameView.setText(currentUser.userName);
            // The local school is shown only when both it and the item's school are non-empty.
            if (TextUtils.isEmpty(currentUser.school) || TextUtils.isEmpty(item.school)) {
                viewHolder.schoolView.setVisibility(View.GONE);
            } else {
                viewHolder.schoolView.setText(currentUser.school);
                viewHolder.schoolView.setVisibility(View.VISIBLE);
            }
            // Both branches set the background so a recycled row loses any highlight from an
            // earlier bind.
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
        // Negative scores hide the score view; zero and above are shown as text, so a score of 12
        // shows "12".
        if (item.score < 0) {
            viewHolder.scoreText.setVisibility(View.GONE);
        } else {
            viewHolder.scoreText.setVisibility(View.VISIBLE);
            viewHolder.scoreText.setText(item.score + "");
        }
        // Level text and its container follow the same check, so an empty or null level hides the
        // whole level area and a non-empty one shows both.
        if (TextUtils.isEmpty(item.level)) {
            viewHolder.levelText.setVisibility(View.GONE);
        } else {
            viewHolder.levelText.setText(item.level);
            viewHolder.levelText.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(item.level)) {
            viewHolder.levelContainer.setVisibility(View.GONE);
        } else {
            viewHolder.levelContainer.setVisibility(View.VISIBLE);
        }
        return convertView;
    }
}
