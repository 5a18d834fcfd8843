/*
 * An AppCompatImageView that works out its height from its width whenever it holds a drawable.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class ResizableImageView extends AppCompatImageView {

	public ResizableImageView(Context context)
	{
		super(context);

	}

	public ResizableImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

	}

	// Fills the given width and keeps the drawable's aspect ratio
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		Drawable d = getDrawable();

		if (d != null)
		{

			int width = MeasureSpec.getSize(widthMeasureSpec);

			// Scales the width by the drawable's height over its width and rounds up, e.g. width
			// 1080 with a 400x300 drawable gives ceil(1080*300/400) = 810.
			int height = (int) Math.ceil((float) width * (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth());

			setMeasuredDimension(width, height);

		} else
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

}
