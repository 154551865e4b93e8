/*
 * Robolectric tests of the base fragment and the three base custom views. RecordingFragment
 * records the order of its hooks, and the anonymous view subclasses record each initView call in
 * the shared calls list. The tests check the fragment's lifecycle order and analytics lines, and
 * the rule that a layout id of -1 inflates nothing.
 */
package com.soltetia.cartoon.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.soltetia.cartoon.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseViewsTest {
    /**
     * Shared by the three view builders; each view constructed adds one entry.
     */
    private final List<String> calls = new ArrayList<>();

    /**
     * Public and static so the fragment manager can recreate it through its no-argument
     * constructor.
     */
    public static class RecordingFragment extends BaseFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        protected void initViews(View view) {
            calls.add("initViews");
        }

        @Override
        protected int getLayoutId() {
            // Uses the loading dialog layout so the test can find R.id.loading_message in the
            // fragment's view.
            return R.layout.dialog_loading;
        }

        @Override
        protected void initData() {
            calls.add("initData");
        }

        @Override
        protected void initListeners() {
            calls.add("initListeners");
        }
    }

    @Test
    public void fragmentInflatesItsLayoutAndTracksThePage() {
        PlainActivity activity = Robolectric.setupActivity(PlainActivity.class);
        RecordingFragment fragment = new RecordingFragment();
        // commitNow attaches synchronously, so the hooks have run by the next line.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        // initData is expected to run before view setup and listeners last; baseActivity must hold
        // the host activity.
        assertEquals(Arrays.asList("initData", "initViews", "initListeners"), fragment.calls);
        assertEquals(fragment.rootView, fragment.getView());
        assertEquals(activity, fragment.baseActivity);
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").toString().contains("onPageStart RecordingFragment"));
        // markFirstLoad is expected to return false on its first call and true afterwards.
        assertFalse(fragment.markFirstLoad());
        assertTrue(fragment.markFirstLoad());

        // Replacing with a back-stack entry and then popping destroys and recreates this
        // fragment's view, so the lookup afterwards proves the layout is inflated again.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, new RecordingFragment())
                .addToBackStack(null).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        activity.getSupportFragmentManager().popBackStackImmediate();
        assertNotNull(fragment.getView().findViewById(R.id.loading_message));

        activity.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // Removing the fragment must log onPageEnd with its simple class name.
        assertTrue(ShadowLog.getLogsForTag("MobclickAgent").toString().contains("onPageEnd RecordingFragment"));
    }

    @Test
    public void customViewsInflateTheirLayoutUnlessItIsMinusOne() {
        // Each base view is built once with a real layout, which adds its one root child, and once
        // with -1, which adds none; six views give six initView calls.
        for (int layout : new int[]{R.layout.activity_read, -1}) {
            int expected = layout == -1 ? 0 : 1;
            assertEquals(expected, linear(layout).getChildCount());
            assertEquals(expected, relative(layout).getChildCount());
            assertEquals(expected, scroll(layout).getChildCount());
        }
        assertEquals(6, calls.size());
    }

    private ViewGroup linear(final int layout) {
        return new BaseCustomLlView(RuntimeEnvironment.getApplication()) {
            protected void initView(Context context) { calls.add("ll"); }
            public void setDescriptor(ViewDescriptor descriptor) { }
            public ViewDescriptor getDescriptor() { return this; }
            protected int getLayoutId() { return layout; }
        };
    }

    private ViewGroup relative(final int layout) {
        return new BaseCustomRlView(RuntimeEnvironment.getApplication()) {
            protected void initView(Context context) { calls.add("rl"); }
            public void setDescriptor(ViewDescriptor descriptor) { }
            public ViewDescriptor getDescriptor() { return this; }
            protected int getLayoutId() { return layout; }
        };
    }

    private ViewGroup scroll(final int layout) {
        return new BaseCustomSlView(RuntimeEnvironment.getApplication()) {
            protected void initView(Context context) { calls.add("sl"); }
            public void setDescriptor(ViewDescriptor descriptor) { }
            public ViewDescriptor getDescriptor() { return this; }
            protected int getLayoutId() { return layout; }
        };
    }
}
