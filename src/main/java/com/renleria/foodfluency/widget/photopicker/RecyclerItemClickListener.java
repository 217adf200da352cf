/*
 * A GestureDetector decides when a touch sequence is a tap, and onInterceptTouchEvent uses that
 * answer to call the listener with the child under the finger. Because of the order of the checks,
 * the detector only sees events that land on a child while a listener is set.
 */
package com.renleria.foodfluency.widget.photopicker;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a RecyclerView item with the item's view and adapter position.
 */
public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnItemClickListener mListener;
    private GestureDetector mGestureDetector;

    public RecyclerItemClickListener(Context context, OnItemClickListener listener) {
        mListener = listener;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent report true for the up event
                // that ends a tap, which is the signal onInterceptTouchEvent waits for.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent e) {
        View child = view.findChildViewUnder(e.getX(), e.getY());
        if (child != null && mListener != null && mGestureDetector.onTouchEvent(e)) {
            int position = view.getChildAdapterPosition(child);
            // NO_POSITION means the view is no longer tied to an adapter item, for example while
            // it is being removed, so no click is reported.
            if (position != RecyclerView.NO_POSITION) {
                mListener.onItemClick(child, position);
                // Intercepting the up event keeps the child from also handling this tap as its own
                // click.
                return true;
            }
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView view, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
