/*
 * An answer option whose title, subtitle and check icon are looked up after inflation. setContent
 * fills the text and background; setSelectResult then marks the option right or wrong by hiding
 * the title, showing the check and swapping the background and icon.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.utils.TextHelper;

/**
 * 竞技场选项类
 */
public class GymOptionView extends RelativeLayout {

    // 描述信心
    private TextView tvSubtitle;
    // 内容信息
    private TextView tvTitle;
    // 对勾信息
    private ImageView ivCheck;

    public GymOptionView(Context context) {
        super(context);
    }

    public GymOptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Children are found only here, so the methods below need the view to have been inflated
        // from XML.
        tvTitle = (TextView) findViewById(R.id.gym_answer_answer_title);
        tvSubtitle = (TextView) findViewById(R.id.gym_answer_answer_subtitle);
        ivCheck = (ImageView) findViewById(R.id.gym_answer_check_iv);
    }

    /**
     * 设置选项文字内容
     * @param title  选项文字内容
     * @param subtitle  描述信息
     * @param bgResId  背景资源
     */
    public void setContent(String title, String subtitle, int bgResId) {
        if (tvTitle != null) {
            TextHelper.setText(tvTitle, title);
        }
        if (tvSubtitle != null) {
            TextHelper.setText(tvSubtitle, subtitle);
        }
        setBackgroundResource(bgResId);
    }

    /**
     * 设置选项选择结果
     * @param result true，正确结果，false，错误结果
     */
    public void setSelectResult(boolean result) {
        if (tvSubtitle != null) {
            tvSubtitle.setTextColor(getResources().getColor(R.color.color_a5));
        }
        // Unlike setContent, this method does not null-check tvTitle or ivCheck.
        tvTitle.setVisibility(View.INVISIBLE);
        ivCheck.setVisibility(View.VISIBLE);
        if (result) {
            setBackgroundResource(R.drawable.bg_answer_yes);
            ivCheck.setImageResource(R.drawable.icon_answer_yes);
        } else {
            setBackgroundResource(R.drawable.bg_answer_error);
            ivCheck.setImageResource(R.drawable.icon_answer_no);
        }
    }

    /**
     * Shows the check alone, keeping the current background and icon.
     */
    public void showCheck() {
        ivCheck.setVisibility(View.VISIBLE);
    }
}
