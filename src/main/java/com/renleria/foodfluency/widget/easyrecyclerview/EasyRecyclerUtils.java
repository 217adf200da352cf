/*
 * Static helpers that prepare an EasyRecyclerView as a vertical list: each init method colors its
 * swipe-to-refresh view, installs a LinearLayoutManager and adds a divider decoration in the
 * divider color.
 */
package com.renleria.foodfluency.widget.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.utils.ViewUtils;
import com.renleria.foodfluency.widget.easyrecyclerview.decoration.DividerDecoration;
import com.renleria.foodfluency.widget.rollviewpager.Util;

public class EasyRecyclerUtils {
    public static void setRefreshState(EasyRecyclerView rv,boolean refresh){
        // Only this helper tolerates a null view; both init methods call into rv directly.
        if(rv!=null)
        rv.setRefreshing(refresh);
    }
    public static void initSpace(EasyRecyclerView rv, Context context){
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        rv.setLayoutManager(new LinearLayoutManager(context));
        // A 5dp gap keeps the decoration's default flags for the last item and header or footer,
        // unlike init.
        DividerDecoration itemDecoration = new DividerDecoration(context.getResources().getColor(R.color.divider_color), Util.dip2px(context,5 ), 0, 0);
        rv.addItemDecoration(itemDecoration);
    }
    public static void init(EasyRecyclerView rv, Context context){
        ViewUtils.setRefreshColor(rv.getSwipeToRefresh());
        rv.setLayoutManager(new LinearLayoutManager(context));
        DividerDecoration itemDecoration = new DividerDecoration(context.getResources().getColor(R.color.divider_color), Util.dip2px(context,0.5f ), 0, 0);
        // Hairline dividers also follow the last item but skip header and footer rows.
        itemDecoration.setDrawLastItem(true);
        itemDecoration.setDrawHeaderFooter(false);
        rv.addItemDecoration(itemDecoration);
    }
}
