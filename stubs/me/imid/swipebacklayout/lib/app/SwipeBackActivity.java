/*
 * Stand-in for the swipe-back layout library, which no registry serves here.
 * The app's activities only extend it; it adds no gesture of its own.
 */
package me.imid.swipebacklayout.lib.app;

import android.support.v4.app.FragmentActivity;

public class SwipeBackActivity extends FragmentActivity {
}
