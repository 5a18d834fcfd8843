/*
 * Adds a 120-pixel top gap above one row of a car list: the first item whose citycode differs from
 * the given city code. That row's view is tagged "h". The decoration keeps its own reference to
 * the item list, and it compares adapter positions against indices in that list. The list must
 * therefore hold the same items in the same order as the adapter's.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.carmall.R;
import com.android.carmall.json.CzDataModle;

import java.util.List;

public class CzlistDecoration extends RecyclerView.ItemDecoration {

    /**
     * Configured in the constructor with a colour resource, a 40-pixel text size and left
     * alignment.
     */
    private Paint textPaint;
    Context mContext;
    List<CzDataModle> mcarlist;
    String mcitycode;

    public CzlistDecoration(Context context, List<CzDataModle> carlist, String citycode) {
        mContext = context;
        mcarlist = carlist;
        mcitycode = citycode;
        textPaint = new Paint();
        textPaint.setColor(mContext.getResources().getColor(R.color.普通));
        textPaint.setStrokeWidth(1);
        //设置文字大小
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.LEFT);//设置文字居左
    }

    /**
     * Replaces the list reference, whereas addlist appends to whichever list is held now.
     */
    public void setlist(List<CzDataModle> list) {
        mcarlist = list;
    }

    public void addlist(List<CzDataModle> list) {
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
            if (null != child) {
                int mposition = parent.getChildAdapterPosition(child);
                final int top = child.getTop();
                final int bottom = child.getBottom();
            }
        }
    }

    /**
     * Starts beyond any normal position, so no row gets the gap until a differing item is found. A
     * later scan that finds none returns it to this value.
     */
    int zposition = 999;
    Boolean mc = true;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The position comes from the adapter. It is compared below with an index into mcarlist.
        int mposition = parent.getChildAdapterPosition(view);
        // first item whose city differs from the current city gets a header gap
        zposition = 999;
        // Runs on every offset request, so the gap follows list changes made through setlist or
        // addlist. With cities [A, A, B, C] and mcitycode A, the loop stops at index 2.
        if (mcarlist.size() > 0) {
            for (int i = 0; i < mcarlist.size(); i++) {
                if (!(mcarlist.get(i).citycode.equals(mcitycode))) {
                    zposition = i;
                    break;
                }
            }
        }

        // Only the row at the found index matches. Any other row, including one with no adapter
        // position, keeps the offsets from super.
        if (mposition == zposition) {
            outRect.set(0, 120, 0, 0);
            view.setTag("h");
        }
    }
}
