/*
 * Wraps a RecyclerView in a SuperSwipeRefreshLayout and switches between it, a progress view and
 * an empty view. Adapters come in through attach, which moves one shared data observer from the
 * old adapter to the new one. Every observer callback runs update, which ends any refresh, hides
 * the progress view and shows the empty view when the adapter has no items. setAdapter runs update
 * at once, while setAdapterWithProgress leaves the progress view up until the adapter's first
 * notification. Pull-to-refresh stays disabled until a non-null listener is set.
 */
package com.renleria.foodfluency.widget.easyrecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.renleria.foodfluency.R;
import com.renleria.foodfluency.widget.easyrecyclerview.swipe.SuperSwipeRefreshLayout;

/**
 * A RecyclerView inside a SuperSwipeRefreshLayout, with a progress view shown until the adapter
 * first changes and an empty view shown while the adapter has no rows. Any adapter change also
 * ends a running pull-to-refresh.
 */
public class EasyRecyclerView extends FrameLayout {

    protected RecyclerView mRecycler;
    protected SuperSwipeRefreshLayout mPtrLayout;
    protected View mProgressView;
    protected View mEmptyView;

    /**
     * Holds only the listener registered through setOnScrollListener, so that call can remove it
     * next time; listeners added with addOnScrollListener are not tracked here.
     */
    private RecyclerView.OnScrollListener mScrollListener;
    /**
     * One observer instance for the lifetime of the view, so attach can unregister exactly what it
     * registered; every kind of change, even a pure item change, funnels into update.
     */
    private final RecyclerView.AdapterDataObserver mObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            update();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            update();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            update();
        }
    };

    public EasyRecyclerView(Context context) {
        super(context);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public EasyRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        // The children are inflated straight into this FrameLayout, so the lookups below search
        // that layout; the four view fields are assigned only here.
        LayoutInflater.from(getContext()).inflate(R.layout.easy_recycler_view, this);
        mPtrLayout = (SuperSwipeRefreshLayout) findViewById(R.id.easy_swipe);
        // The pull gesture stays off until setSuperRefreshListener receives a non-null listener.
        mPtrLayout.setEnabled(false);
        mRecycler = (RecyclerView) findViewById(R.id.easy_list);
        mProgressView = findViewById(R.id.easy_progress);
        mEmptyView = findViewById(R.id.easy_empty);
    }

    public SuperSwipeRefreshLayout getSwipeToRefresh() {
        return mPtrLayout;
    }

    public void setSuperRefreshListener(SuperSwipeRefreshLayout.OnPullRefreshListener listener) {
        mPtrLayout.setEnabled(listener != null);
        mPtrLayout.setOnPullRefreshListener(listener);
    }

    public void setRefreshing(boolean isRefreshing) {
        mPtrLayout.setRefreshing(isRefreshing);
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        mRecycler.setLayoutManager(manager);
    }

    public void addItemDecoration(RecyclerView.ItemDecoration itemDecoration) {
        mRecycler.addItemDecoration(itemDecoration);
    }

    /**
     * Listeners added here are not tracked, and setOnScrollListener never removes them.
     */
    public void addOnScrollListener(RecyclerView.OnScrollListener listener) {
        mRecycler.addOnScrollListener(listener);
    }

    /**
     * Replaces the listener set by the previous call.
     */
    public void setOnScrollListener(RecyclerView.OnScrollListener listener) {
        if (mScrollListener != null) {
            mRecycler.removeOnScrollListener(mScrollListener);
        }
        mScrollListener = listener;
        if (listener != null) {
            mRecycler.addOnScrollListener(listener);
        }
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        attach(adapter);
        update();
    }

    /**
     * Shows the progress view until the adapter reports its first change.
     */
    public void setAdapterWithProgress(RecyclerView.Adapter adapter) {
        attach(adapter);
        showProgress();
    }

    private void attach(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecycler.getAdapter();
        // The observer leaves the old adapter before the swap so that adapter no longer toggles
        // these views; unregistering first also lets the same adapter be set again, because
        // registering an already registered observer throws.
        if (old != null) {
            old.unregisterAdapterDataObserver(mObserver);
        }
        mRecycler.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mObserver);
        }
    }

    private void showProgress() {
        mProgressView.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
        mPtrLayout.setVisibility(View.INVISIBLE);
    }

    private void update() {
        mPtrLayout.setRefreshing(false);
        RecyclerView.Adapter adapter = mRecycler.getAdapter();
        mProgressView.setVisibility(View.GONE);
        mPtrLayout.setVisibility(View.VISIBLE);
        // This uses the adapter's whole item count, so with a RecyclerArrayAdapter a list holding
        // only headers, e.g. 1 header and 0 rows (count 1), hides the empty view.
        mEmptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
