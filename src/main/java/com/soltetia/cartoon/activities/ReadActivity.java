/*
 * Reading screen that hands BaseActivity the activity_read layout and leaves its parameter, view
 * and listener hooks empty, so what it shows comes from that layout and the base class.
 */
package com.soltetia.cartoon.activities;

import android.os.Bundle;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.base.BaseActivity;

/**
 * 阅读页
 */
public class ReadActivity extends BaseActivity {

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_read;
    }

    @Override
    protected void initParams(Bundle savedInstanceState) {
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initListeners() {
    }
}
