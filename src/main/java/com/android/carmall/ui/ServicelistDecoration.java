/*
 * Item decoration that gives one row of a Servicebean list a 120-pixel top gap. That row is the
 * first item whose citycode differs from the citycode passed at construction. getItemOffsets finds
 * the row by scanning the held list and tags the matching view "h". setlist and addlist keep the
 * held list in step with what the RecyclerView shows.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.carmall.R;
import com.android.carmall.json.Servicebean;

import java.util.List;

public class ServicelistDecoration extends RecyclerView.ItemDecoration {
    private Paint textPaint;
    /**
     * 999 means no differing item was found. getItemOffsets resets it before each scan, so no
     * value carries over between calls.
     */
    int zposition = 999;

    Context mContext;
    /**
     * setlist keeps the caller's list object itself, so addlist appends into that same object, and
     * the caller sees the new items too.
     */
    List<Servicebean > mcarlist;
    Boolean mc = true;
    String mcitycode;


    public ServicelistDecoration(Context context, List<Servicebean> list, String citycode) {
        mContext = context;
        mcarlist = list;
        mcitycode = citycode;
        textPaint = new Paint();
        // Text paint: color from R.color.普通, 1-pixel stroke, 40-pixel text, left-aligned.
        textPaint.setColor(context.getResources().getColor(R.color.普通));
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.LEFT);


    }

    public void setlist(List<Servicebean > list) {
        mcarlist = list;

    }

    public void addlist(List<Servicebean> list) {
        mcarlist.addAll(list);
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
                final int position = parent.getChildAdapterPosition(child);
                final int top = child.getTop();
                final int bottom = child.getBottom();
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Can be RecyclerView.NO_POSITION (-1) for a view not bound to the adapter. A found
        // zposition is never negative, so such a view gets no gap.
        int position = parent.getChildAdapterPosition(view);
        // Rescans the whole list on every call. With no differing item zposition goes back to 999
        // and no gap is given. A null item citycode throws.
        boolean found = false;
        zposition = 999;
        if (mcarlist.size() > 0) {
            for (int zz = 0; zz < mcarlist.size(); zz ++) {
                if (!mcarlist.get(zz).citycode.equals(mcitycode)) {
                    zposition = zz;
                    found = true;
                    break;
                }
            }
        }
        // Example: mcitycode "A" and item citycodes A, A, B, B give zposition 2. Only the third
        // row gets the 120-pixel top offset and the "h" tag.
        if (found && position == zposition) {
            outRect.set(0, 120, 0, 0);
            view.setTag("h");
        } else {
            //其他不用绘制
            outRect.set(0, 0, 0, 0);
        }
    }


}
