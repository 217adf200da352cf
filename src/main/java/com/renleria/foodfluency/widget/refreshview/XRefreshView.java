package com.renleria.foodfluency.widget.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The refresh container that footer callbacks (IFooterCallBack) are handed. Nothing in the
 * project places one on screen, so it is only the vertical container type here.
 */
public class XRefreshView extends LinearLayout {

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
