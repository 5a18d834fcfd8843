/*
 * A GridView whose height is not capped by the height its parent offers.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class QGridView extends GridView {
	public QGridView(Context context) {
		super(context);
	}

	public QGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// Measures with an unbounded height so every row is shown
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// MeasureSpec keeps the mode in the top two bits, so the size is shifted down to 536870911
		// to fit; AT_MOST lets the grid report its full height.
		int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, expandSpec);
	}

}
