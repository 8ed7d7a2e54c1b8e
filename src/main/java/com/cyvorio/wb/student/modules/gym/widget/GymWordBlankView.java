/*
 * A fill-in-the-blank question view that turns the question's blank template into a row of
 * tappable answer slots and its option characters into a two-row grid of tiles. Tapping a tile
 * records its character in filledAnswers for the first free slot and flies a shared floating label
 * from tile to slot. The submit button is enabled only once every slot holds a character.
 * checkAnswer rebuilds the answer string from the slots, marks each slot green or red and stores
 * the string on the question, while renderBlanks redraws a finished question as the user's row
 * above the correct row.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.gym.GymLevelHelper;
import com.cyvorio.wb.student.modules.gym.service.GymService;
import com.cyvorio.wb.student.modules.gym.pk.GymPkInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * 填空题
 *
 */
public class GymWordBlankView extends RelativeLayout{

    /**
     * Picks the level-themed backgrounds from GymLevelHelper; bind forces it to -1 in training
     * mode.
     */
    private int gymID;

    TextView submitButton;
    TextView flyText;
    /**
     * Slot TextViews in left-to-right order; position i matches key i in filledAnswers and
     * character i of rightAnswer.
     */
    List answerViews = new ArrayList();
    /**
     * Option tiles in string order, head row first, then tail row.
     */
    List optionViews = new ArrayList();

    private LinearLayout answerLayout;
    private LinearLayout blankLayout;

    /**
     * Maps slot index to the chosen character, with "" meaning empty. This map is the record of
     * answers: slot text can be cleared by animations, and restoreAnswers rewrites the slots from
     * it.
     */
    HashMap filledAnswers = new HashMap();
    /**
     * Set by getAutoSubmitAnswer so later taps in fillAnswer are ignored; bind resets it for the
     * next question.
     */
    boolean autoSubmitting = false;

    Question blankItem;

    GymPkInfo pkInfo;

    GifImageView gifView;

