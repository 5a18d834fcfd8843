/* Stand-in for Android-PickerView 4.x (com.bigkoo.pickerview), which no registry serves: the settings
   that OptionsPickerBuilder collects for OptionsPickerView. Sizes are in sp. */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

public class PickerOptions {
    public Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public String textContentConfirm = "确定";
    public String textContentCancel = "取消";
    public int textSizeSubmitCancel = 17;
    public int textSizeTitle = 18;
    public int textSizeContent = 18;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int bgColorWheel = 0xFFFFFFFF;
    public boolean isCenterLabel = true;
    public boolean cyclic1;
    public boolean cyclic2;
    public boolean cyclic3;
    public boolean cancelable = true;
    public boolean isDialog;
    public boolean isRestoreItem;
}
