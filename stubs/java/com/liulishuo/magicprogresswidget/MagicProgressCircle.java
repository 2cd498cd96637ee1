// Stand-in for com.liulishuo.magicprogresswidget.MagicProgressCircle (MagicProgressWidget), which no registry serves.
// A plain view usable from layouts; the app only finds it by id and calls none of its own members, so it draws nothing.
package com.liulishuo.magicprogresswidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MagicProgressCircle extends View {

    public MagicProgressCircle(Context context) {
        super(context);
    }

    public MagicProgressCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
