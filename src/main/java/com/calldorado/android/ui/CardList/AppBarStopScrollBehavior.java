/*
 * Keeps a fling from pushing on once the app bar can move no further. Both nested-scroll callbacks
 * first let the base behavior move the bar and consume what it can. Each then hands the vertical
 * delta and scroll type to one shared check, which reads the offset the base behavior has just
 * set.
 */
package com.calldorado.android.ui.CardList;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * An AppBarLayout behavior that stops non-touch nested scrolling once the app bar
 * has reached its top or bottom edge.
 */
public class AppBarStopScrollBehavior extends AppBarLayout.Behavior {


    @Override
    public void onNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // dyUnconsumed is the part of the scroll the target list could not take, which is what
        // would drive the bar further.
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type);
    }

    @Override
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollAtEdge(dy, child, target, type);
    }

    /**
     * Only non-touch scrolls (flings) are stopped; a finger drag is never cut off here. An offset
     * of 0 means fully expanded and -getTotalScrollRange() means fully collapsed. With a range of
     * 200, an offset of -200 and a delta of 5 stop the fling. A delta of -5 at offset 0 does the
     * same, since the bar cannot expand further.
     */
    private void stopNestedScrollAtEdge(int vertical, AppBarLayout child, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            int offset = getTopAndBottomOffset();
            if ((vertical < 0 && offset == 0) || (vertical > 0 && offset == -child.getTotalScrollRange())) {
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);

            }
        }
    }
}
