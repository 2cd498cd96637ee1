/*
 * Base of a chain of responsibility for broadcast intents. Each subclass checks the action in
 * handle(), acts on a match, and otherwise passes the intent to nextHandler, which the caller
 * links with setNextHandler. Each instance takes a copy of the client config's last update date
 * when it is built and marks itself active only if it was created after that date. The protected
 * helpers delegate to ActionUtil, using the shared context and, for processIntent2, the current
 * intent.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import aftercall.Helper;

import com.calldorado.android.CalldoradoApplication;
import com.calldorado.util.ActionUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.locks.ReentrantLock;

public abstract class IntentHandler {
    /**
     * Shared by all handlers; ScrappingCommEndHandler synchronizes on this object.
     */
    public static final ReentrantLock searchLock = new ReentrantLock();
    private static final String logTag = IntentHandler.class.getSimpleName();
    protected static final Helper helper = new Helper();
    public static volatile boolean enabled = false;
    protected final Date createdTime = Calendar.getInstance(TimeZone.getDefault()).getTime();
    protected final Date lastUpdateDate;
    /**
     * Null at the end of the chain, and each subclass checks for null before forwarding.
     */
    protected IntentHandler nextHandler;
    protected Context context;
    protected Intent currentIntent;
    protected CalldoradoApplication app;
    protected boolean isActive;


    public IntentHandler(Context context) {
        this.context = context;
        app = CalldoradoApplication.getInstance(context.getApplicationContext());
        // Copies the date, so later changes to the Date object held by the config cannot affect
        // this handler.
        lastUpdateDate = new Date(app.getClientConfig().getLastUpdateDate().getTime());

        // Fixed at construction and never re-evaluated. Date.after is strict, so a handler created
        // at 10:00 against an update date of 10:05, or of exactly 10:00, stays inactive.
        isActive = createdTime.after(lastUpdateDate);

    }

    public final void setNextHandler(IntentHandler nextHandler) {
        this.nextHandler = nextHandler;
    }

    public abstract void handle(Intent intent);

    protected final Bundle getBundle(String label) {
        return ActionUtil.getBundle(context, label);
    }

    protected final void showMessage(String message) {
        ActionUtil.showMessage(context, message);
    }

    protected final void processIntent2() {
        ActionUtil.processIntent(context, currentIntent, isActive);
    }

    protected final void release() {
        ActionUtil.release(context);
    }

}
