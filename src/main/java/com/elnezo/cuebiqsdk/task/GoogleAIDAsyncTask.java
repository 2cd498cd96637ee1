/*
 * Fetches the device advertising ID off the main thread and reports it through a callback. The
 * background step reads the ID and the limit-ad-tracking flag and wraps them as GoogleAIDInfo. It
 * returns null on any of the three caught failures. The post-execute step then turns null into
 * onError and any other result into onSuccess.
 */
package com.elnezo.cuebiqsdk.task;

import android.content.Context;
import android.os.AsyncTask;

import com.elnezo.cuebiqsdk.ElnezoSDKImpl;
import com.elnezo.cuebiqsdk.model.wrapper.GoogleAIDInfo;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public class GoogleAIDAsyncTask extends AsyncTask<Context, Void, GoogleAIDInfo> {

    private GoogleAIDCallback callback;

    public GoogleAIDAsyncTask(GoogleAIDCallback callback) {
        this.callback = callback;
    }

    @Override
    protected GoogleAIDInfo doInBackground(Context... contexts) {
        try {
            // Only the first context passed to execute is used.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(contexts[0]);
            String googleAID = adInfo.getId();
            // Limit-ad-tracking enabled is stored as the opt-out flag.
            boolean isOAIdOptOut = adInfo.isLimitAdTrackingEnabled();
            ElnezoSDKImpl.log("GoogleTask -> GoogleAID: " + googleAID + " isOptOut: " + isOAIdOptOut);
            GoogleAIDInfo response = new GoogleAIDInfo(googleAID, isOAIdOptOut);
            return response;
        } catch (IOException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesNotAvailableException e) {
            e.printStackTrace();
        } catch (GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        // Null is the failure signal that onPostExecute reads.
        return null;
    }

    @Override
    protected void onPostExecute(GoogleAIDInfo response) {
        super.onPostExecute(response);
        if (response == null)
            callback.onError();
        else
            callback.onSuccess(response);
    }
}
