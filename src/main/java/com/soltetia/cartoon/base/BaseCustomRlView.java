/*
 * Abstract RelativeLayout base for custom views that implement ViewDescriptor, with the same
 * constructor sequence in all three forms. The context is stored, the subclass layout is inflated
 * into this view unless getLayoutId() returns -1, and initView is called last. These hooks run
 * before subclass field initializers, so they must not depend on subclass fields.
 */
package com.soltetia.cartoon.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

/**
 * 自定义描述view的相对布局控件基类
 */
public abstract class BaseCustomRlView extends RelativeLayout implements ViewDescriptor {
    protected Context context;

    public BaseCustomRlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 初始化view
        if (-1 != getLayoutId()) {
            // Because this view is the root, the inflated views become its direct children and are
            // placed by RelativeLayout rules; -1 leaves the view empty for initView to fill.
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        initView(context);
    }

    public BaseCustomRlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 初始化view
        if (-1 != getLayoutId()) {

            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        initView(context);
    }

    public BaseCustomRlView(Context context) {
        super(context);
        this.context = context;
        // 初始化view
        if (-1 != getLayoutId()) {
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        initView(context);
    }

    // 初始化view事件
    protected abstract void initView(Context context);

    // 设置描述实现
    public abstract void setDescriptor(ViewDescriptor descriptor);

    // 获取描述实体
    public abstract ViewDescriptor getDescriptor();

    // 获取布局文件
    protected abstract int getLayoutId();

}
