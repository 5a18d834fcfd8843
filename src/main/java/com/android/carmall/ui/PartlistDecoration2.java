/*
 * Item decoration for a multi-column Part grid. It opens a 120-pixel gap above the first item
 * whose city code differs from the given city, and also above the item after it when that first
 * item falls in the first column. Each getItemOffsets call rescans the held list from the start,
 * so changes made through setlist or addlist take effect on the next layout pass.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.carmall.R;
import com.android.carmall.json.Part;

import java.util.List;

public class PartlistDecoration2 extends RecyclerView.ItemDecoration {
    private int[] attrs = new int[]{android.R.attr.listDivider};
    private Drawable divider;
    private int mTotalCount; //总个数
    private int mColumn;    //列数
    private boolean isAllScreen;//是否充满全屏
    private Context mContext;
    private Paint textPaint;
    Boolean headerEnabled = true;
    /**
     * Stays 999 until an item from another city is found. It is reset on each call and only
     * overwritten when such an item is found.
     */
    int zposition = 999;
    List<Part> mcarlist;
    String mcitycode;

    public PartlistDecoration2(Context context, int column, int totalNum, List<Part> carlist, String citycode) {
        mContext = context;
        // The theme's list divider drawable is read once, and the TypedArray is recycled straight
        // after, as TypedArray requires.
        TypedArray a = context.obtainStyledAttributes(attrs);
        divider = a.getDrawable(0);
        a.recycle();
        mTotalCount = totalNum;
        mColumn = column;
        mContext = context;
        mcarlist = carlist;
        mcitycode = citycode;
        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.普通));
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    //设置是否充满全屏 (默认不填充）
    public void isAllScreen(boolean isAllScreen) {
        this.isAllScreen = isAllScreen;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    public void setlist(List<Part> carlist) {
        mcarlist = carlist;
    }

    public void addlist(List<Part> carlist) {
        mcarlist.addAll(carlist);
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
        int position = parent.getChildLayoutPosition(view);
        // mColumn must be non-zero, because it is used as a modulus here and below.
        int t = mTotalCount % mColumn;
        zposition = 999;
        if (mcarlist.size() > 0) {
            for (int i = 0; i < mcarlist.size(); i++) {
                // Each Part must have a non-null citycode, since equals is called on it. A null
                // mcitycode makes the very first item count as different.
                if (!mcarlist.get(i).citycode.equals(mcitycode)) {
                    zposition = i;
                    break;
                }
            }
        }

        // Example with 2 columns: if items 0 and 1 match the city and item 2 does not, zposition
        // is 2 and 2 % 2 is 0, so items 2 and 3 both get the gap and cover the whole row. If the
        // first mismatch is item 3, only item 3 gets it.
        if (zposition % mColumn == 0) {
            if (position == zposition || position == zposition + 1) {
                // The gap and the "h" tag are set only for the matching positions; all other
                // positions leave outRect untouched.
                outRect.set(0, 0 + 120, 0, 0);
                view.setTag("h");
            }
        } else {
            if (position == zposition) {
                outRect.set(0, 0 + 120, 0, 0);
                view.setTag("h");
            }
        }
    }
}
