package com.calldorado;

import android.content.Context;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.actionreceiver.chain.SearchIntentHandler;
import com.calldorado.data.Setting;
import com.calldorado.manual_search.CDOPhoneNumber;

/** The SDK's facade for the host app. */
public class Calldorado {

    public static Setting getUserSettings(Context context) {
        return CalldoradoApplication.getInstance(context).getClientConfig().getSetting();
    }

    /** Looks the number up on the server. */
    public static void search(Context context, CDOPhoneNumber number) {
        SearchIntentHandler.sendSearchRequest(context, number.getNumber(), false);
    }
}
