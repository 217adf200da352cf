/*
 * Runs the footer row of a RecyclerArrayAdapter as a small state machine with hide, more, no-more
 * and error states, each showing its own view inside one FrameLayout that the adapter reuses as
 * its footer item. The adapter forwards its data changes and its public more/stop/pause/resume
 * calls here. setStatus swaps the shown view and clears the loading flag. Show callbacks fire when
 * the footer attaches to the window, which happens when the RecyclerView lays it out on screen,
 * and again through loadIfShown after a state change while it is already visible.
 */
package com.renleria.foodfluency.widget.easyrecyclerview.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The footer of a RecyclerArrayAdapter: one container that shows the more, no-more or error view.
 * A view's "show" callback runs when the footer scrolls into view in that state; the more callback
 * also runs when loading resumes or a page arrives while the footer is already in view. Taps call
 * the matching click callback.
 */
public class DefaultEventDelegate implements EventDelegate {

    private static final int STATUS_HIDE = 0;
    private static final int STATUS_MORE = 1;
    private static final int STATUS_NOMORE = 2;
    private static final int STATUS_ERROR = 3;

    private final RecyclerArrayAdapter adapter;
    private final FrameLayout footer;

    private View moreView;
    private View noMoreView;
    private View errorView;
    private RecyclerArrayAdapter.OnMoreListener onMoreListener;
    private RecyclerArrayAdapter.OnNoMoreListener onNoMoreListener;
    private RecyclerArrayAdapter.OnErrorListener onErrorListener;

    /**
     * Whether more pages are expected; while it is false, addData ignores incoming pages.
     */
    private boolean hasMore = false;
    // Set once onMoreShow has been called and cleared by the next change, so that scrolling the
    // footer out and back in does not ask for the same page twice.
    private boolean isLoading = false;
    private int status = STATUS_HIDE;

