/*
 * Adds a 120 px top gap above the first row whose city differs from the current city code, and
 * tags that row's view with "h". getItemOffsets rescans the whole held list each time RecyclerView
 * measures a row. That list has to be kept in step with the adapter's through setlist and addlist,
 * or the gap lands on the wrong row.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.carmall.R;
import com.android.carmall.json.CarlistDataModle;

import java.util.List;

public class CarlistDecoration extends RecyclerView.ItemDecoration {

    /**
     * Starts at 999 so no gap appears until a differing city is found. Each scan resets it to 999
     * and overwrites it only when it finds one.
     */
    int zposition = 999;
    Boolean isEnabled = true;

    String mcitycode;
    List<CarlistDataModle> mcarlist;

    Context mContext;
    private Paint textPaint;

    public CarlistDecoration(Context context, List<CarlistDataModle> mcarlist, String citycode) {
        this.mContext = context;
        this.mcarlist = mcarlist;
        this.mcitycode = citycode;

        textPaint = new Paint();
        textPaint.setColor(mContext.getResources().getColor(R.color.普通));
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }


    /**
     * Keeps the caller's list itself, and addlist then appends into that same object.
     */
    public void setlist(List<CarlistDataModle> mcarlist) {
        this.mcarlist = mcarlist;
    }

    public void addlist(List<CarlistDataModle> mcarlist){
        this.mcarlist.addAll(mcarlist);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        //最后画，绘制在最上层
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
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

        // A view being removed yields NO_POSITION (-1), which never equals an index the scan
        // finds.
        int pos = parent.getChildAdapterPosition(view);

        // first item whose city differs from the current city gets a header gap
        zposition = 999;
        // For example, with mcitycode "A" and cities A, A, B, A the scan stops at 2, so only row 2
        // gets the gap and every other row gets zero offsets.
        if (mcarlist.size() > 0) {
            for (int i = 0; i < mcarlist.size(); i++) {
                if(!mcarlist.get(i).citycode.equals(mcitycode)){
                    zposition = i;
                    break;
                }
            }
        }
        if(pos==zposition){
            outRect.set(0, 120, 0, 0);
            view.setTag("h");
        }else{
            outRect.set(0, 0, 0, 0);
        }
    }
}
