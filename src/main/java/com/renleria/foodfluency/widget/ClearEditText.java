/*
 * Keeps the right compound drawable in step with focus and text. Every focus or text change reruns
 * one check, which puts the clear icon in that slot or empties it. A touch released over that slot
 * clears the text. The icon is picked once in init, which all three constructors call after the
 * super constructor.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

/**
 * 带清除图标的输入框：获得焦点且有内容时右侧显示清除图标，点它清空内容。
 * 图标取 drawableRight，没有设置时用系统的清除图标。
 */
public class ClearEditText extends EditText {
    /**
     * Null until init runs; it is also the object the right slot is compared against by identity.
     */
    private Drawable clearDrawable;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Drawable drawable = getCompoundDrawables()[2];
        if (drawable == null) {
            drawable = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            int size = (int) (getTextSize() * 1.2f);
            // setCompoundDrawables uses a drawable's existing bounds, so the fallback icon needs
            // them set here; a text size of 40px gives a 48px square.
            drawable.setBounds(0, 0, size, size);
        }
        clearDrawable = drawable;
        updateClearIcon();
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {
            // Called from the super constructor before init.
            return;
        }
        boolean visible = hasFocus() && getText() != null && getText().length() > 0;
        Drawable[] drawables = getCompoundDrawables();
        Drawable right = visible ? clearDrawable : null;
        // The call is skipped when the slot already holds the wanted drawable, so unchanged text
        // or focus causes no relayout.
        if (drawables[2] != right) {
            setCompoundDrawables(drawables[0], drawables[1], right, drawables[3]);
        }
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    /**
     * A touch released on the icon empties the text.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            float x = event.getX();
            // The hit area spans the drawable and its padding across, at any height. For example,
            // width 400, paddingRight 10 and total right padding 60 give x from 340 to 390. The
            // event still goes on to super afterwards.
            if (x >= getWidth() - getTotalPaddingRight() && x <= getWidth() - getPaddingRight()) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }
}
