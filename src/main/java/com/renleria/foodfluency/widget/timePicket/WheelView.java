package com.renleria.foodfluency.widget.timePicket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字滚轮：按 WheelAdapter 的文字逐行绘制，拖动、惯性滚动后停在最近一行，点击上下行滚到该行。
 * 当前行变化时通知 OnWheelChangedListener。
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private static final int SCROLL_DURATION = 250;
    private static final int COLOR_CENTER = Color.parseColor("#353535");
    private static final int COLOR_OTHER = Color.parseColor("#999999");
    private static final int COLOR_LINE = Color.parseColor("#DDDDDD");

    private WheelAdapter adapter;
    private int currentItem = 0;
    private boolean isCyclic = false;
    private int itemHeight;
    /** Pixels the rows are moved down from their rest place; 0 when the wheel is still. */
    private int scrollingOffset = 0;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private TextPaint textPaint;
    private Paint linePaint;
    private GestureDetector gestureDetector;
    private Scroller scroller;
    private int lastScrollY;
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
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16,
                context.getResources().getDisplayMetrics()));
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(COLOR_LINE);
        linePaint.setStrokeWidth(Math.max(1, context.getResources().getDisplayMetrics().density / 2));
        itemHeight = (int) (textPaint.getTextSize() * 2.4f);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, gestureListener);
        gestureDetector.setIsLongpressEnabled(false);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        stopScrolling();
        int count = getItemsCount();
        if (count > 0 && currentItem >= count) {
            int old = currentItem;
            currentItem = count - 1;
            notifyChanged(old, currentItem);
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter getAdapter() {
        return adapter;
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
        if (isCyclic) {
            index %= count;
            return index < 0 ? index + count : index;
        }
        return Math.max(0, Math.min(count - 1, index));
    }

    private void changeCurrent(int index) {
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            notifyChanged(old, index);
        }
    }

    private void notifyChanged(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    private void stopScrolling() {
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
        int passed = scrollingOffset / itemHeight;
        int pos = currentItem - passed;
        if (isCyclic) {
            pos = normalize(pos, count);
        } else if (pos < 0) {
            passed = currentItem;
            pos = 0;
        } else if (pos >= count) {
            passed = currentItem - count + 1;
            pos = count - 1;
        }
        int offset = scrollingOffset;
        changeCurrent(pos);
        scrollingOffset = offset - passed * itemHeight;
        if (!isCyclic) {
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
            boolean more = scroller.computeScrollOffset();
            int y = scroller.getCurrY();
            int delta = y - lastScrollY;
            lastScrollY = y;
            if (delta != 0) {
                doScroll(delta);
            }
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
            stopScrolling();
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            stopScrolling();
            lastScrollY = 0;
            scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -0x7FFFFFFF, 0x7FFFFFFF);
            post(animation);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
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
        if (!isEnabled() || getItemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            justify();
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxLength = adapter == null ? 4 : Math.max(4, adapter.getMaximumLength());
        int width = (int) (maxLength * textPaint.getTextSize()) + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDetachedFromWindow() {
        stopScrolling();
        scrollingOffset = 0;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float top = centerY - itemHeight / 2f;
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);

        int count = getItemsCount();
        if (count == 0) {
            return;
        }
        float textWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int half = VISIBLE_ITEMS / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (isCyclic) {
                index = normalize(index, count);
            } else if (index < 0 || index >= count) {
                continue;
            }
            String text = adapter.getItem(index);
            if (text == null) {
                continue;
            }
            float itemCenter = centerY + i * itemHeight + scrollingOffset;
            float distance = Math.abs(itemCenter - centerY) / itemHeight;
            textPaint.setColor(distance < 0.5f ? COLOR_CENTER : COLOR_OTHER);
            textPaint.setAlpha((int) Math.max(60, 255 - distance * 60));
            CharSequence shown = TextUtils.ellipsize(text, textPaint, textWidth, TextUtils.TruncateAt.END);
            float x = getPaddingLeft() + textWidth / 2f;
            canvas.drawText(shown, 0, shown.length(), x, itemCenter - (fm.ascent + fm.descent) / 2f, textPaint);
        }
    }
}
