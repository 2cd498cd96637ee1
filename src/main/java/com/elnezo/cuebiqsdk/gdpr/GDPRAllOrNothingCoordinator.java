/*
 * Shows a non-cancelable dialog whose HTML message has clickable links, with a proceed button and
 * a more-info button. The text comes from the text provider on the first call and is cached in the
 * texts field for later calls. Proceed dismisses the dialog and reports true with consent value 1
 * to the listener. More info opens a second dialog whose close button reopens the first through
 * startShowingDialog. The activity and listener from the latest startShowingDialog call are kept
 * in fields because the more-info path needs them later.
 */
package com.elnezo.cuebiqsdk.gdpr;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

public class GDPRAllOrNothingCoordinator extends GDPRConsentCoordinator {

  private Dialog firstDialog;
  private Dialog moreInfoDialog;

  private Context context;
  private GDPRText texts;
  private GDPRCoordinatorListener listener;

  private void buildAndShowFirstDialog(final GDPRText texts, final Activity context,
      final GDPRCoordinatorListener listener) {
    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    // The back key and outside taps do not close this dialog; the neutral button leads to
    // showMoreInfo.
    builder
        .setMessage(Html.fromHtml(texts.getAllOrNothingConsent()))
        .setPositiveButton(texts.getAllOrNothingProceedButtonText(),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                if (firstDialog != null) {
                  firstDialog.dismiss();
                }
                listener.onComplete(true, 1);
              }
            })
        .setNeutralButton(texts.getAllOrNothingMoreInfoButtonText(),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                showMoreInfo();
              }
            })
        .setCancelable(false).create();
    firstDialog = builder.show();

    ((TextView) firstDialog.findViewById(android.R.id.message))
        .setMovementMethod(LinkMovementMethod.getInstance());
  }

  private void showMoreInfo() {
    final AlertDialog.Builder builder = new AlertDialog.Builder(context);
    builder
        .setMessage(Html.fromHtml(texts != null ? texts.getMoreInfo() : ""))
        .setPositiveButton(texts.getMoreInfoCloseButtonText(),
            new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialogInterface, int i) {
                if (moreInfoDialog != null) {
                  moreInfoDialog.dismiss();
                  // When texts is already set, this redraws the first dialog from the cache
                  // without a new fetch.
                  startShowingDialog((Activity) context, listener);
                }
              }
            })
        .setCancelable(false).create();
    moreInfoDialog = builder.show();

    ((TextView) moreInfoDialog.findViewById(android.R.id.message))
        .setMovementMethod(LinkMovementMethod.getInstance());
  }

  @Override
  public void startShowingDialog(final Activity context, final GDPRCoordinatorListener listener) {
    this.context = context;
    this.listener = listener;

    if (texts != null) {
      buildAndShowFirstDialog(texts, context, listener);
    } else {
      // The callback stores the fetched text in texts, so later calls on this instance skip the
      // fetch.
      textProvider.fetchDisclaimerText(new GDPRTextProviderCallback() {
        @Override
        public void onResult(GDPRText text, boolean success) {
          texts = text;
          buildAndShowFirstDialog(text, context, listener);
        }
      });
    }
  }


}