    public GymWordBlankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        GymService service = (GymService) getContext().getSystemService("com.knownbox.wb.student_gym_service");
    }

    @Override
    protected void onFinishInflate() {
        // Looks up the child views by id; bind and every later method use these fields, so bind
        // must not run before inflation finishes.
        super.onFinishInflate();
        answerLayout = (LinearLayout) findViewById(R.id.question_item_blank_answer_layout);
        blankLayout = (LinearLayout) findViewById(R.id.question_item_blank_layout);
        flyText = (TextView) findViewById(R.id.question_item_blank_fly_text);
        submitButton = (TextView) findViewById(R.id.question_item_blank_submit_btn);
        gifView = (GifImageView) findViewById(R.id.question_blank_fill_word_gif);
    }


    /**
     * 以Gym难度颜色走，还是练习颜色走
     * @param gymID
     */
    public void setGymID(int gymID) {
        this.gymID = gymID;
    }

    public void bind(Question blankItem, int mode, GymPkInfo pkInfo) {
        // 训练模式，用练习的颜色。
        if (mode == AnswerMode.TRAINING.getCode()) {
            // The mode check runs before the layouts are built because layoutAnswerSlots reads
            // gymID when it picks the slot background.
            gymID = -1;
        }

        // The map is cleared first because updateSubmitState loops to filledAnswers.size(); keys
        // left from a question with more slots would otherwise still count.
        filledAnswers.clear();
        autoSubmitting = false;
        gifView.setVisibility(GONE);
        this.blankItem = blankItem;
        layoutAnswerSlots(blankItem.blankContent);
        // Commas are stripped so each remaining character becomes one tile, e.g. "a,b,c" gives
        // three tiles a, b, c.
        layoutOptions(blankItem.blankOptions.replaceAll(",", ""));

        this.pkInfo = pkInfo;
        submitButton.setOnClickListener(new SubmitListener(this));

        // 动态设置
        StateListDrawable stateListDrawable = new StateListDrawable();
        // The enabled state is added before the empty state set, because the first matching entry
        // wins and the empty set matches every state.
        stateListDrawable.addState(new int[] {android.R.attr.state_enabled},
                getResources().getDrawable(GymLevelHelper.getSubmitEnabledBackground(gymID)));
        stateListDrawable.addState(new int[] {},
                getResources().getDrawable(GymLevelHelper.getSubmitDisabledBackground(gymID)));
        submitButton.setBackgroundDrawable(stateListDrawable);
        // Starts disabled; updateSubmitState enables it once every slot is filled.
        submitButton.setEnabled(false);
    }

    /**
     * Redraws a finished question: the top row shows the user's characters, and the bottom row,
     * switched to horizontal in place of the option grid, shows the correct ones. Each underscore
     * in blankContent advances index, so the k-th underscore reads character k of userAnswer and
     * rightAnswer. For example, blankContent "c_t", rightAnswer "a" and userAnswer "o" give c, o
     * (red), t on top and c, a, t below. Both strings need at least as many characters as there
     * are underscores.
     */
    public void renderBlanks(Question oralItem) {
        String strRender = oralItem.blankContent;
        String answer = oralItem.rightAnswer;
        String userAnswer = oralItem.userAnswer;
        int index = 0;

        answerLayout.removeAllViews();
        blankLayout.removeAllViews();
        blankLayout.setOrientation(LinearLayout.HORIZONTAL);

        for (int i = 0; i < strRender.length(); i ++) {

            // 添加用户答案
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = params.rightMargin = UIUtils.dip2px(1);

            TextView userAnswerText = createCell();
            TextView textView = createCell();
            // The correct-answer row uses 23sp, smaller than the 27sp that createCell sets.
            textView.setTextSize(23f);
            if ("_".equals(strRender.substring(i, i + 1))) {
                int userIndex = index;

                index ++;
                // An "_" in userAnswer marks a slot left unanswered; its cell stays blank but is
                // still compared and coloured.
                if (!"_".equals(userAnswer.substring(userIndex, userIndex + 1))) {
                    userAnswerText.setText(String.valueOf(userAnswer.charAt(userIndex)));
                }
                userAnswerText.setTextColor(getResources().getColor(R.color.color_22));
                if (userAnswer.charAt(userIndex) == answer.charAt(userIndex)) {
                    userAnswerText.setBackgroundResource(R.drawable.bg_blank_dotted_green);
                } else {
                    userAnswerText.setBackgroundResource(R.drawable.bg_blank_dotted_red);
                }
                textView.setText(String.valueOf(answer.charAt(userIndex)));
                textView.setTextColor(getResources().getColor(R.color.color_b1));
            } else {
                userAnswerText.setText(String.valueOf(strRender.charAt(i)));
                textView.setText(String.valueOf(strRender.charAt(i)));
            }

            answerLayout.addView(userAnswerText, params);
            blankLayout.addView(textView, params);
        }
        submitButton.setVisibility(GONE);
    }

    //填写答案空格
    private void layoutAnswerSlots(String strOption) {
        answerLayout.removeAllViews();
        answerViews.clear();
        int index = strOption.indexOf("_");
        int filledAnswerIndex = 0;
        while (index != -1) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = params.rightMargin = UIUtils.dip2px(1);

            //空间左边的内容
            String strAnswer = strOption.substring(0, index);
            TextView textView = createCell();
            textView.setText(strAnswer);
            answerLayout.addView(textView, params);

            TextView answerStub = createCell();
            answerStub.setBackgroundResource(GymLevelHelper.getBlankBackground(gymID));
            // Seeds "" for each slot so that filledAnswers.size() equals the slot count, with keys
            // running from 0.
            filledAnswers.put(filledAnswerIndex, "");
            filledAnswerIndex++;
            answerLayout.addView(answerStub, params);
            answerStub.setOnClickListener(new AnswerSlotListener(this, answerStub));
            answerViews.add(answerStub);
            strOption = strOption.substring(index + 1);
            index = strOption.indexOf("_");
        }

        // Adds whatever follows the last underscore, and skips it when the template ends with an
        // underscore.
        if (strOption.length() > 0) {
            TextView textView = createCell();
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.leftMargin = params.rightMargin = UIUtils.dip2px(1);
            textView.setText(strOption);
            answerLayout.addView(textView, params);
        }

    }

    //选择答案
    private void layoutOptions(String strOptions) {
        optionViews.clear();
        blankLayout.removeAllViews();

        int headSize;
        if(strOptions.length() % 2 == 0) {
            headSize = strOptions.length() / 2;
        } else {
            headSize = strOptions.length() / 2 + 1;
        }
        int index = 0;

        LinearLayout headLayout = new LinearLayout(getContext());
        while (index < headSize) {
            TextView optionView = createCell();
            optionView.setBackgroundResource(R.drawable.bg_word_answer);
            optionView.setText(strOptions.substring(index, index + 1));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    UIUtils.dip2px(45), UIUtils.dip2px(45));
            params.leftMargin = params.rightMargin = UIUtils.dip2px(2);

            headLayout.addView(optionView, params);

            optionView.setOnClickListener(new OptionClickListener(this, optionView, index));

            optionViews.add(optionView);
            index ++;
        }
        // Resets index to headSize, which the first loop already reached, so the tail row starts
        // right after the head row.
        index = headSize;

        LinearLayout tailLayout = new LinearLayout(getContext());
        while (index < strOptions.length()) {
            TextView optionView = createCell();
            optionView.setBackgroundResource(R.drawable.bg_word_answer);
            optionView.setText(strOptions.substring(index, index + 1));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    UIUtils.dip2px(45), UIUtils.dip2px(45));
            params.leftMargin = params.rightMargin = UIUtils.dip2px(2);

            tailLayout.addView(optionView, params);

            optionView.setOnClickListener(new TailOptionListener(this, optionView, index));

            optionViews.add(optionView);
            index ++;
        }

        blankLayout.addView(headLayout);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = UIUtils.dip2px(4);
        // The tail row sits 4dp below the head row.
        blankLayout.addView(tailLayout, params);

    }

    // 检查当前结果是否正确
    final boolean checkAnswer() {
        restoreAnswers();
        boolean rightFlag = true;
        String answer = blankItem.rightAnswer;
        StringBuffer ans = new StringBuffer();
        for (int i = 0; i < answerViews.size(); i++) {
            TextView view = (TextView) answerViews.get(i);
            if (TextUtils.isEmpty(view.getText().toString())) {
                ans.append("_");
            } else {
                ans.append(view.getText().toString());
            }
            view.setTextColor(getResources().getColor(R.color.color_22));
            // An empty slot compares "" with a character, so it always turns red and makes the
            // result false.
            if (view.getText().toString().equals(String.valueOf(answer.charAt(i)))) {
                view.setBackgroundResource(R.drawable.bg_blank_dotted_green);
            } else {
                view.setBackgroundResource(R.drawable.bg_blank_dotted_red);
                rightFlag = false;
            }
        }
        blankItem.userAnswer = ans.toString();
        return rightFlag;
    }

    // 恢复用户展示答案
    final void restoreAnswers() {
        // Rewrites every slot from filledAnswers, and a missing or empty entry leaves the slot
        // blank.
        for (int i = 0; i < answerViews.size(); i++) {
            String aKey = (String) filledAnswers.get(i);
            if (!TextUtils.isEmpty(aKey)) {
                ((TextView) answerViews.get(i)).setText(aKey);
            } else {
                ((TextView) answerViews.get(i)).setText("");
            }
        }
    }

    //填充答案
    void fillAnswer(TextView option, int index) {
        // Finds the first slot that is empty both on screen and in the map, after restoreAnswers
        // has made the two agree. It records the tile's character before animateToBlank clears the
        // tile text, and it tags the slot with the tile's index so the slot remembers its source.
        // When all slots are full, only the submit state is refreshed.
        if (!autoSubmitting) {
            restoreAnswers();
            for (int i = 0; i < answerViews.size(); i++) {
                TextView view = (TextView) answerViews.get(i);
                if (TextUtils.isEmpty(view.getText().toString()) && TextUtils.isEmpty((String)filledAnswers.get(i))) {
                    filledAnswers.put(i, option.getText().toString());
                    view.setTag(index);
                    animateToBlank(option, view);
                    break;
                }
            }
            updateSubmitState();
        }
    }

    //设置提交按钮是否可用
    private void updateSubmitState() {
        boolean enabled = true;
        // Walks keys 0 to size-1, which relies on the contiguous keys that layoutAnswerSlots
        // creates; with no slots at all, submit is enabled.
        for (int i = 0; i < filledAnswers.size(); i++) {
            String blank = (String) filledAnswers.get(i);
            if (TextUtils.isEmpty(blank)) {
                enabled = false;
                break;
            }
        }
        submitButton.setEnabled(enabled);
    }

    // 从下划线到答案
    private AnimatorSet animatorSet;
    /**
     * Holds this view's window position, taken on the first flight and kept afterwards;
     * subtracting it turns window coordinates into the translation of flyText inside this view.
     */
    private int[] windowOrigin;

    /**
     * Flies a slot's character back to a tile: flyText takes the slot text, the slot is cleared,
     * and the label moves from the slot point to the tile point. The offsets aim near the cell
     * centres, 15dp and 5dp into the tile and 7dp and 4dp into the slot. filledAnswers is not
     * changed here.
     */
    void animateBackToOption(TextView answerView, TextView answerStub) {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        final int[] top = new int[2];
        final int[] bottom = new int[2];

        if (windowOrigin == null) {
            windowOrigin = new int[2];
            getLocationInWindow(windowOrigin);
        }

        answerView.getLocationInWindow(top);
        answerStub.getLocationInWindow(bottom);

        final int x0 = top[0] - windowOrigin[0] + UIUtils.dip2px(15);
        final int y0 = top[1] - windowOrigin[1] + UIUtils.dip2px(5);
        final int x1 = bottom[0] - windowOrigin[0] + UIUtils.dip2px(7);
        final int y1 = bottom[1] - windowOrigin[1] + UIUtils.dip2px(4);

        flyText.setVisibility(VISIBLE);
        flyText.setText(answerStub.getText());
        answerStub.setText("");

        animatorSet = new AnimatorSet();
        ObjectAnimator xAnimator = ObjectAnimator.ofFloat(flyText, "translationX", new float[] { x1, x0 });
        ObjectAnimator yAnimator = ObjectAnimator.ofFloat(flyText, "translationY", new float[] { y1, y0 });
        xAnimator.setDuration(400);
        yAnimator.setDuration(400);
        xAnimator.setInterpolator(new DecelerateInterpolator());
        // X decelerates while Y accelerates, the reverse of animateToBlank, which bends the path
        // the other way.
        yAnimator.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(new ObjectAnimator[] {
                xAnimator, yAnimator
        });

        animatorSet.addListener(new FlyToAnswerEndListener(this, answerView));
        animatorSet.start();
    }

    // 从答案到下划线

    private void animateToBlank(final TextView answerView, final TextView answerStub) {
        if (animatorSet != null && animatorSet.isRunning()) {
            animatorSet.cancel();
        }

        final int[] top = new int[2];
        final int[] bottom = new int[2];

        if (windowOrigin == null) {
            windowOrigin = new int[2];
            getLocationInWindow(windowOrigin);
        }
        answerView.getLocationInWindow(top);
        answerStub.getLocationInWindow(bottom);

        final int x0 = top[0] - windowOrigin[0] + UIUtils.dip2px(15);
        final int y0 = top[1] - windowOrigin[1] + UIUtils.dip2px(5);
        final int x1 = bottom[0] - windowOrigin[0] + UIUtils.dip2px(7);
        final int y1 = bottom[1] - windowOrigin[1] + UIUtils.dip2px(4);
        flyText.setVisibility(VISIBLE);
        flyText.setText(answerView.getText());
        answerView.setText("");
        answerView.setBackgroundResource(GymLevelHelper.getOptionBackground(gymID));
        animatorSet = new AnimatorSet();
        ObjectAnimator midAnimator = ObjectAnimator.ofFloat(flyText, "translationX", new float[] { x0, x1 });
        ObjectAnimator endAnimator = ObjectAnimator.ofFloat(flyText, "translationY", new float[] { y0, y1 });
        midAnimator.setDuration(400);
        endAnimator.setDuration(400);
        midAnimator.setInterpolator(new AccelerateInterpolator());
        endAnimator.setInterpolator(new DecelerateInterpolator());
        animatorSet.playTogether(new ObjectAnimator[] {
                midAnimator, endAnimator
        });
        animatorSet.addListener(new FlyBackEndListener(this));
        animatorSet.start();
    }

    private TextView createCell() {
        // Gives every cell the same base style, centred, bold, 27sp and colour color_b3; callers
        // override size or colour where needed.
        TextView textView = new TextView(getContext());
        // 设置控件对齐方式
        textView.setGravity(Gravity.CENTER);
        // 设置控件字体颜色
        textView.setTextColor(getResources().getColor(R.color.color_b3));
        textView.setTextSize(27f);
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        return textView;
    }

    public String getAutoSubmitAnswer() {
        // The flag is set before checking so taps that arrive afterwards no longer change the
        // slots. The returned string uses "_" for each empty slot, and the slots are coloured just
        // as on a manual check.
        autoSubmitting = true;
        checkAnswer();
        return blankItem.userAnswer;
    }
}
