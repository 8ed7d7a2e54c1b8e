/*
 * Fills each invited-friend row with the friend's name, a level label and the coins earned. Rows
 * alternate between two background colours by position, and bindItem casts each item to FriendCoin
 * before handing it to bindInviteItem.
 */
package com.cyvorio.wb.student.modules.profile;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.model.FriendCoin;
import com.cyvorio.wb.student.modules.common2.CoinDetailAdapter;
import com.cyvorio.wb.student.modules.common2.ViewHolder;

class InviteListAdapter extends CoinDetailAdapter{

    final InviteFragment inviteFragment;

    InviteListAdapter(InviteFragment inviteFragment) {
        this.inviteFragment = inviteFragment;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.layout_invite_item;
    }

    public void bindInviteItem(int position, ViewHolder viewHolder, FriendCoin friendCoin) {
        // Even positions (0, 2, 4…) get the white background and odd ones the other colour, which
        // gives the striped look.
        if(position % 2 == 0) {
            viewHolder.setBackgroundResource(R.id.item_panel, R.color.white_bg_color);
        } else {
            viewHolder.setBackgroundResource(R.id.item_panel, R.color.even_row_bg_color);
        }

        viewHolder.setText(R.id.name,friendCoin.userName);

        // Levels 0 to 4 show the "not yet level five" label; level 5 and above show the "reached
        // level five" label.
        if(friendCoin.level < 5) {
            viewHolder.setText(R.id.level,"未满五级");
        } else {
            viewHolder.setText(R.id.level,"已满五级");
        }
        // A plus sign goes in front of the coin count, so 20 coins shows as "+20".
        viewHolder.setText(R.id.coin, String.valueOf("+" + friendCoin.coinNum));
    }

    @Override
    public void bindItem(int position, ViewHolder viewHolder, Object item) {
        FriendCoin friendCoin = (FriendCoin) item;
        bindInviteItem(position, viewHolder, friendCoin);
    }
}
