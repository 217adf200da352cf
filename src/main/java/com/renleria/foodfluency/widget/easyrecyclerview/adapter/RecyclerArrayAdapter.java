/*
 * Adapter that lays out its items as header views, then the data rows in mObjects, then at most
 * one footer row. Header rows get negative view types derived from their index and the footer gets
 * a fixed type, so getItemViewType and onCreateViewHolder can tell them apart from data rows.
 * Subclasses create data rows in OnCreateViewHolder and bind them through BaseViewHolder.setData.
 * The footer exists only once a footer method has created the DefaultEventDelegate and there is at
 * least one data row; the data methods keep their notify calls in step with that rule and report
 * each added page to the delegate.
 */
package com.renleria.foodfluency.widget.easyrecyclerview.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List adapter with header views, the data rows and one footer that shows the more / no-more /
 * error view through the EventDelegate. Positions given to listeners and to getItem and
 * getViewType are data positions, headers not counted.
 */
public abstract class RecyclerArrayAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int TYPE_FOOTER = -1;
    /**
     * Header i gets type -1000 - i, so types returned by getViewType must avoid -1 and the header
     * types, or data rows are taken for the footer or a header.
     */
    private static final int TYPE_HEADER_BASE = -1000;

    protected List<T> mObjects = new ArrayList<>();
    protected DefaultEventDelegate mEventDelegate;
    protected ArrayList<ItemView> headers = new ArrayList<>();
    protected OnItemClickListener mItemClickListener;
    protected OnItemLongClickListener mItemLongClickListener;
    private Context mContext;

    public interface ItemView {
        View onCreateView(ViewGroup parent);

        void onBindView(View headerView);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(int position);
    }

    /**
     * Called when the more footer comes into view; the same call is made on a tap.
     */
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    public interface OnMoreListener {
        void onMoreShow();

        void onMoreClick();
    }

    public interface OnNoMoreListener {
        void onNoMoreShow();

        void onNoMoreClick();
    }

    public interface OnErrorListener {
        void onErrorShow();

        void onErrorClick();
    }

    public RecyclerArrayAdapter(Context context) {
        mContext = context;
    }

    public abstract BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * View type of the data row at this data position.
     */
    public int getViewType(int position) {
        return 0;
    }

    public Context getContext() {
        return mContext;
    }

    private DefaultEventDelegate getEventDelegate() {
        if (mEventDelegate == null) {
            // Created lazily, so an adapter that never calls a footer method never has a footer
            // row.
            mEventDelegate = new DefaultEventDelegate(this);
            // With rows already there, the footer row appears now.
            if (mObjects.size() > 0) {
                notifyItemInserted(headers.size() + mObjects.size());
            }
        }
        return mEventDelegate;
    }

    // ---- footer ----

    public void setMore(int res, OnMoreListener listener) {
        getEventDelegate().setMore(res, listener);
    }

    public void setMore(int res, final OnLoadMoreListener listener) {
        // Both the footer coming into view and a tap on it call onLoadMore; the delegate's loading
        // guard stops a show right after a tap from calling it a second time.
        getEventDelegate().setMore(res, new OnMoreListener() {
            @Override
            public void onMoreShow() {
                listener.onLoadMore();
            }

            @Override
            public void onMoreClick() {
                listener.onLoadMore();
            }
        });
    }

    public void setNoMore(int res, OnNoMoreListener listener) {
        getEventDelegate().setNoMore(res, listener);
    }

    public void setNoMore(View view, OnNoMoreListener listener) {
        getEventDelegate().setNoMore(view, listener);
    }

    public void setError(int res, OnErrorListener listener) {
        getEventDelegate().setErrorMore(res, listener);
    }

    /**
     * No more pages: the footer shows the no-more view.
     */
    public void stopMore() {
        getEventDelegate().stopLoadMore();
    }

    /**
     * Loading failed: the footer shows the error view and stops loading by itself.
     */
    public void pauseMore() {
        getEventDelegate().pauseLoadMore();
    }

    /**
     * The footer shows the more view again and loads when it is in view.
     */
    public void resumeMore() {
        getEventDelegate().resumeLoadMore();
    }

    public void setLoadMore(boolean isLoadMore) {
        getEventDelegate().setLoadMore(isLoadMore);
    }

    // ---- headers ----

    public void addHeader(ItemView view) {
        headers.add(view);
        // The new header sits after the existing ones, at adapter position size - 1, and pushes
        // the data rows and footer down by one.
        notifyItemInserted(headers.size() - 1);
    }

    public int getHeaderCount() {
        return headers.size();
    }

    private int getFooterCount() {
        // The footer is counted whether or not it shows a view; in the hide state it is an empty
        // row.
        return mEventDelegate != null && mObjects.size() > 0 ? 1 : 0;
    }

    // ---- data ----

    public void add(T object) {
        addAll(java.util.Collections.singletonList(object));
    }

    public void addAll(Collection<? extends T> collection) {
        int oldCount = mObjects.size();
        int added = 0;
        if (collection != null) {
            mObjects.addAll(collection);
            added = collection.size();
        }
        // The footer appears together with the first rows.
        int footerAdded = oldCount == 0 && added > 0 ? getFooterCount() : 0;
        if (added + footerAdded > 0) {
            // Example: with a delegate and 0 rows, adding 3 inserts 4 items at headers.size(), the
            // 3 rows plus the footer; adding 3 more then inserts just 3.
            notifyItemRangeInserted(headers.size() + oldCount, added + footerAdded);
        }
        if (mEventDelegate != null) {
            // The delegate receives the page size, 0 for a null or empty collection, which it
            // reads as the end of the pages.
            mEventDelegate.addData(added);
        }
    }

    public void remove(int position) {
        if (position < 0 || position >= mObjects.size()) {
            return;
        }
        mObjects.remove(position);
        // Removing the last row also drops the footer, so two items leave and the whole set is
        // refreshed instead.
        if (mObjects.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(headers.size() + position);
        }
    }

    /**
     * Moves one data row to another data position.
     */
    public void move(int fromPosition, int toPosition) {
        if (fromPosition < 0 || fromPosition >= mObjects.size() || toPosition < 0 || toPosition >= mObjects.size()) {
            return;
        }
        // Remove, then insert at the target: moving from 0 to 2 in [a,b,c,d] gives [b,c,a,d],
        // which matches one notifyItemMoved.
        mObjects.add(toPosition, mObjects.remove(fromPosition));
        notifyItemMoved(headers.size() + fromPosition, headers.size() + toPosition);
    }

    public void clear() {
        mObjects.clear();
        // The footer goes back to hidden; with no rows it also leaves the list.
        if (mEventDelegate != null) {
            mEventDelegate.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Drops every data row, as clear does.
     */
    public void removeAll() {
        clear();
    }

    /**
     * A copy of the data rows.
     */
    public List<T> getAllData() {
        return new ArrayList<>(mObjects);
    }

    public T getItem(int position) {
        // There is no range check: a position outside the data throws from the list.
        return mObjects.get(position);
    }

    public int getCount() {
        return mObjects.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return headers.size() + mObjects.size() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headers.size()) {
            // Example: with 3 headers, position 2 gets type -1002, so each header keeps its own
            // type and its own view.
            return TYPE_HEADER_BASE - position;
        }
        int dataPosition = position - headers.size();
        if (dataPosition >= mObjects.size()) {
            return TYPE_FOOTER;
        }
        return getViewType(dataPosition);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_FOOTER) {
            // The footer type only occurs while the delegate exists, so mEventDelegate is set
            // here; the same FrameLayout is handed to every footer holder.
            return new StateViewHolder(mEventDelegate.getFooterView());
        }
        // Inverts the header type: -1002 gives index 2.
        int headerIndex = TYPE_HEADER_BASE - viewType;
        if (viewType <= TYPE_HEADER_BASE && headerIndex < headers.size()) {
            View view = headers.get(headerIndex).onCreateView(parent);
            // Header views without layout params get full-width ones, like the footer.
            if (view.getLayoutParams() == null) {
                view.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new StateViewHolder(view);
        }
        return OnCreateViewHolder(parent, viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < headers.size()) {
            headers.get(position).onBindView(holder.itemView);
            return;
        }
        final int dataPosition = position - headers.size();
        if (dataPosition >= mObjects.size()) {
            // This is the footer holder; the delegate manages its content, so there is nothing to
            // bind.
            return;
        }
        final BaseViewHolder viewHolder = (BaseViewHolder) holder;
        // Set on every bind so the holder's getDataPosition can subtract the header count.
        viewHolder.ownerAdapter = this;
        // Listeners are attached only if set at bind time; setting one later affects only rows
        // bound afterwards.
        if (mItemClickListener != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, not captured at bind time, so a row
                    // moved since binding reports its current data position; -1 for a row being
                    // removed fails the range check.
                    int pos = viewHolder.getAdapterPosition() - headers.size();
                    if (mItemClickListener != null && pos >= 0 && pos < mObjects.size()) {
                        mItemClickListener.onItemClick(pos);
                    }
                }
            });
        }
        if (mItemLongClickListener != null) {
            viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int pos = viewHolder.getAdapterPosition() - headers.size();
                    return mItemLongClickListener != null && pos >= 0 && pos < mObjects.size()
                            && mItemLongClickListener.onItemLongClick(pos);
                }
            });
        }
        viewHolder.setData(getItem(dataPosition));
    }

    /**
     * Plain holder for header and footer views, which have no data to bind.
     */
    private static class StateViewHolder extends RecyclerView.ViewHolder {
        StateViewHolder(View itemView) {
            super(itemView);
        }
    }
}
