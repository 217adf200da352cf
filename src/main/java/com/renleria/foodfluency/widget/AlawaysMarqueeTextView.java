package com.renleria.foodfluency.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * A one-line TextView that scrolls its text without end: it always reports focus, which is what
 * keeps a marquee running.
 */
public class AlawaysMarqueeTextView extends AppCompatTextView {

    public AlawaysMarqueeTextView(Context context) {
        this(context, null);
    }

    public AlawaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
