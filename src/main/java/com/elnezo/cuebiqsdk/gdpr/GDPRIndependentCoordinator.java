/*
 * Fetches the disclaimer text on every call, then shows a non-cancelable HTML dialog with accept
 * and deny buttons. Accept reports true with consent value 201, and deny reports false with 500;
 * each handler first dismisses the stored dialog. The reference is kept in a field so the click
 * handlers can reach it.
 */
package com.elnezo.cuebiqsdk.gdpr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class GDPRIndependentCoordinator extends GDPRConsentCoordinator {

  private Dialog dialog;

  @Override
  public void startShowingDialog(final Activity context, final GDPRCoordinatorListener listener) {

    // No text is cached here, so every call starts a new fetch.
    textProvider.fetchDisclaimerText(new GDPRTextProviderCallback() {
      @Override
      public void onResult(GDPRText res, boolean fail) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder
            .setMessage(Html.fromHtml(res.getIndependentConsent()))
            .setPositiveButton(res.getIndependentConsentAcceptButtonText(),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    // Inside onClick the parameter named dialog shadows the field, so the
                    // qualified this is needed to reach the stored Dialog.
                    if (GDPRIndependentCoordinator.this.dialog != null) {
                      GDPRIndependentCoordinator.this.dialog.dismiss();
                    }
                    listener.onComplete(true, 201);
                  }
                })
            .setNeutralButton(res.getIndependentConsentDenyButtonText(),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    if (GDPRIndependentCoordinator.this.dialog != null) {
                      GDPRIndependentCoordinator.this.dialog.dismiss();
                    }
                    listener.onComplete(false, 500);
                  }
                })
            .setCancelable(false).create();
        GDPRIndependentCoordinator.this.dialog = builder.show();

        ((TextView) dialog.findViewById(android.R.id.message))
            .setMovementMethod(LinkMovementMethod.getInstance());
      }
    });
  }
}
