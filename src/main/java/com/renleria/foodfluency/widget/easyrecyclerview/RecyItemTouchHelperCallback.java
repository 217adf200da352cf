/*
 * ItemTouchHelper callback that turns drags and swipes on the rows of a RecyclerArrayAdapter into
 * that adapter's move and remove calls. Adapter positions are shifted by the header count so the
 * adapter receives data positions, and header and footer rows get no movement flags. Drag can be
 * switched at runtime through setIsEnableDrag, while swipe is fixed at construction.
 */
package com.renleria.foodfluency.widget.easyrecyclerview;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.helper.ItemTouchHelper;

import com.renleria.foodfluency.widget.easyrecyclerview.adapter.RecyclerArrayAdapter;

/**
 * Long-press drag to reorder the data rows of a RecyclerArrayAdapter, and optionally swipe to
 * remove them. Dragging can be switched on and off, e.g. only while editing.
 */
public class RecyItemTouchHelperCallback extends ItemTouchHelper.Callback {

    private final RecyclerArrayAdapter mAdapter;
    private boolean isEnableDrag;
    private final boolean isEnableSwipe;

    public RecyItemTouchHelperCallback(RecyclerArrayAdapter adapter, boolean enableDrag, boolean enableSwipe) {
        mAdapter = adapter;
        isEnableDrag = enableDrag;
        isEnableSwipe = enableSwipe;
    }

    public void setIsEnableDrag(boolean enableDrag) {
        isEnableDrag = enableDrag;
    }

    private int dataPosition(RecyclerView.ViewHolder holder) {
        // Example: with 2 headers, the row at adapter position 5 is data position 3; a header
        // gives a negative value and the footer a value equal to getCount.
        return holder.getAdapterPosition() - mAdapter.getHeaderCount();
    }

    private boolean isDataRow(RecyclerView.ViewHolder holder) {
        int position = dataPosition(holder);
        // This also rejects NO_POSITION (-1), which turns negative after the header count is
        // subtracted.
        return position >= 0 && position < mAdapter.getCount();
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!isDataRow(viewHolder)) {
            return 0;
        }
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        int dragFlags;
        int swipeFlags;
        // In a grid a row can move to a neighbour in any direction, so all four are drag
        // directions and swiping is off; lists drag vertically and swipe horizontally.
        if (manager instanceof GridLayoutManager || manager instanceof StaggeredGridLayoutManager) {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            swipeFlags = 0;
        } else {
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            swipeFlags = ItemTouchHelper.START | ItemTouchHelper.END;
        }
        // Disabled directions are zeroed here as well as in the two enabled-check methods below.
        return makeMovementFlags(isEnableDrag ? dragFlags : 0, isEnableSwipe ? swipeFlags : 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        if (!isDataRow(viewHolder) || !isDataRow(target)) {
            return false;
        }
        // The move is made in the adapter's list, which adds the header count back when it
        // notifies; returning true tells ItemTouchHelper that the move happened.
        mAdapter.move(dataPosition(viewHolder), dataPosition(target));
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // remove ignores positions outside the data, so a holder that is no longer a data row
        // changes nothing.
        mAdapter.remove(dataPosition(viewHolder));
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return isEnableDrag;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return isEnableSwipe;
    }
}
