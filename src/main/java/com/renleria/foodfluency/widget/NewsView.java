/*
 * Builds a full-size EasyRecyclerView list backed by a FindAdapter, which a caller gets from
 * getView and adds to its own layout. The constructor runs init, which creates the view and makes
 * it fill its parent, then initRv, which attaches a linear layout manager, a thin divider, the
 * adapter and a pull-to-refresh listener. A pull to refresh empties the adapter and refills it
 * with five default-constructed beans.
 */
package com.renleria.foodfluency.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.model.bean.MyProvideBean;
import com.renleria.foodfluency.ui.adapter.FindAdapter;
import com.renleria.foodfluency.widget.easyrecyclerview.EasyRecyclerView;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;
import com.renleria.foodfluency.widget.rollviewpager.Util;

import java.util.ArrayList;
import java.util.List;

public class NewsView {
    Context context;
    EasyRecyclerView rv;
    FindAdapter mAdapter;

    public NewsView(Context context) {
        this.context = context;
        init();
    }
    private void init(){
        rv = new EasyRecyclerView(context);
        rv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initRv();
    }
    public EasyRecyclerView getView(){
        return rv;
    }

    private void initRv() {
        mAdapter = new FindAdapter(context);
        rv.setLayoutManager(new LinearLayoutManager(context));
        // The divider colour comes from divider_color, and its thickness is 0.5dp converted to
        // pixels for the current screen density.
        DividerDecoration itemDecoration = new DividerDecoration(context.getResources().getColor(R.color.divider_color), Util.dip2px(context, 0.5f),0,0);
        // The divider is drawn under the last item too, but not around header or footer views.
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
        rv.setAdapter(mAdapter);
        rv.setSuperRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Both the clear and the refill run 1500 ms after the pull, posted through the
                // view so they execute on the UI thread.
                rv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.clear();
                        List<MyProvideBean> list = new ArrayList<>();
                        for (int i = 0;i < 5;i++) {
                            list.add(new MyProvideBean());
                        }
                        mAdapter.addAll(list);
                    }
                },1500);
            }

            // Pull distance and enable changes are received but ignored.
            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });
    }
}
