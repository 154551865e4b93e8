/*
 * Robolectric tests of what BaseActivity gives every screen, driven through ReadActivity and its
 * PlainActivity subclass: layout wrapping, analytics tracking, methodName dispatch from intents,
 * back-key routing, soft input, toasts, the loading and tip dialogs, the night-mode mask and the
 * progress overlay. Analytics checks read the lines MobclickAgent logs under its own tag, so each
 * assertion names the exact call and the simple class name.
 */
package com.soltetia.cartoon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltetia.cartoon.R;
import com.soltetia.cartoon.activities.ReadActivity;
import com.soltetia.cartoon.common.dialog.LoadingDialog;
import com.soltetia.cartoon.common.dialog.TipDialog;
import com.soltetia.cartoon.common.read.ReadSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

    /**
     * The content frame that setContentView fills; tests inspect its children to see what
     * BaseActivity inserted.
     */
    private static ViewGroup content(BaseActivity activity) {
        return (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /**
     * Collects MobclickAgent log messages, such as onPageStart ReadActivity, to check which
     * analytics calls ran.
     */
    private static List<String> analyticsLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void launcherStartsReadActivityWithItsLayoutAndTracksThePage() {
        // The manifest's launcher intent must point at ReadActivity.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.soltetia.cartoon");
        assertEquals(ReadActivity.class.getName(), launch.getComponent().getClassName());
        ActivityController<ReadActivity> controller = Robolectric.buildActivity(ReadActivity.class, launch).setup();
        ReadActivity activity = controller.get();
        // setup runs create, start and resume, so the page start and session resume are both
        // expected to be logged by now, with a FrameLayout as the content frame's first child.
        assertSame(FrameLayout.class, content(activity).getChildAt(0).getClass());
        assertTrue(analyticsLog().contains("onPageStart ReadActivity"));
        assertTrue(analyticsLog().contains("onResume ReadActivity"));

        // Pausing must log the matching page end and session pause.
        controller.pause();
        assertTrue(analyticsLog().contains("onPageEnd ReadActivity"));
        assertTrue(analyticsLog().contains("onPause ReadActivity"));

        controller.stop().destroy();
        // After destroy the first child is expected to be a plain View, and MobclickAgent.c to
        // have been called with the activity.
        assertSame(View.class, content(activity).getChildAt(0).getClass());
        assertTrue(analyticsLog().contains("c ReadActivity"));
    }

    @Test
    public void intentMethodNameIsInvokedOnCreateAndOnNewIntent() {
        // The methodName extra names a method on the activity, here PlainActivity's private mark;
        // it runs on create and again for each new intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlainActivity.class).putExtra("methodName", "mark");
        ActivityController<PlainActivity> controller = Robolectric.buildActivity(PlainActivity.class, intent).setup();
        assertEquals(1, controller.get().markCalls);
        controller.newIntent(intent);
        assertEquals(2, controller.get().markCalls);
        // An unknown name is expected to be skipped without an exception.
        controller.newIntent(new Intent().putExtra("methodName", "noSuchMethod"));
        assertEquals(2, controller.get().markCalls);
    }

    @Test
    public void onlyTheBackKeyReachesHandleKeyDown() {
        PlainActivity activity = Robolectric.setupActivity(PlainActivity.class);
        // A volume key must not reach handleKeyDown, so handledKeyCode keeps its initial -1.
        activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertEquals(-1, activity.handledKeyCode);
        // onKeyDown is expected to return what handleKeyDown returns for the back key.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(KeyEvent.KEYCODE_BACK, activity.handledKeyCode);
    }

    @Test
    public void softInputShowsAndHides() {
        ReadActivity activity = Robolectric.setupActivity(ReadActivity.class);
        EditText edit = new EditText(activity);
        content(activity).addView(edit);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        activity.showSoftInput2(edit);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        activity.hideSoftInput(edit);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void toastShowsTheTextAndNothingForAnEmptyMessage() {
        ReadActivity activity = Robolectric.setupActivity(ReadActivity.class);
        // An empty message must show no toast; a non-empty one becomes the latest toast.
        activity.showToast("");
        assertEquals(0, ShadowToast.shownToastCount());
        activity.showToast("已加入书架");
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void loadingDialogShowsFromAnyThreadAndDismisses() throws Exception {
        final ReadActivity activity = Robolectric.setupActivity(ReadActivity.class);
        // showLoading runs on a worker thread, so the base class must hand the work to the main
        // looper; idling that looper after join runs it before the checks.
        Thread worker = new Thread(new Runnable() {
            @Override
            public void run() {
                activity.showLoading("加载中");
            }
        });
        worker.start();
        worker.join();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof LoadingDialog);
        assertTrue(dialog.isShowing());
        assertEquals("加载中", ((TextView) dialog.findViewById(R.id.loading_message)).getText().toString());

        // A second showLoading is expected to reuse the dismissed dialog and only change its
        // message.
        activity.dismissLoading();
        assertFalse(dialog.isShowing());
        activity.showLoading("再次加载");
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals("再次加载", ((TextView) dialog.findViewById(R.id.loading_message)).getText().toString());
    }

    @Test
    public void tipShowsThenClosesWithTheActivity() throws Exception {
        ReadActivity activity = Robolectric.setupActivity(ReadActivity.class);
        // Right after the call the tip is showing and finishing has not begun.
        activity.showTipAndFinish("章节已删除", activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof TipDialog);
        assertTrue(dialog.isShowing());
        assertEquals("章节已删除", ((TextView) dialog.findViewById(R.id.tip_message)).getText().toString());
        assertFalse(activity.isFinishing());

        // Polls up to 100 times 50 ms, 5 seconds in all, for the finish to begin, then idles the
        // main looper so the dismissal posted to it runs.
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void nightModeMaskStaysOnTheReadingScreenOnly() {
        ReadActivity reader = Robolectric.setupActivity(ReadActivity.class);
        PlainActivity other = Robolectric.setupActivity(PlainActivity.class);
        // With night mode never saved, false by default, no mask is created, so getDarkMaskView is
        // null.
        reader.refreshDarkMask();
        assertNull(reader.getDarkMaskView());
        setNightMode(true);
        reader.refreshDarkMask();
        other.refreshDarkMask();
        assertEquals(View.VISIBLE, reader.getDarkMaskView().getVisibility());
        assertEquals(View.VISIBLE, other.getDarkMaskView().getVisibility());

        // Turning night mode off hides the mask on other screens but leaves it visible on the
        // reading screen.
        setNightMode(false);
        reader.refreshDarkMask();
        other.refreshDarkMask();
        assertEquals(View.VISIBLE, reader.getDarkMaskView().getVisibility());
        assertEquals(View.GONE, other.getDarkMaskView().getVisibility());
    }

    /**
     * Commits to the same file and key that ReadSettings.isNightMode reads, so the next refresh
     * sees the change.
     */
    private static void setNightMode(boolean on) {
        RuntimeEnvironment.getApplication().getSharedPreferences(ReadSettings.getSettingsKey(), Context.MODE_PRIVATE)
                .edit().putBoolean("night_mode", on).commit();
    }

    @Test
    public void progressOverlayShowsAndHides() {
        ReadActivity activity = Robolectric.setupActivity(ReadActivity.class);
        activity.showProgress();
        // The overlay is expected to be the content frame's last child; a second showProgress must
        // reuse the same view.
        View progress = content(activity).getChildAt(content(activity).getChildCount() - 1);
        assertTrue(progress instanceof RelativeLayout);
        assertEquals(View.VISIBLE, progress.getVisibility());
        activity.hideProgress();
        assertEquals(View.GONE, progress.getVisibility());
        activity.showProgress();
        assertEquals(View.VISIBLE, progress.getVisibility());
    }
}
