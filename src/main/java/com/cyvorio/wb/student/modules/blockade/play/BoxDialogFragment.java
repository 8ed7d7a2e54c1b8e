/*
 * Shows a box-opening dialog. onCreateImpl reads a serialized BoxData and a source string from the
 * arguments, and onCreateViewImpl inflates the layout and caches its child views.
 * onViewCreatedImpl records the screen width and starts the handler's message sequence. openBox
 * logs an event, plays a sound through the fragment's page helper and queues the next handler
 * step. onDestroyViewImpl stops any animation left on the shaking icon.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.blockade.model.BoxData;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

/**
 * 宝箱
 */
public class BoxDialogFragment extends BaseUIFragment {
    View contentView;
    View openButton;
    ImageView boxImage;
    TextView boxTitle;
    private RelativeLayout animLayout;
    private RelativeLayout resultLayout;
    private int screenWidth;
    ImageView resultImage;
    TextView resultText;
    TextView countText;
    ImageView shakeImage;
    View okButton;
    TextView titleText;
    TextView subtitleText;
    TextView priceText;
    View rootView;
    View rewardPanel;
    View rewardPanelBg;
    BoxData boxData;
    private String source;

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(false);
        setAnimationType(1);

        // boxData stays null when "box_key" is absent, and openBox reads boxData.type without a
        // check, so callers must supply this argument.
        if (getArguments() != null && getArguments().containsKey("box_key")) {
            boxData = (BoxData) getArguments().getSerializable("box_key");
        }

        if (getArguments() != null && getArguments().containsKey("box_source")) {
            source = getArguments().getString("box_source");
        }
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        contentView = View.inflate(getActivity(), R.layout.dialog_box_open_pk, null);
        openButton = contentView.findViewById(R.id.box_open_btn);
        boxImage = (ImageView) contentView.findViewById(R.id.box_item_pic);
        boxTitle = (TextView) contentView.findViewById(R.id.box_item_title);
        animLayout = (RelativeLayout) contentView.findViewById(R.id.box_anime_layout);
        resultLayout = (RelativeLayout) contentView.findViewById(R.id.box_result_layout);
        resultImage = (ImageView) contentView.findViewById(R.id.box_result_pic);
        resultText = (TextView) contentView.findViewById(R.id.box_result_desc);
        countText = (TextView) contentView.findViewById(R.id.box_result_num);
        shakeImage = (ImageView) contentView.findViewById(R.id.box_icon);
        okButton = contentView.findViewById(R.id.box_ok_btn);
        titleText = (TextView) contentView.findViewById(R.id.box_result_same_title);
        subtitleText = (TextView) contentView.findViewById(R.id.box_result_same_subtitle);
        priceText = (TextView) contentView.findViewById(R.id.box_result_sale_price);
        rootView = contentView.findViewById(R.id.box_result_layout_root);
        rewardPanel = contentView.findViewById(R.id.box_result_layout_open);
        rewardPanelBg = contentView.findViewById(R.id.box_result_layout_open_bg);
        return contentView;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        screenWidth = UIUtils.getScreenWidth(getActivity());
        // The first handler message is posted only after every view and screenWidth have been
        // assigned, and it runs 100 ms later rather than inside this callback.
        handler.sendEmptyMessageDelayed(1, 100L);
    }

    /**
     * 播放开箱音效，开始开箱子动画
     */
    private void openBox() {
        EventLogger.logEvent("through_result_open_box", null);
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/open_box.mp3", false);
        handler.sendEmptyMessageDelayed(2, 200L);
        // A type 3 box leaves the open button enabled so it can be tapped again; every other type
        // locks it after the first open.
        if (boxData.type != 3) {
            openButton.setEnabled(false);
        }
    }

    // 消息1：显示宝箱动画；消息2：开箱动画
    Handler handler = new BoxAnimHandler(this);

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        // Clearing the animation here stops it from running on a view that is being torn down.
        shakeImage.clearAnimation();
    }
}
