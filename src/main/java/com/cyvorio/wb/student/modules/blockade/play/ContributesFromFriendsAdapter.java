/*
 * Binds FriendCoin rows into the coin-detail list of ContributesFromFriendsFragment using the
 * contribute list item layout. bindItem overrides the base adapter's hook: it casts each row
 * object to FriendCoin, then fills in the name, the level label and the coin count.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.model.FriendCoin;
import com.cyvorio.wb.student.modules.common2.CoinDetailAdapter;
import com.cyvorio.wb.student.modules.common2.ViewHolder;

class ContributesFromFriendsAdapter extends CoinDetailAdapter {
    final ContributesFromFriendsFragment owner;

    ContributesFromFriendsAdapter(ContributesFromFriendsFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.layout_coin_contribute_list_item;
    }

    public void bindContributor(int index, ViewHolder viewHolder, FriendCoin contributor) {
        // Even indexes get the light background and odd ones the deep one, so rows 0, 2 and 4
        // alternate with rows 1, 3 and 5.
        if (index % 2 == 0) {
            viewHolder.setBackgroundResource(R.id.item_layout, R.drawable.item_background);
        } else {
            viewHolder.setBackgroundResource(R.id.item_layout, R.drawable.item_background_deep);
        }
        viewHolder.setText(R.id.tv_friend_name, contributor.userName);
        // Any level below 5 gets the first label, and level 5 or higher gets the second.
        if (contributor.level < 5) {
            viewHolder.setText(R.id.tv_friend_level, "未满五级");
        } else {
            viewHolder.setText(R.id.tv_friend_level, "已满五级");
        }
        // Prefixes a plus sign, so a coinNum of 30 shows as +30.
        viewHolder.setText(R.id.tv_coin_num, (String.valueOf("+" + contributor.coinNum)));
    }

    @Override
    public void bindItem(int index, ViewHolder viewHolder, Object obj) {
        bindContributor(index, viewHolder, (FriendCoin) obj);
    }
}
