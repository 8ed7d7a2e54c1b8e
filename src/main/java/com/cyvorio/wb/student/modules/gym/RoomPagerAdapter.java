/*
 * Shows one prebuilt page per room and fills each with the room's icon, name and minimum trophy
 * score. Tapping a page opens the room info at its index. The views and rooms lists are read in
 * parallel by position. The page count comes from views, so rooms must have at least as many
 * entries.
 */
package com.cyvorio.wb.student.modules.gym;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymTaskInfo;

import java.util.List;

/**
 * One page per room: its picture, name and the trophies it takes. Tapping a room opens the room
 * info at it.
 */
class RoomPagerAdapter extends PagerAdapter {
    private final MainGymFragment fragment;
    private final Context context;
    /**
     * Pages are reused from this list, not inflated, so each view is added to the pager and
     * removed from it over and over.
     */
    private final List<View> views;
    private final List<GymTaskInfo> rooms;

    RoomPagerAdapter(MainGymFragment fragment, Context context, List<View> views, List<GymTaskInfo> rooms) {
        this.fragment = fragment;
        this.context = context;
        this.views = views;
        this.rooms = rooms;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // The same view object returns at each instantiation, so destroyItem must have removed it
        // before it is added again.
        View view = views.get(position);
        GymTaskInfo room = rooms.get(position);
        ((ImageView) view.findViewById(R.id.room_icon)).setImageResource(GymLevelHelper.getTaskIcon(room.type));
        ((TextView) view.findViewById(R.id.room_name)).setText(room.name);
        ((TextView) view.findViewById(R.id.room_score)).setText(context.getString(R.string.gym_room_min_score, room.minScore));
        // Set again on each instantiation; the final position keeps the tap tied to this page's
        // index.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page index serves as the room index, matching selectedIndex from
                // MainGymPageChangeListener.
                fragment.openGymInfo(position);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
