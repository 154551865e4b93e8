/*
 * Base activity that fixes the setup order for its subclasses and provides shared UI helpers.
 * onCreate first creates the pending-request list. It then calls the subclass hooks for
 * parameters, layout id, views and listeners, and finally runs any method named in the launching
 * intent; onNewIntent repeats that last step with the new intent. onResume and onPause report page
 * start and end under the concrete class name. The dark mask and the progress view are inflated on
 * first use and later only toggled, the loading dialog is reused, and onDestroy cancels requests
 * still in flight and swaps in an empty layout.
 */
package com.soltetia.cartoon.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.dialog.TipDialog;
import com.soltetia.cartoon.common.read.ReadSettings;
import com.soltetia.cartoon.common.statistics.PageTracker;
import com.soltetia.cartoon.common.utils.LogUtils;
import com.soltetia.cartoon.common.utils.StringUtils;
import com.soltetia.cartoon.common.utils.ToastUtils;
import com.soltetia.cartoon.module.storage.PreferenceUtils;
import com.johnny.http.HttpRequest;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.Timer;
import java.util.TimerTask;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Subclasses supply the layout id and the three init hooks; the other methods are helpers that
 * subclasses or other classes can call.
 */
public abstract class BaseActivity extends SwipeBackActivity {

    // 夜间模式的黑色遮罩层
    private View darkMask;
    // 加载进度条
    private RelativeLayout progressView;
    // loading 对话框
    private LoadingDialog loadingDialog;
    // 提示对话框
    private TipDialog tipDialog;

