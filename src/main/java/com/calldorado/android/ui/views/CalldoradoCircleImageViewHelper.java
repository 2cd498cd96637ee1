package com.calldorado.android.ui.views;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.calldorado.android.XMLAttributes;
import com.calldorado.data.Search;
import com.calldorado.util.CalldoradoUtils;

/** The caller's round picture (spam or normal caller colour) for the WIC and the reminder notification. */
public class CalldoradoCircleImageViewHelper {
    private final Context context;
    private CircleImageView imageView;

    public CalldoradoCircleImageViewHelper(Context context) {
        this.context = context;
    }

    public CircleImageView createCircleImageView() {
        imageView = new CircleImageView(context);
        int size = CalldoradoUtils.dpToPx(48, context);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return imageView;
    }

    public void setCallerImage(boolean isSpam, Search search, int from) {
        if (imageView == null) createCircleImageView();
        XMLAttributes attrs = XMLAttributes.getInstance(context);
        imageView.setImageDrawable(new ColorDrawable(isSpam ? attrs.getSpamBackgroundColor() : attrs.getHighlightTextColor()));
    }

    public void loadImage(boolean isSpam, Search search, int from) {
        setCallerImage(isSpam, search, from);
    }

    public View getView() {
        return imageView;
    }
}
