package com.elnezo.cuebiqsdk.gdpr;

import android.os.Handler;
import android.os.Looper;

import com.elnezo.cuebiqsdk.api.APIHelper;
import com.elnezo.cuebiqsdk.api.DisclaimerRequest;
import com.elnezo.cuebiqsdk.api.RestClientCallback;
import com.elnezo.cuebiqsdk.network.NetworkConfiguration;

import org.json.JSONObject;

import java.io.IOException;

/** Fetches the disclaimer texts; any failure gives the built-in texts. Results come on the main thread. */
public class GDPRTextProvider {

  private final APIHelper apiHelper;
  private final NetworkConfiguration networkConfiguration;

  public GDPRTextProvider(APIHelper apiHelper, NetworkConfiguration networkConfiguration) {
    this.apiHelper = apiHelper;
    this.networkConfiguration = networkConfiguration;
  }

  public void fetchDisclaimerText(final GDPRTextProviderCallback callback) {
    apiHelper.executeCall(new DisclaimerRequest(networkConfiguration), new RestClientCallback() {
      @Override
      public void fail(IOException exception) {
        deliver(GDPRText.fallback(), false);
      }

      @Override
      public void onError(int statusCode) {
        deliver(GDPRText.fallback(), false);
      }

      @Override
      public void parsingResponseAndDeliverResults(String body) {
        try {
          deliver(GDPRText.fromJson(new JSONObject(body)), true);
        } catch (Exception e) {
          deliver(GDPRText.fallback(), false);
        }
      }

      private void deliver(final GDPRText text, final boolean success) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
          @Override
          public void run() {
            callback.onResult(text, success);
          }
        });
      }
    });
  }
}
