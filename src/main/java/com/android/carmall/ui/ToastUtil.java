/*
 * Keeps one static Toast for all short messages, so each new text replaces the current one instead
 * of queuing. The Toast keeps the Context passed on its first use.
 */
package com.android.carmall.ui;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {
	private static Toast toast = null;
	
	public static Toast showShort(Context c,CharSequence str){
		if(toast==null){
			toast=Toast.makeText(c, str, Toast.LENGTH_SHORT);
		}else{
			toast.setText(str);
		}
		toast.show();
		return toast;
	}
}
