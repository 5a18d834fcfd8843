/*
 * All motion lives in one number, scrollOffset. Drawing derives the visible rows from it, a drag
 * changes it directly, and an OverScroller moves it during flings and snaps through scrollStep,
 * which is posted once per frame. Every motion ends in settle, which either starts a snap to the
 * nearest whole item or, once aligned, updates selectedPosition and calls the listener if the
 * index changed. So selectedPosition lags behind scrollOffset while the wheel moves, and setItems
 * resets both without a report.
 */
package com.android.carmall.ui.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.OverScroller;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items for the bottom pickers: five rows show, the middle one between two lines
 * is the selection. The wheel is dragged or flung and always comes to rest on an item; tapping a
 * row above or below the middle turns the wheel to it. When it comes to rest on another item than
 * before, the listener gets that item.
 */
public class WheelView extends View {
    /**
     * Five rows of itemHeight fix the measured height; the middle row, index 2 of the five, is the
     * selection.
     */
    private static final int VISIBLE_ITEMS = 5;
    private static final int SNAP_DURATION = 200;

    private List<String> items = new ArrayList<>();
    /**
     * Changes only in setItems and settle, so during a drag or fling it still names the item the
     * wheel last rested on.
     */
    private int selectedPosition;
    // How far the wheel is turned, in pixels: item i is in the middle at i * itemHeight.
    private int scrollOffset;
    /**
     * 40dp in pixels, for example 120 at density 3; at rest, scrollOffset is always a whole
     * multiple of it.
     */
    private int itemHeight;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final float textSize;
    private final float selectedTextSize;

    private final OverScroller scroller;
    private VelocityTracker velocityTracker;
    private final int touchSlop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private float downY;
    private float lastY;
    private boolean dragging;

