package com.elnezo.cuebiqsdk.bea;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionsManager {

    private final ConnectivityManager connectivityManager;

    public ConnectionsManager(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public String getDataConnectionType() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info == null ? "NONE" : info.getTypeName();
    }

    public boolean isRoaming() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isRoaming();
    }
}
