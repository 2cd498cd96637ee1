/*
 * Receives either the fetched advertising ID info or a failure signal.
 */
package com.elnezo.cuebiqsdk.task;

import com.elnezo.cuebiqsdk.model.wrapper.GoogleAIDInfo;

public interface GoogleAIDCallback {

    void onSuccess(GoogleAIDInfo googleAIDInfo);

    void onError();

}
