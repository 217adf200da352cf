/*
 * Wraps a screen's own children as content and switches between them and three inflated state
 * views: progress, empty and error. ensureStateViews adds the state views once, at the end of
 * inflation or on the first show call, and the children present at that moment become the content
 * list. Every show method goes through switchTo, which makes only the target visible, or all
 * content when the target is null, and animates the views that change while the layout is on
 * screen. currentView remembers the shown state so repeating it does not animate.
 */
package com.renleria.foodfluency.widget.statelayout;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renleria.foodfluency.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a screen's content (its children in the layout) and switches between that content and
 * its own progress, empty and error views, fading between them. Tapping the empty or error view
 * calls the StateClickListener.
 */
public class StateLayout extends FrameLayout {

    /**
     * Captured once, so views added later with addView are never shown or hidden by switchTo.
     */
    private final List<View> contentViews = new ArrayList<>();
    private View progressView;
    private View emptyView;
    private View errorView;
    private TextView errorText;
    /**
     * null means the content is showing; it starts null, so the first switchTo compares against
     * content.
     */
    private View currentView;
    private StateClickListener stateClickListener;
    private ViewAnimProvider viewAnimProvider = new FadeViewAnimProvider();

    public StateLayout(Context context) {
        super(context);
    }

    public StateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StateLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ensureStateViews();
    }

    /**
     * The children present before the state views are added are the content.
     */
    private void ensureStateViews() {
        // progressView doubles as the flag that the state views exist, so repeated calls neither
        // inflate again nor collect content twice.
        if (progressView != null) {
            return;
        }
        // This must run before the inflate below, or the state views would be counted as content.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
        // Inflating into this layout appends the state views after the content, so they draw above
        // it.
        LayoutInflater.from(getContext()).inflate(R.layout.state_layout_views, this);
        progressView = findViewById(R.id.state_progress);
        emptyView = findViewById(R.id.state_empty);
        errorView = findViewById(R.id.state_error);
        errorText = (TextView) findViewById(R.id.state_error_text);
        emptyView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateClickListener != null) {
                    stateClickListener.emptyClick();
                }
            }
        });
        errorView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stateClickListener != null) {
                    stateClickListener.errorClick();
                }
            }
        });
    }

    public void setStateClicListener(StateClickListener listener) {
        stateClickListener = listener;
    }

    public void showContentView() {
        ensureStateViews();
        switchTo(null);
    }

    public void showProgressView() {
        ensureStateViews();
        switchTo(progressView);
    }

    public void showEmptyView() {
        ensureStateViews();
        switchTo(emptyView);
    }

    public void showErrorView() {
        showErrorView(null);
    }

    public void showErrorView(String msg) {
        ensureStateViews();
        // A null or empty message falls back to the state_error string, so a custom message from
        // an earlier call never lingers.
        errorText.setText(TextUtils.isEmpty(msg) ? getContext().getString(R.string.state_error) : msg);
        switchTo(errorView);
    }

    /**
     * Shows one state view, or the content when target is null, and hides the rest.
     */
    private void switchTo(View target) {
        View previous = currentView;
        currentView = target;
        // No animation when the layout is off screen or the state is unchanged; calling
        // showErrorView twice only updates the text.
        boolean animate = isShown() && previous != target;
        for (View content : contentViews) {
            setShown(content, target == null, animate);
        }
        setShown(progressView, target == progressView, animate);
        setShown(emptyView, target == emptyView, animate);
        setShown(errorView, target == errorView, animate);
    }

    private void setShown(View view, boolean show, boolean animate) {
        int visibility = show ? View.VISIBLE : View.GONE;
        // Views already in the wanted visibility are skipped, so an unchanged view is neither
        // animated nor touched.
        if (view.getVisibility() == visibility) {
            return;
        }
        // Stops an animation still running from an earlier switch before a new one starts.
        view.clearAnimation();
        if (animate && viewAnimProvider != null) {
            Animation animation = show ? viewAnimProvider.showAnimation() : viewAnimProvider.hideAnimation();
            if (animation != null) {
                view.startAnimation(animation);
            }
        }
        // Visibility changes at once; the animation started above plays over that change.
        view.setVisibility(visibility);
    }
}
