/*
 * Binds EnergyFriend records to rows of the energy friend list: avatar, name, score, level, and
 * accept and gift buttons whose state follows receiveAble and sendAble. Each bind attaches new
 * EnergyAcceptOneListener and EnergyGiftListener instances that carry the row's friend and holder,
 * and these pass taps on to the fragment.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.modules.blockade.model.EnergyFriend;

class EnergyAdapter extends BaseListAdapter {
    final BlockadeEnergyFragment fragment;
    /**
     * Context used to inflate rows.
     */
    private Context context;

    public EnergyAdapter(BlockadeEnergyFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        EnergyHolder energyHolder;
        // Child views are looked up once per inflated row and cached in the holder stored in the
        // tag.
        if (view == null) {
            view = View.inflate(this.context, R.layout.layout_energy_friend_item, null);
            energyHolder = new EnergyHolder(this);
            energyHolder.icon = (ImageView) view.findViewById(R.id.energy_friend_icon);
            energyHolder.name = (TextView) view.findViewById(R.id.energy_friend_name);
            energyHolder.points = (TextView) view.findViewById(R.id.energy_friend_score);
            energyHolder.count = (TextView) view.findViewById(R.id.energy_friend_level);
            energyHolder.acceptButton = (TextView) view.findViewById(R.id.energy_friend_accept);
            energyHolder.giftButton = (TextView) view.findViewById(R.id.energy_friend_send);
            view.setTag(energyHolder);
        } else {
            energyHolder = (EnergyHolder) view.getTag();
        }
        EnergyFriend energyFriend = (EnergyFriend) getItem(i);
        ImageLoader.getInstance().displayImage(energyFriend.headPhoto, energyHolder.icon, R.drawable.default_msg_headphoto, new DefaultImageOptions());
        energyHolder.name.setText(energyFriend.userName + "");
        // A score of 120 shows as "积分：120".
        energyHolder.points.setText("积分：" + energyFriend.score);
        energyHolder.count.setText(energyFriend.level + "");
        // When accept is offered, enabled and clickable are set again, because a tap on accept
        // turns clickable off and the row view may be reused. A hidden accept button keeps the
        // rest of its state.
        if (energyFriend.receiveAble == 0) {
            energyHolder.acceptButton.setVisibility(View.INVISIBLE);
        } else {
            energyHolder.acceptButton.setEnabled(true);
            energyHolder.acceptButton.setClickable(true);
            energyHolder.acceptButton.setVisibility(View.VISIBLE);
        }
        // When sendAble is 0, gift is disabled and shows the sent label. Otherwise it is
        // re-enabled, made clickable again after an earlier tap, and labelled to send.
        if (energyFriend.sendAble == 0) {
            energyHolder.giftButton.setEnabled(false);
            energyHolder.giftButton.setText("已赠送");
        } else {
            energyHolder.giftButton.setEnabled(true);
            energyHolder.giftButton.setClickable(true);
            energyHolder.giftButton.setText("赠送");
        }
        // Derived from the visibility just set: "0" when accept is visible,
        // "1" when hidden. It is sent with the gift request.
        String acceptFlag = energyHolder.acceptButton.getVisibility() == View.VISIBLE ? "0" : "1";
        // The listeners are rebuilt on each bind so that a recycled row never acts on its previous
        // friend.
        energyHolder.acceptButton.setOnClickListener(new EnergyAcceptOneListener(this, energyHolder, energyFriend));
        energyHolder.giftButton.setOnClickListener(new EnergyGiftListener(this, energyHolder, energyFriend, acceptFlag));
        return view;
    }
}
