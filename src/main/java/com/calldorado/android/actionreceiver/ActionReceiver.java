package com.calldorado.android.actionreceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calldorado.android.actionreceiver.chain.ActionChain;

/** Entry point of the SDK's broadcasts (system call/boot/package actions and com.calldorado.android.intent.*): runs the handler chain. */
public class ActionReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction() != null) ActionChain.get(context).handle(intent);
    }
}
