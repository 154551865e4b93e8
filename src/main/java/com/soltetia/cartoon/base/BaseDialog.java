/*
 * Abstract dialog base that, inside the constructor, sets the content view from getLayoutId and
 * then calls initViews and initData in that order. The two-argument constructor requests layout
 * variant 0, and the three-argument one passes its int through unchanged. The DialogType enum is a
 * separate field set through setDialogType.
 */
package com.soltetia.cartoon.base;

import android.app.Dialog;
import android.content.Context;

/**
 * 对话框基类
 */
public abstract class BaseDialog extends Dialog {
    protected Context context;
    
    private DialogType dialogType = DialogType.SIMPLE;//Dialog类型
    
    public BaseDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
        // These hooks run before subclass field initializers, so they must not depend on subclass
        // fields.
        setContentView(getLayoutId(0));// 设置布局
        initViews();
        initData();
    }
    
    public BaseDialog(Context context, int theme, int dialogType) {
        super(context, theme);
        this.context = context;
        setContentView(getLayoutId(dialogType));// 设置布局
        initViews();
        initData();
    }
    
    public void setDialogType(DialogType type){
    	dialogType = type;
    }
    
    /**
     * 获取布局资源
     *
     * @param dialogType
     * @return
     */
    protected abstract int getLayoutId(int dialogType);
    
    /**
     * 初始化界面
     */
    protected abstract void initViews();

    /**
     * 初始化数据
     */
    protected abstract void initData();
    
    public enum DialogType {
		SIMPLE, DOWNLOAD
	}
}
