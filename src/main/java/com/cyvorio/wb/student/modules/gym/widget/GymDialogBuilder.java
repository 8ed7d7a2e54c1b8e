/*
 * Builds a gym dialog in a fixed order. setContext, or its aliases init and with, must come first:
 * it creates the Dialog and looks up the views that every setter writes to, so any setter called
 * earlier throws NullPointerException. Setters return the builder for chaining. create or build
 * attaches the content view and returns the Dialog without showing it. Every button click
 * dismisses the dialog before the listener runs.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.wb.student.R;

/**
 * Builds the gym's dialogs: an icon or background, an optional title, a message and one or two
 * buttons. The first button reports onConfirm, the second onCancel; both close the dialog.
 */
public class GymDialogBuilder {

    /**
     * The buttons of a gym dialog: onConfirm for the first, onCancel for the second.
     */
    public interface OnButtonClickListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * The dialog's views, for callers that fill one themselves (e.g. load a picture).
     */
    public class ViewHolder {
        /**
         * Returns the builder's current icon view, so it is valid only after setContext and
         * follows any later setContext.
         */
        public ImageView getImageView() {
            return iconView;
        }
    }

    private Dialog dialog;
    private View contentView;
    private ImageView iconView;
    private TextView titleView;
    private TextView messageView;
    private TextView firstButton;
    private TextView secondButton;

    public GymDialogBuilder setContext(Context context) {
        // Each call makes a new Dialog and new views and discards whatever was set before.
        dialog = new Dialog(context, R.style.DialogTransparent);
        contentView = View.inflate(context, R.layout.dialog_gym, null);
        iconView = (ImageView) contentView.findViewById(R.id.gym_dialog_icon);
        titleView = (TextView) contentView.findViewById(R.id.gym_dialog_title);
        messageView = (TextView) contentView.findViewById(R.id.gym_dialog_message);
        firstButton = (TextView) contentView.findViewById(R.id.gym_dialog_first_btn);
        secondButton = (TextView) contentView.findViewById(R.id.gym_dialog_second_btn);
        return this;
    }

    public GymDialogBuilder init(Context context) {
        return setContext(context);
    }

    public GymDialogBuilder with(Context context) {
        return setContext(context);
    }

    public GymDialogBuilder setIcon(int resId) {
        iconView.setImageResource(resId);
        // The icon shows only once an image is set; setIconStyle alone does not make it visible.
        iconView.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Style 3 shows the icon as a wide picture above the text.
     */
    public GymDialogBuilder setIconStyle(int style) {
        // Any style other than 3 fits the whole image inside the view.
        iconView.setScaleType(style == 3 ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.CENTER_INSIDE);
        return this;
    }

    public GymDialogBuilder setBackground(int resId) {
        contentView.setBackgroundResource(resId);
        return this;
    }

    public GymDialogBuilder setTitle(String title) {
        titleView.setText(title);
        // An empty or null title hides the title row, leaving a message-only dialog.
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        return this;
    }

    public GymDialogBuilder setMessage(String message) {
        messageView.setText(message);
        return this;
    }

    public GymDialogBuilder setMessageGravity(int gravity) {
        messageView.setGravity(gravity);
        return this;
    }

    public GymDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public ViewHolder getViewHolder() {
        return new ViewHolder();
    }

    /**
     * One button; a null listener only closes the dialog.
     */
    public GymDialogBuilder setButton(String text, final OnButtonClickListener listener) {
        // Wraps the listener, so setConfirmButton's dismiss runs first and onConfirm after it.
        // With a null listener the click only dismisses.
        return setConfirmButton(text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
    }

    public GymDialogBuilder setButtons(String first, String second, final OnButtonClickListener listener) {
        // Both buttons share the one listener: the first reports onConfirm, the second onCancel.
        setButton(first, listener);
        secondButton.setText(second);
        secondButton.setVisibility(View.VISIBLE);
        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before onCancel, so a listener that opens another dialog does so after
                // this one has closed.
                dialog.dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        return this;
    }

    public GymDialogBuilder setConfirmButton(String text, final View.OnClickListener listener) {
        firstButton.setText(text);
        // Each call replaces the first button's previous click handler.
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    public GymDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        return setConfirmButton(text, listener);
    }

    public Dialog create() {
        // The content view is attached here, not in setContext, so setters may run in any order
        // before create.
        dialog.setContentView(contentView);
        return dialog;
    }

    public Dialog build() {
        return create();
    }
}
