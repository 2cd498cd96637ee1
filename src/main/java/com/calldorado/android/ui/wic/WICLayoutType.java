package com.calldorado.android.ui.wic;

import android.content.Context;
import android.widget.RelativeLayout;

import com.calldorado.data.Search;

/** The in-call overlay (WIC) as WICController drives it. */
public abstract class WICLayoutType extends RelativeLayout {

    public WICLayoutType(Context context) {
        super(context);
    }

    public abstract void setCallerName(String callerName);

    public abstract String getCallerName();

    public abstract void setCallerAddress(String address);

    public abstract void setSearch(Search search);

    public abstract void setNoNumber();

    public abstract void setDataSource(String source, Object obj);

    public abstract void showDatasourceHideFoundIn(boolean b);

    public abstract void showFoundInDatasource(boolean b);

    public abstract void setCallerPhoneNumber(String phoneNumber, Search search);
}