    /**
     * 在Activity销毁时取消未处理的请求
     */
    private LinkedList<HttpRequest> pendingRequests;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.d("onCreate");
        initRequests();// 先初始化，防止initParams里面对其进行操作报空指针
        initParams(savedInstanceState);
        // setContentView runs before initViews so subclasses can look up their views there;
        // getContentLayoutId is asked only after initParams, so the layout choice may depend on
        // parameters read there.
        setContentView(getContentLayoutId());
        initViews();
        initListeners();
        // Runs last so the invoked method finds views and listeners already set up.
        handleIntentMethod();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Uses the runtime class's simple name, so each subclass is tracked as its own page.
        PageTracker.onPageStart(this,getClass().getSimpleName());
    }

    @Override
    protected void onPause() {
        super.onPause();
        PageTracker.onPageEnd(this,getClass().getSimpleName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent comes first because handleIntentMethod reads getIntent(); without it the old
        // extras would be used again.
        this.setIntent(intent);
        handleIntentMethod();
    }

    /**
     * 处理 intent 中的需要执行的方法
     */
    private void handleIntentMethod() {
        // A missing or empty "methodName" extra does nothing; for example methodName=foo calls a
        // no-argument foo() on this activity.
        String methodName = getIntent().getStringExtra("methodName");
        if (!StringUtils.isEmpty(methodName)) {
            try {
                // getDeclaredMethod searches only the concrete subclass, not BaseActivity or other
                // ancestors, and matches only a method with no parameters; private methods work
                // because of setAccessible.
                Method m = this.getClass().getDeclaredMethod(methodName);
                m.setAccessible(true);
                m.invoke(this);
            } catch (NoSuchMethodException e) {
                // Failures are only logged, never rethrown, so a bad name does not stop the
                // activity from starting.
                LogUtils.e("handleIntentMethod " + methodName, e);
            } catch (InvocationTargetException e) {
                // Logs the exception thrown inside the invoked method rather than the reflection
                // wrapper.
                LogUtils.e("handleIntentMethod " + methodName, e.getCause());
            } catch (IllegalAccessException e) {
                LogUtils.e("handleIntentMethod " + methodName, e);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 销毁时取消未完成的请求
        if(pendingRequests != null) {
            // Skips null entries and requests already cancelled or finished, so each live request
            // gets cancel() once.
            Iterator<HttpRequest> it = pendingRequests.iterator();
            while (it.hasNext()) {
                HttpRequest request = it.next();
                if (request != null && !request.isCancelled() && !request.isFinished()) {
                    request.cancel();// 取消请求
                }
            }
            // Clearing after the loop leaves the activity holding no request references.
            pendingRequests.clear();
        }

        // Replaces the subclass's content view tree with R.layout.null_layout.
        setContentView(R.layout.null_layout);
        // 友盟
        MobclickAgent.c(this);
    }

    /**
     * 初始化request
     */
    private void initRequests() {
        pendingRequests = new LinkedList<>();
    }

    /**
     * Reached only for the back key, through onKeyDown; subclasses override it to intercept back,
     * returning true to consume the event, while the default falls through to normal handling.
     */
    protected boolean handleKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Any other key goes straight to the parent implementation and never reaches
        // handleKeyDown.
        return (keyCode == KeyEvent.KEYCODE_BACK) ? handleKeyDown(keyCode, event) : super.onKeyDown(keyCode, event);
    }

    /**
     * 由子类确定的内容布局id
     *
     * @return
     */
    protected abstract int getContentLayoutId();

    /**
     * 初始化一些参数
     *
     * @param savedInstanceState
     */
    protected abstract void initParams(Bundle savedInstanceState);

    /**
     * 初始化界面
     */
    protected abstract void initViews();

    /**
     * 初始化事件监听
     */
    protected abstract void initListeners();

    /**
     * 显示Toast
     *
     * @param res
     */
    public void showToastRes(int res) {
        // Resolves the string resource first; if the string is empty, nothing is shown.
        showToast(getResources().getString(res));
    }

    /**
     * 显示Toast
     *
     * @param msg
     */
    public void showToast(final String msg) {
        // Passes type GONE and, through showToastWithType, a duration of 0; ToastUtils decides
        // what both mean.
        this.showToastWithType(msg, ToastUtils.ToastPersonType.GONE);
    }

    public void showToastWithType(final String msg, final ToastUtils.ToastPersonType type) {
        this.showToastWithDuration(msg, type, 0);
    }

    /**
     * 显示Toast
     *
     * @param msg
     */
    public void showToastWithDuration(final String msg, final ToastUtils.ToastPersonType type, final int timeSecond) {
        // Null or empty messages are dropped before anything is posted.
        if (StringUtils.isEmpty(msg))
            return;
        // Posted to the UI thread so callers may be on any thread; the application instance serves
        // as the toast context.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ToastUtils.show(ManhuarenApplication.getInstance(),msg, type, timeSecond);
            }
        });
    }

    /**
     * 刷新黑遮罩，夜间模式下显示黑遮罩层，否则关闭
     */
    protected void refreshDarkMask() {
        // Reads the global night-mode flag on each call, so it reflects the latest setting.
        if (ReadSettings.isNightMode()) {
            showDarkMask();
        } else {
            hideDarkMask();
        }
    }

    /**
     * 显示黑遮罩层
     */
    protected void showDarkMask() {
        // The first call inflates the mask and adds it at match-parent size over the existing
        // content; later calls only make that same view visible again, so at most one mask is ever
        // added.
        if (darkMask == null) {
            LayoutInflater inflater = getLayoutInflater();
            darkMask = inflater.inflate(R.layout.view_dark_model, null);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            addContentView(darkMask, lp);
        } else {
            darkMask.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏黑遮罩层
     */
    protected void hideDarkMask() {
        // 阅读页不隐藏暗遮罩
        if (getClass().getSimpleName().equals(ReadActivity.class.getSimpleName())) {
            // The reading screen keeps its mask visible even when night mode is off; the check
            // compares simple class names, so a subclass of ReadActivity with another name takes
            // the hiding branch.
            if (darkMask != null) {
                darkMask.setVisibility(View.VISIBLE);
            }
        } else {
            if (darkMask != null) {
                // GONE hides the mask without taking layout space; the view stays attached for
                // reuse.
                darkMask.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Null until showDarkMask has run once.
     */
    public View getDarkMaskView() {
        return darkMask;
    }

    /**
     * 显示加载进度条
     */
    public void showProgress() {
        // All work runs on the UI thread; creation and toggling follow the same lazy pattern as
        // the dark mask.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressView == null) {
                    progressView = (RelativeLayout) getLayoutInflater().inflate(R.layout.view_circular_progress, null);
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
                    addContentView(progressView, lp);
                } else {
                    progressView.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * 取消加载进度条
     */
    public void hideProgress() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Does nothing if the progress view was never shown.
                if (progressView != null && progressView.getVisibility() == View.VISIBLE) {
                    progressView.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 隐藏软键盘
     *
     * @param edit
     */
    public void hideSoftInput(EditText edit) {
        try {
            // Any exception, for example from a null EditText, is swallowed, so the call quietly
            // does nothing.
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        } catch (Exception e) {
        }
    }

    /**
     * 显示软键盘
     *
     * @param edit
     */
    public void showSoftInput2(EditText edit) {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // SHOW_FORCED shows the keyboard even when the user did not explicitly ask for it.
            imm.showSoftInput(edit, InputMethodManager.SHOW_FORCED);
        } catch (Exception e) {
        }
    }

    public void saveObject(Serializable ser, String filename) {
        // Delegates to PreferenceUtils with the filename as key; loadObject reads back under the
        // same key.
        PreferenceUtils.putObject(ser, filename);
    }

    public Serializable loadObject(String filename)  {
        return PreferenceUtils.getObject(filename);
    }

    /**
     * 显示loading进度条
     *
     * @param msg
     */
    public synchronized void showLoading(final String msg) {
        // Synchronized on the activity; on the main thread the dialog code runs directly,
        // otherwise it is posted, because dialogs must be handled on the UI thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {// 判断是否是UI线程
            showLoadingDialog(BaseActivity.this, msg);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showLoadingDialog(BaseActivity.this, msg);
                }
            });
        }
    }

    /**
     * 显示loading对话框
     *
     * @param aActivity
     * @param msg
     */
    private void showLoadingDialog(BaseActivity aActivity, String msg) {
        // One LoadingDialog per activity, created on first use; later calls only change its
        // message.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(aActivity);
        }
        loadingDialog.setMessage(msg);
        // Skips showing once the activity is finishing, so no dialog opens over a window that is
        // going away.
        if (!isFinishing())
            loadingDialog.show();
    }

    /**
     * 隐藏loading进度条
     */
    public synchronized void dismissLoading() {
        if (Looper.myLooper() == Looper.getMainLooper()) {// 判断是否是UI线程
            // Only dismisses a dialog that exists and is showing, so calling this without an
            // earlier showLoading does nothing.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * 显示提示对话框,并在1.5s后关闭dialog与传入的Activity
     *
     * @param msg
     */
    public void showTipAndFinish(String msg, final Activity activity) {
        // Each call creates a new TipDialog, bound to the activity passed in rather than to this
        // one, and replaces the field.
        tipDialog = new TipDialog(activity);
        tipDialog.setMessage(StringUtils.nullToEmpty(msg));

        if (tipDialog != null && !tipDialog.isShowing()) {
            // If the target activity is already finishing, the dialog is not shown, but the timer
            // below still runs.
            if (!activity.isFinishing()) {
                tipDialog.show();
            }
        }

        // After 1500 ms the Timer's background thread dismisses the dialog and finishes the passed
        // activity.
        final Timer timer = new Timer();
        timer.schedule(new TimerTask() {

            @Override
            public void run() {
                try {
                    // IllegalArgumentException from dismiss is ignored so the activity is still
                    // finished.
                    tipDialog.dismiss();
                } catch (IllegalArgumentException e) {

                }
                // Cancelling the timer ends its thread once the single task has run.
                timer.cancel();
                activity.finish();
            }
        }, 1500);
    }
}
