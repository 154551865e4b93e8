package com.soltetia.cartoon.base;

import android.view.KeyEvent;

import com.soltetia.cartoon.activities.ReadActivity;

/**
 * A screen other than the reading screen, recording what BaseActivity calls.
 */
public class PlainActivity extends ReadActivity {
    int markCalls;
    int handledKeyCode = -1;

    private void mark() {
        markCalls++;
    }

    @Override
    protected boolean handleKeyDown(int keyCode, KeyEvent event) {
        handledKeyCode = keyCode;
        return true;
    }
}