    private OnItemSelectedListener onItemSelectedListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        selectedTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, getResources().getDisplayMetrics());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.parseColor("#e5e5e5"));
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
    }

    /**
     * Shows these items with the one at initialIndex selected. The listener is not called for it.
     */
    public void setItems(List<String> list, int initialIndex) {
        // Stopping first keeps a running fling from later settling on an index of the new list and
        // reporting it as a selection.
        stopScrolling();
        items = list;
        selectedPosition = initialIndex;
        // initialIndex is used as given, so it must lie inside list. With 120-pixel rows, index 3
        // puts the offset at 360.
        scrollOffset = initialIndex * itemHeight;
        // A layout pass is needed because the measured width depends on the widest of the new
        // items.
        requestLayout();
        invalidate();
    }

    public String getSelectedItem() {
        // Throws on an empty list, since position 0 does not exist.
        return items.get(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    public interface OnItemSelectedListener {
        void onItemSelected(int selectedIndex, String item);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures at the larger selected size, so the widest item still fits when it is in the
        // middle. One itemHeight is added to the width as side margin.
        textPaint.setTextSize(selectedTextSize);
        float widest = 0;
        for (String item : items) {
            widest = Math.max(widest, textPaint.measureText(item));
        }
        int width = (int) widest + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = itemHeight * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // The loop runs from nearest-3 to nearest+3, one row beyond each visible edge, so rows
        // sliding in are drawn before they are fully inside.
        int nearest = Math.round(scrollOffset / (float) itemHeight);
        for (int i = nearest - VISIBLE_ITEMS / 2 - 1; i <= nearest + VISIBLE_ITEMS / 2 + 1; i++) {
            if (i < 0 || i >= items.size()) {
                continue;
            }
            float distance = i * itemHeight - scrollOffset;
            float itemCenterY = centerY + distance;
            // Rows fade and shrink as they move away from the middle.
            float closeness = Math.max(0f, 1f - Math.abs(distance) / (itemHeight * (VISIBLE_ITEMS / 2f + 0.5f)));
            // A row counts as the middle one only within half a row of the centre, so at most one
            // row at a time gets the dark, larger style.
            boolean middle = Math.abs(distance) < itemHeight / 2f;
            textPaint.setTextSize(middle ? selectedTextSize : textSize);
            textPaint.setColor(middle ? Color.parseColor("#222222") : Color.parseColor("#999999"));
            // Set after setColor because setColor replaces the alpha too. The alpha is 255 in the
            // middle, 196 one row away (closeness 2/3) and 80 at three rows.
            textPaint.setAlpha((int) (80 + 175 * closeness));
            Paint.FontMetrics metrics = textPaint.getFontMetrics();
            // Shifting by half of ascent plus descent centres the glyphs vertically on itemCenterY
            // rather than resting them on it.
            float baseline = itemCenterY - (metrics.ascent + metrics.descent) / 2f;
            canvas.drawText(items.get(i), centerX, baseline, textPaint);
        }
        float top = centerY - itemHeight / 2f;
        float bottom = centerY + itemHeight / 2f;
        // The two selection lines are drawn after the text, so they lie on top of it.
        canvas.drawLine(0, top, getWidth(), top, linePaint);
        canvas.drawLine(0, bottom, getWidth(), bottom, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Ignoring gestures on an empty list also keeps snapTo and settle from running over an
        // empty range.
        if (items.isEmpty()) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                stopScrolling();
                downY = lastY = event.getY();
                dragging = false;
                // Stops an enclosing scrolling parent from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Movement within touchSlop of the press is still treated as a tap.
                if (!dragging && Math.abs(event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // Moving the finger down (positive change) lowers the offset and brings
                    // earlier items to the middle; clamp stops the wheel at the first and last
                    // items.
                    scrollOffset = clamp(scrollOffset - (int) (event.getY() - lastY));
                    invalidate();
                }
                // lastY follows every move even before dragging starts, so the first drag step
                // moves by the latest motion only, not by the whole slop.
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Velocity is measured in pixels per second and capped at the system maximum.
                    velocityTracker.computeCurrentVelocity(1000, maxFlingVelocity);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        // The velocity is negated because the offset runs against the finger. The
                        // fling is bounded to 0..maxOffset and may stop between rows; settle then
                        // snaps it.
                        scroller.fling(0, scrollOffset, 0, -velocity, 0, 0, 0, maxOffset());
                        startScrolling();
                    } else {
                        snapTo(Math.round(scrollOffset / (float) itemHeight));
                    }
                } else {
                    // A tap turns the wheel to the row that was tapped.
                    int rows = Math.round((event.getY() - getHeight() / 2f) / itemHeight);
                    // With 120-pixel rows in a 600-pixel view, a tap at y=70 gives (70-300)/120 =
                    // -1.92, which rounds to -2, so the wheel turns two items up; snapTo clamps
                    // this at the ends.
                    snapTo(Math.round(scrollOffset / (float) itemHeight) + rows);
                }
                recycleVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture gets no fling; it only snaps to the nearest item.
                snapTo(Math.round(scrollOffset / (float) itemHeight));
                recycleVelocityTracker();
                break;
        }
        // Consuming every event keeps the MOVE and UP events of this gesture coming to this view.
        return true;
    }

    // Moves the wheel one frame along the running fling or snap; when that ends, settles it.
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                // The scroller's position is clamped as well, so the offset stays within the
                // items.
                scrollOffset = clamp(scroller.getCurrY());
                invalidate();
                if (!scroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            // Reached when the scroller has finished; if a fling ended between rows, settle starts
            // a snap, and settle runs again once that snap ends.
            settle();
        }
    };

    private void startScrolling() {
        // Removing first ensures that only one chain of frame steps runs at a time.
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    private void stopScrolling() {
        // After forceFinished, computeScrollOffset reports no motion, so a step still in flight
        // would not move the wheel.
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
    }

    private void snapTo(int index) {
        // On an empty list, min gives -1 and max lifts it to 0.
        index = Math.max(0, Math.min(items.size() - 1, index));
        int target = index * itemHeight;
        // Already aligned, for example when a drag ends exactly on a row, so settle runs at once
        // with no animation.
        if (target == scrollOffset) {
            settle();
            return;
        }
        scroller.startScroll(0, scrollOffset, 0, target - scrollOffset, SNAP_DURATION);
        startScrolling();
    }

    // Called when the wheel stops: lines it up on the nearest item and reports a new selection.
    private void settle() {
        // If the offset is not yet on a row, settle starts a snap and returns; the snap ends in
        // another settle, so the listener is called once per rest.
        int index = Math.max(0, Math.min(items.size() - 1, Math.round(scrollOffset / (float) itemHeight)));
        if (scrollOffset != index * itemHeight) {
            snapTo(index);
            return;
        }
        // Coming back to rest on the same item reports nothing.
        if (index != selectedPosition) {
            selectedPosition = index;
            if (onItemSelectedListener != null) {
                onItemSelectedListener.onItemSelected(index, items.get(index));
            }
        }
    }

    private int maxOffset() {
        // The floor of 0 keeps an empty list from giving a negative maximum of -itemHeight.
        return Math.max(0, (items.size() - 1) * itemHeight);
    }

    private int clamp(int offset) {
        return Math.max(0, Math.min(maxOffset(), offset));
    }

    private void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
