package com.calldorado.android.ui.wic;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ui.QuickActionView;
import com.calldorado.android.ui.views.CalldoradoCircleImageViewHelper;
import com.calldorado.data.Search;

/** What the three WIC contact views (expanded, minimized, customized) share: picture, texts, SMS/mute buttons, host views. */
abstract class WICContactViewA extends LinearLayout {
    protected final LinearLayout outerLl, customContainer;
    protected final TextView nameView, phoneView, addressView, searchingView, initialView, smsView, muteView;
    private final CalldoradoCircleImageViewHelper imageHelper;
    private ImageView appIcon;

    WICContactViewA(Context context, String name, String number, String address, boolean isSpam,
                    QuickActionView.QuickActionListener listener) {
        super(context);
        setOrientation(VERTICAL);
        outerLl = new LinearLayout(context);
        outerLl.setGravity(Gravity.CENTER_VERTICAL);
        imageHelper = new CalldoradoCircleImageViewHelper(context);
        FrameLayout picture = new FrameLayout(context);
        picture.addView(imageHelper.createCircleImageView());
        initialView = text(picture, Gravity.CENTER);
        initialView.setTextColor(Color.WHITE);
        outerLl.addView(picture);
        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        nameView = text(texts, Gravity.START);
        phoneView = text(texts, Gravity.START);
        addressView = text(texts, Gravity.START);
        searchingView = text(texts, Gravity.START);
        searchingView.setText("\u2026");
        outerLl.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        smsView = text(outerLl, Gravity.CENTER);
        smsView.setText("SMS");
        smsView.setOnClickListener(v -> listener.onSms());
        muteView = text(outerLl, Gravity.CENTER);
        muteView.setText("Mute");
        muteView.setOnClickListener(v -> listener.onMute());
        customContainer = new LinearLayout(context);
        addView(outerLl);
        addView(customContainer);
        nameView.setText(name);
        phoneView.setText(number);
        addressView.setText(address);
        setCallerImageAndInitial(name);
        setImage(isSpam, false, null);
        setTextColors(true, isSpam);
        updateViews();
    }

    private TextView text(android.view.ViewGroup parent, int gravity) {
        TextView tv = new TextView(getContext());
        tv.setGravity(gravity);
        parent.addView(tv);
        return tv;
    }

    public LinearLayout getOuterLl() { return outerLl; }

    public void setName(String name) { nameView.setText(name); }

    public void setPhone(String number) { phoneView.setText(number); }

    public void setAddress(String address) {
        addressView.setText(address);
        updateViews();
    }

    /** Shows the caller's initial on the picture. */
    public void setCallerImageAndInitial(String name) {
        initialView.setText(TextUtils.isEmpty(name) ? "" : name.substring(0, 1).toUpperCase());
    }

    public void setImage(boolean isSpam, boolean contactSaved, Search search) {
        imageHelper.setCallerImage(isSpam, search, 4);
    }

    public void setTextColors(boolean open, boolean isSpam) {
        XMLAttributes attrs = XMLAttributes.getInstance(getContext());
        int color = isSpam ? attrs.getSpamTextColor() : attrs.getTextColor();
        for (TextView tv : new TextView[]{nameView, phoneView, addressView, searchingView, smsView, muteView}) tv.setTextColor(color);
    }

    /** Open: name, number and address; closed: the name only. */
    public void setWicContactView(boolean open) {
        phoneView.setVisibility(open ? VISIBLE : GONE);
        addressView.setVisibility(open && addressView.length() > 0 ? VISIBLE : GONE);
    }

    public void setWicSMSVisibility(boolean visible) { smsView.setVisibility(visible ? VISIBLE : GONE); }

    public void setWicMuteButtonVisibility(boolean visible) { muteView.setVisibility(visible ? VISIBLE : GONE); }

    /** Ends the "searching" indicator. */
    public void stopDance() { searchingView.setVisibility(GONE); }

    public void updateViews() {
        nameView.setMaxLines(2);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        addressView.setVisibility(addressView.length() > 0 ? VISIBLE : GONE);
    }

    public void addCustomView(View view) { customContainer.addView(view); }

    public void removeCustomView() { customContainer.removeAllViews(); }

    /** The host app's icon, centred or at the start of the view. */
    public void addAppIconCentered(boolean centered) {
        if (appIcon == null) {
            appIcon = new ImageView(getContext());
            appIcon.setImageDrawable(getContext().getApplicationInfo().loadIcon(getContext().getPackageManager()));
            addView(appIcon, 0);
        }
        ((LayoutParams) appIcon.getLayoutParams()).gravity = centered ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        appIcon.requestLayout();
    }
}
