/*
 * Abstract LinearLayout base for custom views that implement ViewDescriptor. Each constructor
 * stores the context and inflates the subclass layout into this view unless getLayoutId() returns
 * -1. It then calls initView, so initView runs after the children exist. Both hooks run inside the
 * superclass constructor, before subclass field initializers, so subclasses must not rely on their
 * own fields there.
 */
package com.soltetia.cartoon.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

/**
 * 自定义描述view的线性布局控件基类
 */
public abstract class BaseCustomLlView extends LinearLayout implements ViewDescriptor {
    protected Context context;

    /**
     * Marked for Honeycomb, the API level that added this three-argument LinearLayout constructor.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public BaseCustomLlView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // 初始化view
        if (-1 != getLayoutId()) {
            // Inflating with this as root attaches the layout's views as children; -1 skips
            // inflation so initView can build children in code.
            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        initView(context);
    }

    public BaseCustomLlView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // 初始化view
        if (-1 != getLayoutId()) {

            LayoutInflater.from(context).inflate(getLayoutId(), this);
        }
        initView(context);
    }

    public BaseCustomLlView(Context context) {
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
