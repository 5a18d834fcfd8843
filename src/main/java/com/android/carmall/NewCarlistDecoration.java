/*
 * Reserves a 120-pixel top gap in a RecyclerView above the first entry whose citycode differs from
 * the citycode given at construction, and tags each offset view with "h". getItemOffsets rescans
 * the shared list on every call to find that index. When the index starts a row (index % column ==
 * 0), the item after it is offset as well; otherwise only that item is. setlist replaces and
 * addlist extends the list the scan reads, so the offsets follow list changes on the next layout
 * pass.
 */
package com.android.carmall;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.android.carmall.json.CarlistDataModle;

import java.util.List;

public class NewCarlistDecoration extends RecyclerView.ItemDecoration {

    Boolean mc=true;
    int   zposition=999;
    //分割线绘制（距离，颜色，）
    private Drawable divider;
    /**
     * Only one attribute is requested, so index 0 of the styled array below is the theme's list
     * divider drawable.
     */
    private int[] attrs = {android.R.attr.listDivider};
    //梯形的标识字符的画笔
    private Paint textPaint;
    //总数
    private int mTotalCount;
    //列数
    private int mColumn;
    private boolean isAllScreen; //是否显示全部
    private Context mContext;
    public List<CarlistDataModle> mcarlist;
    String mcitycode;

    /**
     * column must be nonzero, because getItemOffsets divides by it twice.
     */
    public NewCarlistDecoration(Context context, int column, int count, List<CarlistDataModle> list, String citycode) {
        mContext = context;
        TypedArray ta = context.obtainStyledAttributes(attrs);
        divider = ta.getDrawable(0);
        ta.recycle();

        mTotalCount = count;
        mColumn = column;
        this.mContext = context;
        this.mcarlist=list;
        this.mcitycode=citycode;
        textPaint = new Paint();
        textPaint.setColor(context.getResources().getColor(R.color.普通));
        textPaint.setStrokeWidth(1);
        textPaint.setTextSize(40);
        textPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * 设置是否显示全部
     */
    public void isAllScreen(boolean isAllScreen) {
        this.isAllScreen = isAllScreen;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
    public void setlist(List<CarlistDataModle> list) {
        mcarlist = list;
    }
    public void addlist(List<CarlistDataModle> list) {
        // Appends into the same list object that was passed to the constructor or setlist, so the
        // caller's list grows as well.
        mcarlist.addAll(list);
    }

    //用于绘制一些内容，效果图层级最高，会在其他子View之上
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        //获取左右间距，然后遍历视图，获取每个item的position
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            if (child != null) {

                int position = parent.getChildAdapterPosition(child);
                int top = child.getTop();//获取子 View 的边界信息
                int bottom = child.getBottom();
            }
        }
    }

    /**
     * 给第一个不属于当前城市的item（整行）留出顶部空间，并打上标记"h"
     *
     * @param outRect 设置item的偏移量
     * @param view
     * @param parent  设置了itemdecoration的RecyclerView
     * @param state
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int itemPosition = parent.getChildLayoutPosition(view);
        int remainder=mTotalCount % mColumn;

        // Reset on each call so that a list changed through setlist or addlist is rescanned
        // instead of reusing an older index.
        zposition=999;
        if (mcarlist.size()>0){
            for (int i=0;i<mcarlist.size();i++){
                // If every item matches, zposition stays at 999 and
                // is then compared like any index.
                if (!mcarlist.get(i).citycode.equals(mcitycode)){
                    zposition=i;
                    break;
                }
            }
        }
        //判断某个position是否是某列的第一个item
        if (zposition%mColumn==0){
            //zposition在行首时，这一行的前两个item都留出空间
            if (itemPosition==zposition||itemPosition==zposition+1){
                outRect.set(0, 120,0,0);
                view.setTag("h");
            }
        }else {
            //如果item的position==zposition
            if (itemPosition==zposition){
                outRect.set(0, 120,0,0);
                view.setTag("h");
            }
        }
    }

    }
