/*
 * Builds a clickable list row in code: an icon glyph, then a vertical header-and-description text
 * stack, with a divider along the bottom. Colors and the description's text size come from the
 * shared XMLAttributes instance. The icon, header and description are left empty and exposed
 * through getters for a caller to fill in.
 */
package com.calldorado.android.ui.CardList;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.views.SvgFontView;
import com.calldorado.util.ViewUtils;

/**
 * A clickable card list row with an icon, a header and a description.
 */

public class CardListItemView extends FrameLayout {

    private SvgFontView svgFontView;
    private TextView textHeaderView;
    private TextView textDescriptionView;

    public CardListItemView(Context context) {
        super(context);
        init();
    }

    public CardListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CardListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CardListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    /**
     * Every constructor runs this once, building the full child tree; the row's height follows its
     * text because the outer layout wraps its content.
     */
    private void init() {
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The selectable background shows pressed feedback, which appears only because the view is
        // also made clickable.
        ViewUtils.applySelectableBackground(getContext(), this);
        setClickable(true);

        LinearLayout textLinearLayout = new LinearLayout(getContext());
        textLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        textLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        textLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The padding is 15dp on the sides and 12dp top and bottom, converted to pixels once
        // through the application context.
        int padding = ViewUtils.dpToPx(15, getContext().getApplicationContext());
        int padding_v = ViewUtils.dpToPx(12, getContext().getApplicationContext());
        textLinearLayout.setPadding(padding, padding_v, padding, padding_v);

        // The icon view is created with no glyph; a caller sets one through getSvgFontView.
        svgFontView = new SvgFontView(getContext());

        LinearLayout.LayoutParams svgLL = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        svgFontView.setLayoutParams(svgLL);
        textLinearLayout.addView(svgFontView);


        LinearLayout llText = new LinearLayout(getContext());
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // A 30dp left margin separates the text stack from the icon.
        llp.setMargins(ViewUtils.dpToPx(30, getContext()), 0, 0, 0);
        llText.setLayoutParams(llp);
        llText.setOrientation(LinearLayout.VERTICAL);

        textHeaderView = new TextView(getContext());
        textHeaderView.setTextColor(XMLAttributes.getInstance(getContext()).getCardHeaderTextColor());
        // The header size is given in SP, so it follows the user's font-scale setting.
        textHeaderView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textHeaderView.setGravity(Gravity.LEFT);
        LinearLayout.LayoutParams tvlpHeader = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textHeaderView.setLayoutParams(tvlpHeader);
        llText.addView(textHeaderView);

        textDescriptionView = new TextView(getContext());
        textDescriptionView.setTextColor(XMLAttributes.getInstance(getContext()).getCardTextColor());
        // The single-argument setTextSize treats its value as SP, so the configured size also
        // scales with the user's font setting.
        textDescriptionView.setTextSize(XMLAttributes.getInstance(getContext()).getCardDescriptionTextSize());
        textDescriptionView.setGravity(Gravity.LEFT);
        // The description reuses the header's LayoutParams object. Both wrap their content, and
        // any later change to one view's params through that object affects the other too.
        textDescriptionView.setLayoutParams(tvlpHeader);
        llText.addView(textDescriptionView);

        textLinearLayout.addView(llText);


        // The divider's height comes from XMLAttributes in dp, and BOTTOM gravity pins it to the
        // row's lower edge.
        View v = new View(getContext());
        LayoutParams vpl = new LayoutParams(LayoutParams.MATCH_PARENT,
                ViewUtils.dpToPx(XMLAttributes.getInstance(getContext()).getDividerHeight(), getContext()));
        vpl.gravity = Gravity.BOTTOM;
        v.setLayoutParams(vpl);
        v.setBackgroundColor(XMLAttributes.getInstance(getContext()).getDividerColor());


        // The divider is added after the content, so it is drawn on top where the two overlap.
        addView(textLinearLayout);
        addView(v);

    }

    /**
     * Returns the live icon view so callers can set its glyph, color and size.
     */
    public SvgFontView getSvgFontView() {
        return svgFontView;
    }

    public TextView getTextHeaderView() {
        return textHeaderView;
    }

    public TextView getTextDescriptionView() {
        return textDescriptionView;
    }
}
