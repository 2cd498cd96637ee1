/*
 * Gives a bare container card for an externally supplied ad view: a full-width horizontal
 * LinearLayout centred inside a FrameLayout. The background and divider colors come from
 * XMLAttributes. Callers get the container through its getter and add their ad view to it.
 */
package com.calldorado.android.ui.CardList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.calldorado.android.XMLAttributes;
import com.calldorado.util.ViewUtils;

public class BannerCardViewSimple extends FrameLayout {

    /**
     * Returns the container an ad view should be added to. It is created in init, so it is
     * non-null after any constructor has run.
     */
    public LinearLayout getAdviewContainer() {
        return adviewContainer;
    }

    private LinearLayout adviewContainer;

    public BannerCardViewSimple(Context context) {
        super(context);
        init(context);
    }

    public BannerCardViewSimple(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerCardViewSimple(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public BannerCardViewSimple(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Called from every constructor, so it runs once per instance; calling it again would add a
     * second container and divider.
     */
    public void init(Context context) {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setBackgroundColor(XMLAttributes.getInstance(context).getCardBackgroundColor());

        adviewContainer = new LinearLayout(context);
        // Any ad view narrower than the card is centred horizontally.
        adviewContainer.setGravity(Gravity.CENTER_HORIZONTAL);
        final LinearLayout.LayoutParams llParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        View v = new View(getContext());
        LayoutParams vpl = new LayoutParams(LayoutParams.MATCH_PARENT, ViewUtils.dpToPx(XMLAttributes.getInstance(getContext()).getDividerHeight(), getContext()));
        vpl.gravity = Gravity.BOTTOM;
        v.setLayoutParams(vpl);
        v.setBackgroundColor(XMLAttributes.getInstance(getContext()).getDividerColor());


        addView(adviewContainer, llParams);
        // The divider is added last, so it is drawn over the container and sits at the card's
        // bottom edge because of its BOTTOM gravity.
        addView(v, vpl);
    }

}
