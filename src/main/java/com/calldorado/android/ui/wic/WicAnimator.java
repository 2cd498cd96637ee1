package com.calldorado.android.ui.wic;

import android.view.View;

public final class WicAnimator {
    private WicAnimator() {
    }

    public static void fadeIn(View view) {
        view.setAlpha(0f);
        view.animate().alpha(1f).setDuration(300).start();
    }
}
