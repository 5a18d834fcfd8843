package com.android.carmall.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.android.carmall.R;

/**
 * A dialog that asks for one value: the title names it ("价格", "联系人", ...), an optional unit
 * ("元", "件", "万") stands after the input. 确定 and 取消 both close the dialog and hand the text
 * entered to the listener, to posClickListener and negCliclListener respectively.
 */
public class EditDialog extends Dialog {
    private EditText editText;
    private OnPosNegClickListener onPosNegClickListener;

    public EditDialog(Context context, String title) {
        this(context, title, "");
    }

    public EditDialog(Context context, String title, String unit) {
        super(context, R.style.custom_dialog);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_edit, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText(title);
        editText = (EditText) view.findViewById(R.id.et_content);
        editText.setHint("请输入" + title);
        TextView tvUnit = (TextView) view.findViewById(R.id.tv_unit);
        tvUnit.setText(unit);
        tvUnit.setVisibility(unit.length() > 0 ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.tv_ok).setOnClickListener(v -> {
            dismiss();
            if (onPosNegClickListener != null) {
                onPosNegClickListener.posClickListener(editText.getText().toString());
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            dismiss();
            if (onPosNegClickListener != null) {
                onPosNegClickListener.negCliclListener(editText.getText().toString());
            }
        });
        setContentView(view);
        // Four fifths of the screen wide, as tall as its content.
        getWindow().setLayout(DensityUtil.getScreenWidth(context) * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void setOnPosNegClickListener(OnPosNegClickListener listener) {
        onPosNegClickListener = listener;
    }

    public interface OnPosNegClickListener {
        void posClickListener(String text);

        void negCliclListener(String text);
    }
}
