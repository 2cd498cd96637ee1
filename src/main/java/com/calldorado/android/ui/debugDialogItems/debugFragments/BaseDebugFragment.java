package com.calldorado.android.ui.debugDialogItems.debugFragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

/** A page of the SDK debug dialog: builds its view in getView(layout) (layout = setLayout() inflated, or null for -1). */
public abstract class BaseDebugFragment extends Fragment {

    protected abstract View getView(View layout);

    protected abstract int setLayout();

    public abstract void onPageSelected();

    public abstract String getFragmentName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return getView(setLayout() == -1 ? null : inflater.inflate(setLayout(), container, false));
    }

    protected View drawSeparator() {
        View v = new View(getContext());
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        v.setBackgroundColor(Color.LTGRAY);
        return v;
    }
}
