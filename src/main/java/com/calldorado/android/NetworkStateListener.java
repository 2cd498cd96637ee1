package com.calldorado.android;

public interface NetworkStateListener {
    void onNetworkChecked(boolean state);
}
