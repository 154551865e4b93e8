/*
 * Dialog that shows a single message from the dialog_tip layout. It passes dialog type 0 to the
 * base class, getLayoutId ignores that type, and setMessage fills the view found in initViews, so
 * the lookup must run first.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;

/**
 * 提示对话框
 */
public class TipDialog extends BaseDialog {
    // 父类构造中赋值，不能有初始值
    private TextView messageView;

    public TipDialog(Context context) {
        super(context, 0);
    }

    @Override
    protected int getLayoutId(int dialogType) {
        return R.layout.dialog_tip;
    }

    @Override
    protected void initViews() {
        messageView = findViewById(R.id.tip_message);
    }

    @Override
    protected void initData() {
    }

    public void setMessage(String msg) {
        messageView.setText(msg);
    }
}