    public DefaultEventDelegate(RecyclerArrayAdapter adapter) {
        this.adapter = adapter;
        footer = new FrameLayout(adapter.getContext());
        // Full width and wrap height: in the hide state the footer has no child and takes no
        // height, even though the adapter still counts it as a row once there is data.
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onFooterClick();
            }
        });
        footer.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Posted so that a listener which changes the adapter does so after the layout
                // pass that attached the footer, not inside it.
                footer.post(new Runnable() {
                    @Override
                    public void run() {
                        onFooterShow();
                    }
                });
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    View getFooterView() {
        return footer;
    }

    private void setStatus(int newStatus) {
        status = newStatus;
        // Any state change ends the loading guard, so the next show may request a page again.
        isLoading = false;
        View view = null;
        switch (status) {
            case STATUS_MORE:
                view = moreView;
                break;
            case STATUS_NOMORE:
                view = noMoreView;
                break;
            case STATUS_ERROR:
                view = errorView;
                break;
        }
        // When the wanted view is already the only child, nothing is removed or re-added; the
        // setters that call setStatus(status) rely on this to refresh only when the view actually
        // changed.
        if (footer.getChildCount() == 1 && footer.getChildAt(0) == view) {
            return;
        }
        footer.removeAllViews();
        if (view != null) {
            footer.addView(view);
        }
    }

    /**
     * Asks for the next page when the footer is on screen in the more state.
     */
    private void loadIfShown() {
        // The footer must be attached and visible up its view hierarchy; otherwise its next attach
        // triggers the request anyway.
        if (footer.getWindowToken() != null && footer.isShown()) {
            footer.post(new Runnable() {
                @Override
                public void run() {
                    onFooterShow();
                }
            });
        }
    }

    private void onFooterShow() {
        // The footer may have been detached between posting and running.
        if (footer.getWindowToken() == null) {
            return;
        }
        switch (status) {
            case STATUS_MORE:
                // Only the more state uses the loading guard; the no-more and error show callbacks
                // fire on every attach.
                if (onMoreListener != null && !isLoading) {
                    isLoading = true;
                    onMoreListener.onMoreShow();
                }
                break;
            case STATUS_NOMORE:
                if (onNoMoreListener != null) {
                    onNoMoreListener.onNoMoreShow();
                }
                break;
            case STATUS_ERROR:
                if (onErrorListener != null) {
                    onErrorListener.onErrorShow();
                }
                break;
        }
    }

    private void onFooterClick() {
        switch (status) {
            case STATUS_MORE:
                if (onMoreListener != null) {
                    // A tap also sets the guard, so the footer coming into view right after the
                    // tap does not ask for the same page again.
                    isLoading = true;
                    onMoreListener.onMoreClick();
                }
                break;
            case STATUS_NOMORE:
                if (onNoMoreListener != null) {
                    onNoMoreListener.onNoMoreClick();
                }
                break;
            case STATUS_ERROR:
                if (onErrorListener != null) {
                    onErrorListener.onErrorClick();
                }
                break;
        }
    }

    @Override
    public void addData(int length) {
        // Nothing happens until setMore, resumeLoadMore or setLoadMore(true) has turned paging on.
        if (!hasMore) {
            return;
        }
        if (length == 0) {
            // An empty page while loading means there is nothing more.
            if (status == STATUS_MORE) {
                setStatus(STATUS_NOMORE);
            }
        } else {
            // Example: a page of 3 rows that leaves the footer on screen does not re-attach it, so
            // loadIfShown requests the next page straight away.
            setStatus(STATUS_MORE);
            loadIfShown();
        }
    }

    @Override
    public void clear() {
        setStatus(STATUS_HIDE);
    }

    @Override
    public void stopLoadMore() {
        setStatus(STATUS_NOMORE);
    }

    @Override
    public void pauseLoadMore() {
        setStatus(STATUS_ERROR);
    }

    @Override
    public void resumeLoadMore() {
        // Resuming turns paging on even after setLoadMore(false) turned it off.
        hasMore = true;
        if (status != STATUS_MORE) {
            setStatus(STATUS_MORE);
            loadIfShown();
        }
    }

    @Override
    public void setLoadMore(boolean isLoadMore) {
        hasMore = isLoadMore;
        if (!isLoadMore) {
            setStatus(STATUS_HIDE);
        } else if (adapter.getCount() > 0 && status != STATUS_MORE) {
            setStatus(STATUS_MORE);
            loadIfShown();
        }
    }

    private View inflate(int res) {
        return LayoutInflater.from(adapter.getContext()).inflate(res, footer, false);
    }

    @Override
    public void setMore(int res, RecyclerArrayAdapter.OnMoreListener listener) {
        setMore(inflate(res), listener);
    }

    @Override
    public void setMore(View view, RecyclerArrayAdapter.OnMoreListener listener) {
        moreView = view;
        onMoreListener = listener;
        // Unless the footer is hidden while rows exist, the current state is reapplied, so a new
        // more view replaces one already shown.
        hasMore = true;
        if (adapter.getCount() > 0 && status == STATUS_HIDE) {
            setStatus(STATUS_MORE);
        } else {
            setStatus(status);
        }
    }

    @Override
    public void setNoMore(int res, RecyclerArrayAdapter.OnNoMoreListener listener) {
        setNoMore(inflate(res), listener);
    }

    @Override
    public void setNoMore(View view, RecyclerArrayAdapter.OnNoMoreListener listener) {
        noMoreView = view;
        onNoMoreListener = listener;
        // Reapplying the current state puts the new view in at once if the footer is in the
        // no-more state.
        setStatus(status);
    }

    @Override
    public void setErrorMore(int res, RecyclerArrayAdapter.OnErrorListener listener) {
        setErrorMore(inflate(res), listener);
    }

    @Override
    public void setErrorMore(View view, RecyclerArrayAdapter.OnErrorListener listener) {
        errorView = view;
        onErrorListener = listener;
        setStatus(status);
    }
}
