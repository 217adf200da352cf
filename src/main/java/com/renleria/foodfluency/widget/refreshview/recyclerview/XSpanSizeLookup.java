/*
 * Grid span lookup that gives header and footer positions a fixed span count and every other
 * position one span.
 */
package com.renleria.foodfluency.widget.refreshview.recyclerview;

import android.support.v7.widget.GridLayoutManager;

public class XSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    private BaseRecyclerAdapter adapter;

    private int mSpanSize = 1;

    public XSpanSizeLookup(BaseRecyclerAdapter adapter, int spanSize) {
        this.adapter = adapter;
        mSpanSize = spanSize;
    }

    @Override
    public int getSpanSize(int position) {
        boolean isHeaderOrFooter = adapter.isFooter(position) || adapter.isHeader(position);
        // With spanSize 3, a header takes 3 spans and a normal item takes 1.
        return isHeaderOrFooter ? mSpanSize : 1;
    }

}
