package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;

import com.calldorado.android.service.CalldoradoCommunicationService;
import com.calldorado.util.ActionUtil;

/** Builds the IntentHandler chain once per process (the handlers keep call state between broadcasts). */
public final class ActionChain {
    private static IntentHandler first;

    private ActionChain() {
    }

    public static synchronized IntentHandler get(Context context) {
        if (first == null) {
            Context c = context.getApplicationContext();
            // PhoneStateHandler must come before MakeCallHandler (shouldTriggerAcFromSms rides on MAKE_CALL)
            IntentHandler[] handlers = {new PhoneStateHandler(c), new SearchIntentHandler(c), new CommEndReceiver(c),
                    new ScrappingCommEndHandler(c), new BootCompletedIntentHandler(c), new PackageRemovedIntentHandler(c),
                    new PackageReplacedHandler(c), new HeartbeatHandler(c), new TargetingHandler(c),
                    new SpamRequestHandler(c), new ReviewRequestIntentHandler(c), new ContactManualIntentHandler(c),
                    new DevSettingsIntentHandler(c), new BannerStateReceiver(c), new CustomIconHandler(c),
                    new WicPositionHandler(c), new MakeCallHandler(c), new PremiumUpdateHandler(c),
                    new ReEngagementHandler(c), new SendTriggerIntentHandler(c)};
            for (int i = 0; i + 1 < handlers.length; i++) handlers[i].setNextHandler(handlers[i + 1]);
            first = handlers[0];
        }
        return first;
    }

    /** Installs the chain and sends the SDK's init request; the reply comes back as COMM_END. */
    public static void start(Context context, String from) {
        get(context);
        Intent i = new Intent();
        i.putExtras(ActionUtil.getBundle(context, "init"));
        CalldoradoCommunicationService.enqueue(context, i, from);
    }
}
