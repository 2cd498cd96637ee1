package com.calldorado.android.ui.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/** Icon glyph view; without the SDK's icon font the star glyph is drawn as the plain star character. */
public class SvgFontView extends TextView {
    private boolean drawAsCircle;
    private int color = Color.BLACK;

    public SvgFontView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public SvgFontView(Context context, String glyph) {
        this(context);
        setText("\ue907".equals(glyph) ? "\u2605" : glyph);
    }

    public void setColor(int color) {
        this.color = color;
        if (drawAsCircle) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(color);
            setBackground(circle);
            setTextColor(Color.WHITE);
        } else {
            setTextColor(color);
        }
    }

    public void setSize(int sizeDp) {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeDp);
    }

    public void setDrawAsCircle(boolean drawAsCircle) {
        this.drawAsCircle = drawAsCircle;
        setColor(color);
    }
}
