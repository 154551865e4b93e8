/*
 * Fragment base that logs each lifecycle step and reports page start and end to PageTracker on
 * resume and pause. It calls the subclass hooks in order: initData in onCreate, layout inflation
 * in onCreateView, then initViews and initListeners in onViewCreated. The root view is cached in
 * rootView and reused while it lives, and onDestroyView empties and forgets it so the next view
 * creation inflates afresh. The lazy-load part only stores two flags and offers empty hooks for
 * subclasses to override.
 */
package com.soltetia.cartoon.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.soltetia.cartoon.common.statistics.PageTracker;
import com.soltetia.cartoon.common.utils.LogUtils;

/**
 * 基类Fragment 规范流程，不要去限制使用方式，这边只做辅助作用
 */
public abstract class BaseFragment extends Fragment {
    protected BaseActivity baseActivity;
    protected View rootView;

    private boolean firstLoaded = false;
    private boolean lazyLoadEnabled = true;

    /**
     * 返回当前的ViewGroup
     *
     * @return
     */
    @Override
    public View getView() {
        // Returns the same object as super.getView(), but through a ViewGroup cast that throws
        // ClassCastException if the layout root is not a ViewGroup.
        return getViewGroup();
    }

    /**
     * 获取当前真实的ViewGroup对象
     *
     * @return
     */
    public ViewGroup getViewGroup() {
        return (ViewGroup) super.getView();
    }


    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        LogUtils.d(this.getClass().getSimpleName() + " onAttach");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData runs before baseActivity is assigned, so on a first create it sees baseActivity
        // as null.
        initData();// 初始化数据
        // Attaching to a host that is not a BaseActivity throws ClassCastException here.
        baseActivity = (BaseActivity) getActivity();
        LogUtils.d(this.getClass().getSimpleName() + " onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), container, false);
        }
        LogUtils.d(this.getClass().getSimpleName() + " onCreateView");
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtils.d(this.getClass().getSimpleName() + " onDestroy");
    }

    @Override
    public void onDestroyView() {
        // Runs before super.onDestroyView, while getViewGroup still returns the root.
        getViewGroup().removeAllViews();
        rootView = null;// 子view已移除，重建时重新加载布局
        super.onDestroyView();

        LogUtils.d(this.getClass().getSimpleName() + " onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LogUtils.d(this.getClass().getSimpleName() + " onDetach");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtils.d(this.getClass().getSimpleName() + " onPause");
        // Uses the single-argument PageTracker calls, whereas BaseActivity also passes itself.
        PageTracker.onPageEnd(this.getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtils.d(this.getClass().getSimpleName() + " onResume");
        PageTracker.onPageStart(this.getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        LogUtils.d(this.getClass().getSimpleName() + " onStop");
    }

    @Override
    public void onStart() {
        super.onStart();
        LogUtils.d(this.getClass().getSimpleName() + " onStart");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.d(this.getClass().getSimpleName() + " onViewCreated");
        // Gets the view returned by onCreateView, so initViews can find its children before
        // initListeners wires them.
        initViews(view);// 初始化界面



        initListeners();// 初始化事件监听

    }

    /**
     * 布局xml解析(懒加载尽量写在下面OnLazyLoad)
     */
    protected abstract void initViews(View view);

    /**
     * 获取布局文件
     *
     * @return
     */
    protected abstract int getLayoutId();

    /**
     * 数据获取（在onCreate中）
     */
    protected abstract void initData();

    /**
     * 事件监听
     */
    protected abstract void initListeners();

    // -------------------------------------------------------------------------------------------------------
    // 懒加载
    // -------------------------------------------------------------------------------------------------------

    /**
     * 惰性加载（懒加载）
     */
    public void onLazyLoad() {

    }

    /**
     * 释放惰性加载
     */
    public void onLazyRelease() {

    }

    /**
     * 标记为已加载，返回此前是否已经加载过
     */
    public boolean markFirstLoad() {
        // Returns the earlier value: the first call returns false and sets the flag, and every
        // later call returns true; onDestroyView does not reset it.
        boolean firstLoaded = this.firstLoaded;
        if (!this.firstLoaded) {
            this.firstLoaded = true;
        }
        return firstLoaded;
    }

    public void setLazyLoadEnabled(boolean enabled) {
        // Only stored, defaulting to true; readers use isLazyLoadEnabled.
        lazyLoadEnabled = enabled;
    }

    public boolean isLazyLoadEnabled() {
        return lazyLoadEnabled;
    }

}
