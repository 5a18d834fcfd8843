/*
 * Grid layout manager that sizes its RecyclerView to fit all items rather than the visible window.
 * onMeasure measures every position through measureScrapChild, which borrows a view from the
 * recycler, measures it with margins and item decorations, writes the size into the shared
 * measuredSize array and returns the view. Items are grouped in runs of spanCount. Each run's size
 * is merged into a total, which the width and height spec modes then clamp.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public class ZGridView extends GridLayoutManager {
    /**
     * Scratch pair holding width then height; it is overwritten for each item and read straight
     * after.
     */
    private int[] measuredSize = new int[2];

    public ZGridView(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        // Measures every child so the grid wraps its whole content, row by row.
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);
        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        int width = 0;
        int height = 0;
        final int spanCount = getSpanCount();
        int totalWidth = 0;
        int totalHeight = 0;
        int rawHeight = 0;
        int rawWidth = 0;
        // Each item counts as one span. For example, a vertical grid with spanCount 3 and five
        // 100x50 items gives rows of 300x50 and 200x50, so the total is 300 wide and 100 high.
        for (int i = 0; i < getItemCount(); i++) {
            // Children are offered UNSPECIFIED specs so they report their natural size instead of
            // being squeezed by the parent.
            measureScrapChild(recycler, i, View.MeasureSpec.makeMeasureSpec(widthSize, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(heightSize, View.MeasureSpec.UNSPECIFIED),
                    measuredSize);
            // The first item of a run restarts the run size. In vertical grids, later items add
            // width side by side and keep the tallest height; horizontal grids do the reverse.
            if (i % spanCount == 0) {
                rawWidth = measuredSize[0];
                rawHeight = measuredSize[1];
            } else {
                if (getOrientation() == VERTICAL) {
                    rawWidth += measuredSize[0];
                    rawHeight = Math.max(rawHeight, measuredSize[1]);

                } else {
                    rawWidth = Math.max(rawWidth, measuredSize[0]);
                    rawHeight += measuredSize[1];
                }
            }
            // A run closes on its last span or at the final item, so a partial last row still
            // counts.
            if (i % spanCount == spanCount - 1 || i == getItemCount() - 1) {
                if (getOrientation() == VERTICAL) {
                    totalWidth = Math.max(totalWidth, rawWidth);
                    totalHeight += rawHeight;
                } else {
                    totalWidth += rawWidth;
                    totalHeight = Math.max(totalHeight, rawHeight);
                }
            }
        }
        // EXACTLY uses the spec size and ignores the content, AT_MOST caps the content (heightSize
        // 80 with a total of 100 gives 80), and UNSPECIFIED takes the total. With no items the
        // totals stay 0.
        switch (widthMode) {
            case View.MeasureSpec.EXACTLY:
                width = widthSize;
                break;
            case View.MeasureSpec.AT_MOST:
                width = Math.min(widthSize, totalWidth);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                width = totalWidth;
                break;
        }

        switch (heightMode) {
            case View.MeasureSpec.EXACTLY:
                height = heightSize;
                break;
            case View.MeasureSpec.AT_MOST:
                height = Math.min(heightSize, totalHeight);
                break;
            case View.MeasureSpec.UNSPECIFIED:
                height = totalHeight;
                break;
        }
        setMeasuredDimension(width, height);
    }

    private void measureScrapChild(RecyclerView.Recycler recycler, int position, int widthSpec, int heightSpec, int[] measuredDimension) {
        View view = recycler.getViewForPosition(position);
        if (view != null) {
            RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) view.getLayoutParams();
            // Child specs come from the parent spec minus this manager's padding, combined with
            // the child's LayoutParams size.
            int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                    getPaddingLeft() + getPaddingRight(), p.width);
            int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                    getPaddingTop() + getPaddingBottom(), p.height);
            view.measure(childWidthSpec, childHeightSpec);
            // Margins count toward the space each item takes.
            measuredDimension[0] = view.getMeasuredWidth() + p.leftMargin + p.rightMargin;
            measuredDimension[1] = view.getMeasuredHeight() + p.bottomMargin + p.topMargin;
            Rect decorRect = new Rect();
            // Item decoration insets are added on all four sides.
            calculateItemDecorationsForChild(view, decorRect);
            measuredDimension[0] += decorRect.left;
            measuredDimension[0] += decorRect.right;
            measuredDimension[1] += decorRect.top;
            measuredDimension[1] += decorRect.bottom;
            // Returning the view to the recycler lets layout reuse it rather than create it again.
            recycler.recycleView(view);
        }
    }
}
