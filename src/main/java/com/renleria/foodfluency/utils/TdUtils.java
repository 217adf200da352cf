/*
 * Static wrappers that pass page start, page end and custom events to TCAgent unchanged.
 */
package com.renleria.foodfluency.utils;

import android.content.Context;

import com.tendcloud.tenddata.TCAgent;

public class TdUtils {
    public static void onPageStart(Context ctx, String pageName){
        TCAgent.onPageStart(ctx,pageName);
    }

    public static void onPageEnd(Context ctx, String pageName){
        TCAgent.onPageEnd(ctx,pageName);
    }

    public static void onEvent(Context ctx, String eventId, String eventLabel){
        TCAgent.onEvent(ctx,eventId,eventLabel);
    }
}
