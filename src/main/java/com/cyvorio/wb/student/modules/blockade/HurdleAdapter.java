/*
 * Binds each Hurdle in the list to a reused row view, choosing the button state, labels and star
 * images from the hurdle's state and collected stars. getView inflates a row once, caches its
 * child views in a HurdleViewHolder stored as the view's tag, and rebinds them on every call. Each
 * bind attaches fresh click listeners: HurdleClickListener gets the current hurdle plus the one at
 * the next position, and PKClickListener gets the current hurdle. Both listeners reach back
 * through the shared fragment field to check energy, show dialogs and open new fragments.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.Hurdle;

class HurdleAdapter extends BaseListAdapter {

    /**
     * Host fragment shared with the click listeners, which use it for the activity, the energy
     * check and showing new fragments; getView also inflates rows with its activity.
     */
    final BlockadeHurdleFragment fragment;

    public HurdleAdapter(BlockadeHurdleFragment fragment,Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Child views are looked up only for a new row; a recycled row brings its holder back
        // through the tag, so every branch below must reset each view it changes.
        HurdleViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new HurdleViewHolder(fragment);
            convertView = View.inflate(fragment.getActivity(), R.layout.layout_hurdle_item, null);
            viewHolder.statusText = (TextView) convertView.findViewById(R.id.hurdle_status_name);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.hurdle_item_name);
            viewHolder.hurdleImage = (ImageView) convertView.findViewById(R.id.hurdleImage);
            viewHolder.starOne = (ImageView) convertView.findViewById(R.id.star1);
            viewHolder.starTwo = (ImageView) convertView.findViewById(R.id.star2);
            viewHolder.starThree = (ImageView) convertView.findViewById(R.id.star3);
            viewHolder.skipButton = (Button) convertView.findViewById(R.id.skip_btn);
            viewHolder.playButton = (Button) convertView.findViewById(R.id.blockade_btn);
            viewHolder.rootView = convertView.findViewById(R.id.hurdle_item_root);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HurdleViewHolder) convertView.getTag();
        }

        Hurdle hurdleInfo = (Hurdle) getItem(position);
        // Item after this one, handed to the play listener so the play screen can learn the
        // following hurdle; that listener checks it for null before using it.
        Hurdle next = (Hurdle) getItem(position + 1);

        viewHolder.statusText.setText(hurdleInfo.hurdleName);
        // State picks the row look: 0 hides the info area, disables play and hides skip; 1 and 2
        // both enable play and refresh the stars, and only 2 shows the skip button. Any other
        // state matches no branch, so the row keeps whatever the previous binding of this recycled
        // view set.
        if (hurdleInfo.state == 0) {
            viewHolder.rootView.setVisibility(View.GONE);
            viewHolder.starThree.setVisibility(View.VISIBLE);
            viewHolder.playButton.setEnabled(false);
            viewHolder.playButton.setText("未开启");
            viewHolder.skipButton.setVisibility(View.GONE);
        } else if (hurdleInfo.state == 1) {
            setStarImages(viewHolder, hurdleInfo.collectStar);
            viewHolder.rootView.setVisibility(View.VISIBLE);
            viewHolder.starThree.setVisibility(View.GONE);
            viewHolder.playButton.setEnabled(true);
            viewHolder.playButton.setText("闯关");
            viewHolder.skipButton.setVisibility(View.GONE);
        } else if (hurdleInfo.state == 2) {
            setStarImages(viewHolder, hurdleInfo.collectStar);
            viewHolder.rootView.setVisibility(View.VISIBLE);
            viewHolder.starThree.setVisibility(View.GONE);
            viewHolder.playButton.setEnabled(true);
            viewHolder.playButton.setText("闯关");
            viewHolder.skipButton.setVisibility(View.VISIBLE);
        }

        viewHolder.playButton.setOnClickListener(new HurdleClickListener(this, next, hurdleInfo));
        viewHolder.skipButton.setOnClickListener(new PKClickListener(this, hurdleInfo));
        // Level number is 1-based, so position 0 shows as level 1 and position 4 as level 5.
        viewHolder.nameText.setText("第" + (position + 1) + "关");
        return convertView;
    }

    /**
     * Lights images in the order hurdleImage, starOne, starTwo, one per collected star; for
     * example star 2 lights hurdleImage and starOne and grays starTwo. starThree is not touched
     * here, and values outside 0 to 3 leave all three images as they were.
     */
    private void setStarImages(HurdleViewHolder viewHolder, int star) {
        switch (star) {
            case 0:
                viewHolder.hurdleImage.setImageResource(R.drawable.icon_blockade_star_gray);
                viewHolder.starOne.setImageResource(R.drawable.icon_blockade_star_gray);
                viewHolder.starTwo.setImageResource(R.drawable.icon_blockade_star_gray);
                break;
            case 1:
                viewHolder.hurdleImage.setImageResource(R.drawable.icon_blockade_star_light);
                viewHolder.starOne.setImageResource(R.drawable.icon_blockade_star_gray);
                viewHolder.starTwo.setImageResource(R.drawable.icon_blockade_star_gray);
                break;
            case 2:
                viewHolder.hurdleImage.setImageResource(R.drawable.icon_blockade_star_light);
                viewHolder.starOne.setImageResource(R.drawable.icon_blockade_star_light);
                viewHolder.starTwo.setImageResource(R.drawable.icon_blockade_star_gray);
                break;
            case 3:
                viewHolder.hurdleImage.setImageResource(R.drawable.icon_blockade_star_light);
                viewHolder.starOne.setImageResource(R.drawable.icon_blockade_star_light);
                viewHolder.starTwo.setImageResource(R.drawable.icon_blockade_star_light);
                break;
            default:
                break;
        }
    }
}
