/*
 * Base for consent coordinators: holds the text provider that subclasses fetch from. The
 * coordinator factory returns GDPRIndependentCoordinator for true and GDPRAllOrNothingCoordinator
 * for false.
 */
package com.elnezo.cuebiqsdk.gdpr;

import android.app.Activity;

import com.elnezo.cuebiqsdk.api.APIHelperImpl;
import com.elnezo.cuebiqsdk.network.DefaultNetworkConfiguration;
import com.elnezo.cuebiqsdk.network.OkHttpClientProvider;

public abstract class GDPRConsentCoordinator {

  protected GDPRTextProvider textProvider;

  /**
   * Used by coordinator(); builds a provider over APIHelperImpl, using the client from
   * OkHttpClientProvider and the default network configuration.
   */
  public GDPRConsentCoordinator() {
    this.textProvider = new GDPRTextProvider(
        new APIHelperImpl(OkHttpClientProvider.get().getHTTPClient()),
        new DefaultNetworkConfiguration());
  }

  public GDPRConsentCoordinator(GDPRTextProvider textProvider) {
    this.textProvider = textProvider;
  }

  public static GDPRConsentCoordinator coordinator(boolean independent) {
    if (independent) {
      return new GDPRIndependentCoordinator();
    }
    return new GDPRAllOrNothingCoordinator();
  }

  public abstract void startShowingDialog(final Activity activity,
      GDPRCoordinatorListener listener);

}
