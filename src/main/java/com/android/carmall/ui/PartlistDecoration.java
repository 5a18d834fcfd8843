/*
 * Item decoration for a Part list that reserves a 120-pixel gap above every row and tags each row
 * view with "h". It keeps its own Part list reference and a city code, and setlist and addlist
 * maintain that list. The text paint it builds is set up for 40-pixel, left-aligned text.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.carmall.R;
import com.android.carmall.json.Part;

import java.util.List;

public class PartlistDecoration extends RecyclerView.ItemDecoration {
    Context mContext;
    private Paint textPaint;
    Boolean headerEnabled = true;
    int zposition = 3;
    List<Part> mcarlist;
    String mcitycode;

    public PartlistDecoration(Context context, List<Part> carlist, String citycode) {
        mContext = context;
        mcarlist = carlist;
        mcitycode = citycode;
        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.普通));
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Replaces the held reference. addlist then appends into whatever list was passed last, so if
     * that is the adapter's list, the adapter sees the new items too.
     */
    public void setlist(List<Part> carlist) {
        mcarlist = carlist;
    }

    public void addlist(List<Part> carlist) {
        mcarlist.addAll(carlist);
    }


    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            if (child != null) {
                int position = parent.getChildAdapterPosition(child);
                int top = child.getTop();
                int bottom = child.getBottom();
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int position = parent.getChildAdapterPosition(view);
        // The offset is applied whatever the position, so every row, including the first, is
        // pushed down by 120 pixels.
        outRect.set(0, 0 + 120, 0, 0);
        view.setTag("h");
    }
}
