/*
 * A vertical picker that draws the adapter's item views as rows, five rows tall, with the current
 * item centred between two lines. Its position is currentItem plus scrollingOffset in pixels.
 * Drags from the GestureDetector and the Scroller steps run by the animation runnable both go
 * through doScroll, which turns each whole row of offset into a change of currentItem and notifies
 * listeners. When a fling ends, justify animates the remaining offset to the nearest row, and the
 * end of that settling scroll zeroes the offset. Item views are built once per index and cached
 * until the data change.
 */
package com.renleria.foodfluency.widget.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.renleria.foodfluency.widget.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮：逐行绘制 WheelViewAdapter 给出的视图，拖动、惯性滚动后停在最近一行，点击上下行滚到该行。
 * 当前行变化时通知 OnWheelChangedListener。
 */
public class WheelView extends View {
    /**
     * Rows the measured height holds; onDraw also paints one row past each end so rows sliding in
     * are already drawn.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 250;
    private static final int COLOR_LINE = Color.parseColor("#DDDDDD");

    private WheelViewAdapter adapter;
    /** Item views by index for the rows being drawn; emptied when the adapter or its data change. */
    private final SparseArray<View> itemViews = new SparseArray<>();
    private int currentItem = 0;
    private boolean isCyclic = false;
    /**
     * Row height in pixels, never below minItemHeight; onMeasure sets it from the first item, and
     * it is the unit of every offset.
     */
    private int itemHeight;
    /** Pixels the rows are moved down from their rest place; 0 when the wheel is still. */
    private int scrollingOffset = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private Paint linePaint;
    private int minItemHeight;
    private GestureDetector gestureDetector;
    private Scroller scroller;
    /**
     * Last Scroller Y already applied; the runnable passes only the difference to doScroll, so it
     * must be reset to 0 before each new scroll or fling.
     */
    private int lastScrollY;
    /**
     * True while the running animation is a settling scroll from startScroll; when it ends, the
     * offset is zeroed instead of justifying again, which ends the settle loop.
     */
    private boolean justifying;

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        // 40dp in pixels: 40 at density 1, 120 at density 3.
        minItemHeight = (int) (40 * context.getResources().getDisplayMetrics().density);
        itemHeight = minItemHeight;
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(COLOR_LINE);
        // Half a dp, but never thinner than 1 px.
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density / 2));
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
        // Long press is turned off so a slow start to a drag is not taken as a long press.
        gestureDetector.setIsLongpressEnabled(false);
    }

    /**
     * Cached views may no longer match the data, so they are dropped, and the wheel is remeasured
     * because the row height comes from item 0.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            itemViews.clear();
            requestLayout();
            invalidate();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        // A new adapter drops cached views and any motion; if the current item is past the new end
        // it moves to the last item and listeners are told. An empty adapter leaves currentItem as
        // it is.
        itemViews.clear();
        stopScrolling();
        scrollingOffset = 0;
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            int old = currentItem;
            currentItem = count - 1;
            notifyChanged(old, currentItem);
        }
        requestLayout();
        invalidate();
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Out-of-range indices wrap on a cyclic wheel and are clamped otherwise.
     */
    public void setCurrentItem(int index) {
        // An empty wheel ignores the call and keeps its current item; otherwise motion stops and
        // the wheel jumps to the row without animation.
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        stopScrolling();
        scrollingOffset = 0;
        changeCurrent(normalize(index, count));
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int getItemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int normalize(int index, int count) {
        // Java's % keeps the dividend's sign, so -1 % 10 is -1, which the next line lifts to 9,
        // and 12 % 10 is 2. A non-cyclic wheel clamps instead: -1 gives 0 and 12 gives 9.
        if (isCyclic) {
            index %= count;
            return index < 0 ? index + count : index;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private void changeCurrent(int index) {
        // Listeners hear only of real changes.
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, index);
        }
    }

    private void notifyChanged(int oldValue, int newValue) {
        // Iterates over a copy, so a listener may add listeners during the callback without a
        // ConcurrentModificationException.
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void stopScrolling() {
        // Ends both the Scroller and any posted animation step; the offset is left as it is, so
        // callers reset it when they need to.
        scroller.forceFinished(true);
        removeCallbacks(animation);
        justifying = false;
    }

    /**
     * Moves the rows by delta pixels, turning every whole row passed into a change of the current
     * item. A non-cyclic wheel stops half a row past either end.
     */
    private void doScroll(int delta) {
        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        scrollingOffset += delta;
        // Integer division truncates toward zero: with itemHeight 120, an offset of 250 passes 2
        // rows and leaves 10, and -130 passes -1 and leaves -10. A positive offset means the rows
        // moved down, so the current item goes back.
        int passed = scrollingOffset / itemHeight;
        int pos = currentItem - passed;
        if (isCyclic) {
            pos = normalize(pos, count);
        } else if (pos < 0) {
            // Only as many rows can pass as lie before the first item; the leftover offset stays
            // and is capped below.
            passed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            // Limits the rows passed to reach the last item; passed is negative here because the
            // position ran past the end.
            passed = currentItem - count + 1;
            pos = count - 1;
        }
        // Kept before changeCurrent runs the listeners, so the new offset is worked out from the
        // pre-callback value: offset 250 with 2 rows passed becomes 10.
        int offset = scrollingOffset;
        changeCurrent(pos);
        scrollingOffset = offset - passed * itemHeight;
        if (!isCyclic) {
            // Caps an overdrag at half a row past either end and stops a fling there; justify
            // later pulls the offset back to 0.
            if (currentItem == 0 && scrollingOffset > itemHeight / 2) {
                scrollingOffset = itemHeight / 2;
                scroller.forceFinished(true);
            } else if (currentItem == count - 1 && scrollingOffset < -itemHeight / 2) {
                scrollingOffset = -itemHeight / 2;
                scroller.forceFinished(true);
            }
        }
        invalidate();
    }

    /**
     * Animates the offset by distance pixels over 250 ms; the runnable feeds each change to
     * doScroll and, because justifying is set, zeroes the offset when done.
     */
    private void startScroll(int distance) {
        stopScrolling();
        lastScrollY = 0;
        justifying = true;
        scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
        post(animation);
    }

    /**
     * Settles on the nearest row.
     */
    private void justify() {
        // Returns to the current row unless the offset is over half a row and a neighbour exists.
        // With itemHeight 120, offset 70 scrolls 50 on to the previous item, and offset 40 scrolls
        // -40 back; on item 0 of a non-cyclic wheel, offset 70 scrolls -70 back.
        if (scrollingOffset == 0) {
            return;
        }
        int count = getItemsCount();
        int distance = -scrollingOffset;
        boolean canPrev = isCyclic || currentItem > 0;
        boolean canNext = isCyclic || currentItem < count - 1;
        if (scrollingOffset > itemHeight / 2 && canPrev) {
            distance = itemHeight - scrollingOffset;
        } else if (scrollingOffset < -itemHeight / 2 && canNext) {
            distance = -itemHeight - scrollingOffset;
        }
        startScroll(distance);
    }

    private final Runnable animation = new Runnable() {
        @Override
        public void run() {
            // Scroller positions count from 0 at the start, so only the change since the previous
            // step is applied.
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
            // Steps are posted for the next frame until the Scroller ends; after a fling, justify
            // then starts a settling scroll, and after that settling scroll the offset is zeroed.
            if (more && !scroller.isFinished()) {
                postOnAnimation(this);
            } else if (justifying) {
                justifying = false;
                scrollingOffset = 0;
                invalidate();
            } else {
                justify();
            }
        }
    };

    private final GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops any fling or settling; returning true makes the detector report the
            // rest of the gesture.
            stopScrolling();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is positive when the finger moves up, so negating it makes an upward drag
            // a negative offset, which brings later items to the centre.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            stopScrolling();
            lastScrollY = 0;
            // Flings with practically no bounds; on a non-cyclic wheel, doScroll's end caps stop
            // the fling by forcing the Scroller to finish.
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
            post(animation);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // Rows from the centre to the tap, rounded: with height 600 and itemHeight 120, a tap
            // at y 450 gives round(150 / 120) = 1 and scrolls up one row, so the next item becomes
            // current. A tap on the centre row only settles.
            int rows = Math.round((e.getY() - getHeight() / 2f) / itemHeight);
            if (rows != 0) {
                startScroll(-rows * itemHeight - scrollingOffset);
            } else {
                justify();
            }
            performClick();
            return true;
        }
    };

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The touch is consumed even when the wheel is disabled or empty.
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps parent views from taking over the vertical drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // A tap or fling on release makes the detector return true and settles through its own
        // path; a drag released too slowly to fling is settled here.
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        return true;
    }

    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null) {
            // Views are requested without a convertView or parent, so each index gets its own
            // view; once the cache holds more than 15 it is emptied wholesale before the new view
            // is added.
            view = adapter.getItem(index, null, null);
            if (itemViews.size() > VISIBLE_ITEMS * 3) {
                itemViews.clear();
            }
            itemViews.put(index, view);
        }
        return view;
    }

    /**
     * Rows are as tall as the first item wants, and at least 40dp.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        // Reset on every measure so a shorter new first item can shrink the rows.
        itemHeight = minItemHeight;
        if (getItemsCount() > 0) {
            View first = getItemView(0);
            int widthMode = MeasureSpec.getMode(widthMeasureSpec);
            // The first item may be as wide as the space inside the padding; an unconstrained
            // width leaves it at its natural width, which becomes the wheel's width.
            int childWidthSpec = widthMode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                    : MeasureSpec.makeMeasureSpec(Math.max(0, MeasureSpec.getSize(widthMeasureSpec)
                    - getPaddingLeft() - getPaddingRight()), MeasureSpec.AT_MOST);
            first.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            width = first.getMeasuredWidth();
            itemHeight = Math.max(minItemHeight, first.getMeasuredHeight());
        }
        width += getPaddingLeft() + getPaddingRight();
        // Five rows plus vertical padding, e.g. 5 × 120 = 600 px with no padding.
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the posted animation step so it does not run on a detached view, and parks the
        // wheel on a whole row.
        stopScrolling();
        scrollingOffset = 0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        // The two lines frame the centre row and are drawn even when there are no items.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        int rowWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // half is 3, so rows -3 to 3 around the current item are drawn: the five visible rows and
        // one partly shown row beyond each edge during a scroll.
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = normalize(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            View view = getItemView(index);
            if (view == null) {
                continue;
            }
            // Top of row i is the centre row's top plus i rows plus the live offset: with height
            // 600, itemHeight 120 and offset 30, row 1 starts at 240 + 120 + 30 = 390.
            float itemTop = centerY - itemHeight / 2f + i * itemHeight + scrollingOffset;
            float distance = Math.abs(i * itemHeight + scrollingOffset) / (float) itemHeight;
            // Cached views are never attached, so each one is measured and laid out at 0,0 every
            // frame, and the canvas is translated to place it.
            view.measure(MeasureSpec.makeMeasureSpec(rowWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(itemHeight, MeasureSpec.EXACTLY));
            view.layout(0, 0, rowWidth, itemHeight);
            // Rows within half a row of the centre are opaque; the others fade by 50 alpha per row
            // from 200, floored at 60, so one row away gives 150, two give 100 and three give 60.
            int alpha = distance < 0.5f ? 255 : (int) Math.max(60, 200 - distance * 50);
            // Each row is drawn into an alpha layer bounded by its own rectangle, so its content
            // cannot spill into neighbouring rows.
            int save = canvas.saveLayerAlpha(getPaddingLeft(), itemTop, getPaddingLeft() + rowWidth,
                    itemTop + itemHeight, alpha);
            canvas.translate(getPaddingLeft(), itemTop);
            view.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
