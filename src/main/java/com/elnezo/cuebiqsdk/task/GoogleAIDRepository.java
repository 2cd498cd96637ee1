/*
 * Provides the advertising ID either from stored GDPR preferences or from a fresh fetch. A fresh
 * fetch runs the async task. On success it hands the result to the GDPR manager before passing it
 * to the caller. On failure it only logs and forwards the error.
 */
package com.elnezo.cuebiqsdk.task;

import android.content.Context;

import com.elnezo.cuebiqsdk.ElnezoSDKImpl;
import com.elnezo.cuebiqsdk.gdpr.GDPRManager;
import com.elnezo.cuebiqsdk.gdpr.GDPRSharedPref;
import com.elnezo.cuebiqsdk.model.wrapper.GoogleAIDInfo;

public class GoogleAIDRepository {

    private final GDPRManager gdprManager;
    private final Context context;
    private final GDPRSharedPref preferences;

    public GoogleAIDRepository(
            final GDPRManager gdprManager,
            final Context context,
            GDPRSharedPref preferences
    ) {
        this.gdprManager = gdprManager;
        this.context = context;
        this.preferences = preferences;
    }

    public void retrieveGoogleAID(
            final GoogleAIDRepositoryCallback repositoryCallback
    ) {
        GoogleAIDAsyncTask googleAIDAsyncTask = new GoogleAIDAsyncTask(
                new GoogleAIDCallback() {
                    @Override
                    public void onSuccess(GoogleAIDInfo googleAIDInfo) {
                        ElnezoSDKImpl.log("google AID call success: " + googleAIDInfo.getId());
                        // The GDPR manager sees the info before the caller's callback runs.
                        gdprManager.handleGoogleAIDInfo(googleAIDInfo);
                        repositoryCallback.onSuccess(googleAIDInfo);
                    }

                    @Override
                    public void onError() {
                        ElnezoSDKImpl.log("google AID call error");
                        repositoryCallback.onError();
                    }
                }
        );
        // Returns at once; the callback runs later, after the background fetch ends.
        googleAIDAsyncTask.execute(context);
    }

    public void retrieveGoogleAIDFromCacheIfExist(final GoogleAIDRepositoryCallback callback) {
        // A null or empty stored ID triggers a fresh fetch.
        if (preferences.retrieveGoogleAdvID() == null || "".equals(preferences.retrieveGoogleAdvID())) {
            retrieveGoogleAID(callback);
        } else {
            ElnezoSDKImpl.log("google AID already saved: " + preferences.retrieveGoogleAdvID());
            // A stored ID is answered synchronously, before this method returns, with the stored
            // disabled flag used as the opt-out value.
            callback.onSuccess(new GoogleAIDInfo(
                    preferences.retrieveGoogleAdvID(),
                    preferences.isGAIDDisabled())
            );
        }
    }
}
