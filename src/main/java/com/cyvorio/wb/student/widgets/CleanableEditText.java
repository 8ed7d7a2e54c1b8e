package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyvorio.wb.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * An input line with an optional icon on the left, a clear button that shows while there is text,
 * and, for password input, a button that shows or masks the password. The line under it is
 * highlighted while the input has focus.
 */
public class CleanableEditText extends LinearLayout {

    EditText inputView;
    View clearButton;
    View focusView;
    View passwordToggle;
    private ImageView leftIcon;
    /**
     * The caller's watcher; ClearButtonTextWatcher passes every change on to it.
     */
    TextWatcher textWatcher;
    private final List<InputFilter> filters = new ArrayList<InputFilter>();

    public CleanableEditText(Context context) {
        super(context);
        initViews();
    }

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        setOrientation(VERTICAL);
        inflate(getContext(), R.layout.widget_cleanable_edit_text, this);
        leftIcon = (ImageView) findViewById(R.id.cleanable_left_icon);
        inputView = (EditText) findViewById(R.id.cleanable_input);
        clearButton = findViewById(R.id.cleanable_clear);
        passwordToggle = findViewById(R.id.cleanable_password_toggle);
        focusView = findViewById(R.id.cleanable_focus_line);
        inputView.addTextChangedListener(new ClearButtonTextWatcher(this));
        inputView.setOnFocusChangeListener(new EditTextFocusChangeListener(this));
        clearButton.setOnClickListener(new ClearTextClickListener(this));
        passwordToggle.setOnClickListener(new PasswordVisibilityClickListener(this));
    }

    public EditText getEditText() {
        return inputView;
    }

    public String getText() {
        return inputView.getText().toString();
    }

    public void setText(String text) {
        inputView.setText(text);
    }

    public void setHint(String hint) {
        inputView.setHint(hint);
    }

    public void setHintTextColor(int color) {
        inputView.setHintTextColor(color);
    }

    public void setLeftIcon(int resId) {
        leftIcon.setImageResource(resId);
        leftIcon.setVisibility(VISIBLE);
    }

    /**
     * A password type also shows the button that unmasks it.
     */
    public void setInputType(int type) {
        inputView.setInputType(type);
        int variation = type & InputType.TYPE_MASK_VARIATION;
        boolean password = (type & InputType.TYPE_MASK_CLASS) == InputType.TYPE_CLASS_TEXT
                && variation == InputType.TYPE_TEXT_VARIATION_PASSWORD;
        passwordToggle.setSelected(false);
        passwordToggle.setVisibility(password ? VISIBLE : GONE);
    }

    /**
     * Only these characters can be typed.
     */
    public void setDigits(String digits) {
        addInputFilter(DigitsKeyListener.getInstance(digits));
    }

    public void setMaxLength(int length) {
        addInputFilter(new InputFilter.LengthFilter(length));
    }

    public void addInputFilter(InputFilter filter) {
        filters.add(filter);
        inputView.setFilters(filters.toArray(new InputFilter[filters.size()]));
    }

    public void addTextChangedListener(TextWatcher watcher) {
        this.textWatcher = watcher;
    }
}
