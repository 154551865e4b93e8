/*
 * Dialog that shows one line of loading text from the dialog_loading layout. It passes dialog type
 * 0 to the base class, and getLayoutId ignores the type. setMessage writes into the view that
 * initViews looked up, so it needs that lookup to have run first.
 */
package com.soltetia.cartoon.common.dialog;

import android.content.Context;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseDialog;

/**
 * loading 对话框
 */
public class LoadingDialog extends BaseDialog {
    // 父类构造中赋值，不能有初始值
    private TextView messageView;

    public LoadingDialog(Context context) {
        super(context, 0);
    }

    @Override
    protected int getLayoutId(int dialogType) {
        return R.layout.dialog_loading;
    }

    @Override
    protected void initViews() {
        messageView = findViewById(R.id.loading_message);
    }

    @Override
    protected void initData() {
    }

    public void setMessage(String msg) {
        messageView.setText(msg);
    }
}
