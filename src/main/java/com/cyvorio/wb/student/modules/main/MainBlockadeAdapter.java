/*
 * Builds the rows of the blockade list, where each item is a HurdleGroup. A group with exactly one
 * Hurdle fills the whole row with that Hurdle's texts, images and badge, and the whole row is
 * clickable; any other group gets a horizontal container with one tile per Hurdle, and each tile
 * is clickable on its own. Both kinds of row inflate the same layout and share one
 * BlockadeViewHolder, so each bind resets the visibility of the parts it does not use. Clicks
 * reach fragment.openGradeItem through the entry or child listener.
 */
package com.cyvorio.wb.student.modules.main;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.utils.ImageFetcher;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.Hurdle;
import com.cyvorio.wb.student.modules.blockade.model.HurdleGroup;

public class MainBlockadeAdapter extends BaseListAdapter {

    /**
     * The owning fragment is the inflation context, and the click listeners reach it to open a
     * Hurdle.
     */
    final MainBlockadeFragment fragment;

    public MainBlockadeAdapter(MainBlockadeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    // A group with a single hurdle uses the full-width row, otherwise the children are laid out side by side
    @Override
    public int getItemViewType(int position) {
        HurdleGroup group = (HurdleGroup) getItem(position);
        int count = group.items.size();
        // Any count other than one returns 2, so a group with 0 items and a group with 3 items
        // both get type 2.
        return count == 1 ? 1 : 2;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        int viewType = getItemViewType(position);
        BlockadeViewHolder viewHolder;

        // A new row is inflated and its views looked up once; a recycled row reuses the holder
        // from its tag, and because both types share the layout it may come from either kind of
        // row.
        if (view == null) {
            view = View.inflate(this.fragment.getActivity(), R.layout.layout_main_blockade_item, null);
            viewHolder = new BlockadeViewHolder(fragment);
            viewHolder.nameView = (TextView) view.findViewById(R.id.blockadename);
            viewHolder.descView = (TextView) view.findViewById(R.id.blockadedesc);
            viewHolder.infoView = (TextView) view.findViewById(R.id.blockadeinfo);
            viewHolder.avatarView = (ImageView) view.findViewById(R.id.blockade_avatar);
            viewHolder.badgeView = (ImageView) view.findViewById(R.id.blockade_item_badge);
            viewHolder.leftImage = (ImageView) view.findViewById(R.id.blockade_item_left_img);
            viewHolder.rightImage = (ImageView) view.findViewById(R.id.blockade_item_right_img);
            viewHolder.childContainer = (LinearLayout) view.findViewById(R.id.blockade_item_child_container);
            viewHolder.contentLayout = view.findViewById(R.id.blockade_content_container);
            view.setTag(viewHolder);
        } else {
            viewHolder = (BlockadeViewHolder) view.getTag();
        }

        HurdleGroup hurdleGroup = (HurdleGroup) getItem(position);
        switch (viewType) {
            case 1: {
                Hurdle hurdle = hurdleGroup.items.get(0);
                // Hides the child container and shows the full content, undoing what an earlier
                // type 2 bind left on this recycled view.
                viewHolder.childContainer.setVisibility(View.GONE);
                viewHolder.contentLayout.setVisibility(View.VISIBLE);
                viewHolder.badgeView.setVisibility(View.VISIBLE);
                viewHolder.rightImage.setVisibility(View.VISIBLE);
                viewHolder.nameView.setText(hurdle.hurdleName);
                viewHolder.infoView.setText(hurdle.playingString);
                viewHolder.descView.setText(hurdle.unreceivedString);
                ImageFetcher.getInstance().loadImage(hurdle.bgImageUrl, viewHolder.avatarView, R.drawable.icon_hurdled_default);
                ImageFetcher.getInstance().loadImage(hurdle.icon, viewHolder.leftImage, 0);
                ImageFetcher.getInstance().loadImage(hurdle.cornerIcon, viewHolder.rightImage, 0);
                view.setOnClickListener(new BlockadeEntryClickListener(this, hurdle));
                // This decides the badge's final visibility, overriding the earlier call: it shows
                // only when unreceived parses to 0, and a string that is not an integer makes
                // parseInt throw NumberFormatException.
                if (Integer.parseInt(hurdle.unreceived) == 0) {
                    viewHolder.badgeView.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.badgeView.setVisibility(View.GONE);
                }
                break;
            }
            case 2: {
                viewHolder.childContainer.setVisibility(View.VISIBLE);
                viewHolder.contentLayout.setVisibility(View.GONE);
                viewHolder.badgeView.setVisibility(View.GONE);
                viewHolder.rightImage.setVisibility(View.GONE);
                // Removes any row-wide listener left from a type 1 bind, so only the tiles respond
                // to clicks.
                view.setOnClickListener(null);
                if (viewHolder.childContainer != null) {
                    // Clears the tiles from an earlier bind; without this a recycled row would
                    // gain another set of tiles on each bind.
                    viewHolder.childContainer.removeAllViews();
                }
                for (int i = 0; i < hurdleGroup.items.size(); i++) {
                    Hurdle item = hurdleGroup.items.get(i);
                    // Tiles are inflated fresh on every bind and are never recycled, so each one
                    // looks up its own views.
                    View group = View.inflate(this.fragment.getActivity(), R.layout.layout_main_blockade_item, null);
                    TextView nameView = (TextView) group.findViewById(R.id.blockadename);
                    TextView descView = (TextView) group.findViewById(R.id.blockadedesc);
                    TextView infoView = (TextView) group.findViewById(R.id.blockadeinfo);
                    ImageView avatarView = (ImageView) group.findViewById(R.id.blockade_avatar);
                    ImageView badgeView = (ImageView) group.findViewById(R.id.blockade_item_badge);
                    ImageView leftImage = (ImageView) group.findViewById(R.id.blockade_item_left_img);
                    ImageView rightImage = (ImageView) group.findViewById(R.id.blockade_item_right_img);
                    nameView.setText(item.hurdleName);
                    infoView.setText(item.playingString);
                    descView.setText(item.unreceivedString);
                    ImageFetcher.getInstance().loadImage(item.bgImageUrl, avatarView, R.drawable.icon_hurdled_default);
                    ImageFetcher.getInstance().loadImage(item.icon, leftImage, 0);
                    avatarView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    ImageFetcher.getInstance().loadImage(item.cornerIcon, rightImage, 0);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    // Weight 1 on every tile splits the width left after the spacers equally, so
                    // three tiles each take a third of it.
                    layoutParams.weight = 1;
                    viewHolder.childContainer.addView(group, layoutParams);
                    if (Integer.parseInt(item.unreceived) == 0) {
                        badgeView.setVisibility(View.VISIBLE);
                    } else {
                        badgeView.setVisibility(View.GONE);
                    }
                    // Spacer between neighbouring children
                    if (i != hurdleGroup.items.size() - 1) {
                        // A group of n tiles gets n - 1 spacers, each 10 dp wide with height -1
                        // (MATCH_PARENT), so three tiles give five children: tile, spacer, tile,
                        // spacer, tile.
                        View view2 = new View(this.fragment.getActivity());
                        viewHolder.childContainer.addView(view2,
                                new LinearLayout.LayoutParams(UIUtils.dipToPx(10.0F), -1));
                    }
                    // Each tile gets its own listener bound to its own Hurdle, so a click opens
                    // that tile's item.
                    group.setOnClickListener(new BlockadeChildClickListener(this, item));
                }
                break;
            }
        }
        return view;
    }
}
