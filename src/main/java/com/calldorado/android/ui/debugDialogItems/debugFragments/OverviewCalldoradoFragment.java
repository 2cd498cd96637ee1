/*
 * Builds a scrollable debug page that reports the SDK's state from ClientConfig: waterfall
 * progress, consent, granted dangerous permissions, referral, call and ad counters, version and
 * device facts, per-stage call timestamps, and two rows that run a number search. Five TextViews
 * stored in fields show data that changes while the page is open. A local broadcast receiver,
 * registered in onResume and removed in onPause, re-renders those five views. The static markFill
 * and markError methods write the same ClientConfig fields those views read. getView must run
 * before onResume, because it sets both context and the view fields that the receiver and
 * registration use.
 */
package com.calldorado.android.ui.debugDialogItems.debugFragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.calldorado.Calldorado;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.android.ui.debugDialogItems.DebugUiUtils;
import com.calldorado.manual_search.CDOPhoneNumber;
import com.calldorado.util.CalldoradoUtils;

import java.lang.reflect.Method;
import java.text.NumberFormat;

/**
 * Debug page whose entire view tree is created in code by getView; labels are bolded with
 * StyleSpans whose end index equals the label's character count.
 */
public class OverviewCalldoradoFragment extends BaseDebugFragment {
            private static final String TAG = OverviewCalldoradoFragment.class.getSimpleName();
                    /**
                     * Client configuration read by every view on this page; it is fetched again on
                     * each getView call.
                     */
                    private ClientConfig config;
                /**
                 * Set in getView and reused by helpers and by receiver registration, so it is null
                 * until getView has run.
                 */
                private Context context;

                /**
                 * Each of these five views is kept as a field, unlike the one-shot labels, so that
                 * adDebugReceiver can rewrite its text after the page is built.
                 */
                private TextView timeView;

                private TextView runningView;

                private TextView statusView;

                private TextView lastAdView;

                private TextView totalAdsView;
                /**
                 * Reacts to the local broadcast registered in onResume by re-reading ClientConfig
                 * into the five live views; it dereferences those fields, so it must not fire
                 * before getView has created them.
                 */
                private BroadcastReceiver adDebugReceiver = new BroadcastReceiver() {
                        @Override
                        public void onReceive(Context context, Intent intent) {
                                    // The update order does not matter, because each method reads
                                    // ClientConfig independently and writes only its own view.
                                    updateTimeView();
                                updateRunningView();
                                updateStatusView();
                                updateLastAdView();
                                updateTotalAdsView();

                                        // invalidate only requests a redraw; setText inside the
                                        // update methods already changes the content, so this just
                                        // repaints.
                                        timeView.invalidate();
                                runningView.invalidate();
                                statusView.invalidate();
                                lastAdView.invalidate();
                                totalAdsView.invalidate();


                            }
                    };
        @Override
        protected View getView(View layout) {
                    // Config is resolved before any view is built, since every update method below
                    // reads it.
                    config = CalldoradoApplication.getInstance(getContext()).getClientConfig();
                context = getContext();
                // The helper's root view is the container that is returned; all rows go into a
                // vertical LinearLayout that is added to it at the end.
                ViewGroup originalLayoutView = DebugUiUtils.createRootView(context);
                LinearLayout newLayoutView = new LinearLayout(context);
                newLayoutView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                newLayoutView .setOrientation(LinearLayout.VERTICAL);

                // Each live view is created before its update method is called, because the update
                // method writes into the field.
                runningView = new TextView(context);
                updateRunningView();

                timeView = new TextView(context);
                updateTimeView();

                statusView = new TextView(context);
                updateStatusView();

                lastAdView = new TextView(context);
                updateLastAdView();

                totalAdsView = new TextView(context);
                updateTotalAdsView();

                    // Running and time views come first in the layout, even though they are
                    // created in a different order.
                    newLayoutView.addView(runningView);
                newLayoutView.addView(timeView);
                newLayoutView.addView(statusView);
                newLayoutView.addView(drawSeparator());

                        TextView optIn = null;
                    optIn = new TextView(context);
                    optIn.setTextColor(Color.BLACK);
                    // Under the older consent model, data use counts as accepted only when both
                    // the EULA and the privacy policy are accepted.
                    boolean consentsAccepted = config.isEulaAccepted() && config.isPrivacyPolicyAccepted();
                    // The new opt-in flow replaces the two-consent check with a single opt-in
                    // flag. For example, in the new flow with opt-in false, the row shows False
                    // even if EULA and privacy are both accepted.
                    boolean userAcceptsDataUsage = (CalldoradoApplication.getInstance(context).isNewOptInFlow() ? config.isOptInAccepted() : consentsAccepted);
                    String dataUsageAccepted = "False";
                    if (userAcceptsDataUsage) {

                                dataUsageAccepted = "True";
                            }


                    String prefix = "OPT-IN Accepted: ";
                    Spannable wordtoSpan = new SpannableString(prefix + dataUsageAccepted);

                    // 17 is the length of "OPT-IN Accepted: ", so only the label is bold and the
                    // True or False value stays in the normal style.
                    wordtoSpan.setSpan(new StyleSpan(Typeface.BOLD), 0, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    optIn.setText(wordtoSpan, TextView.BufferType.SPANNABLE);
                newLayoutView.addView(optIn);

                        //PERMISSIONS

                    TextView permissions = createPermissionsView();
                // The permissions row does not depend on consent and is built by its own helper.
                newLayoutView.addView(permissions);

                                newLayoutView.addView(drawSeparator());

                        TextView referral = null;
                    referral = new TextView(context);
                    referral.setTextColor(Color.BLACK);

                    referral.setText("Refferal: " + config.getReferral());
                    String x = config.getReferral();
                    String gf = "Refferal: " + x;
                    Spannable wordtoSpan1 = new SpannableString(gf);
                    // 10 is the length of "Refferal: ", the label in front of the referral value.
                    wordtoSpan1.setSpan(new StyleSpan(Typeface.BOLD), 0, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    referral.setText(wordtoSpan1, TextView.BufferType.SPANNABLE);

                                newLayoutView.addView(referral);

                        newLayoutView.addView(drawSeparator());


                        TextView lastCallTV = null;
                    lastCallTV = new TextView(context);
                    lastCallTV.setTextColor(Color.BLACK);
                    long lastCallAd = config.getLastCallTimestamp();
                    // The long timestamp is turned into a string because the formatting helper
                    // takes a string, the same form in which getLastAdLoadedAt is passed to it.
                    String lastCallAdS = DebugUiUtils.formatTimestamp("" + lastCallAd);
                    String st1 = "Last call: " + lastCallAdS;
                    Spannable wordtoSpan2 = new SpannableString(st1);
                    // 11 covers "Last call: " exactly.
                    wordtoSpan2 .setSpan(new StyleSpan(Typeface.BOLD), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    lastCallTV.setText(wordtoSpan2, TextView.BufferType.SPANNABLE);

                                newLayoutView.addView(lastCallTV);

            // The last-ad view was already built and filled near the top of getView; here it is
            // only placed in the layout, below the last-call row.
            newLayoutView.addView(lastAdView);

            newLayoutView.addView(drawSeparator());

                        TextView totalACTv = null;
            totalACTv = new TextView(context);
            // Total aftercalls is read once here and is not refreshed by the receiver, unlike the
            // total-ads view added just below.
            int adsLoaded = config.getTotalAftercalls();
            String totalACT = "" + adsLoaded;
            totalACTv.setTextColor(Color.BLACK);
            totalACTv.setText( boldLabel("Total Aftercalls: ", totalACT), TextView.BufferType.SPANNABLE);
                    newLayoutView.addView(totalACTv);

                    newLayoutView.addView(totalAdsView);

                    // Percent formatter multiplies by 100 and uses the device locale, with up to
                    // two decimals. For example, 3 of 8 aftercalls gives 0.375, which is shown as
                    // 37.5%.
                    NumberFormat formatter = NumberFormat.getPercentInstance();
                    formatter.setMinimumFractionDigits(0);
                    formatter.setMaximumFractionDigits(2);

                    int total = config.getTotalAftercalls();


                    int impressions = config.getAftercallsWithAd();
                    // Both counts are cast to double before dividing, so the ratio is not
                    // truncated to 0 by integer division. With total 0 the quotient is NaN or
                    // Infinity, and the formatter prints its own symbol for it.
                    String loadedWithAds = formatter.format((double) impressions/ (double) total);
                    String impressionsText = impressions + " (" + loadedWithAds + ")";

                    TextView loadedWithAdsTV = new TextView(context);
                    loadedWithAdsTV.setTextColor(Color.BLACK);
                    loadedWithAdsTV.setText( boldLabel("Total aftercalls with Ad loaded: ", impressionsText), TextView.BufferType.SPANNABLE);

                            newLayoutView.addView(loadedWithAdsTV);

                        newLayoutView.addView(drawSeparator());

                        CalldoradoApplication.getInstance(context);
                    // getSdkVersion is static, and the same value is logged and then displayed.
                    String value2 = CalldoradoApplication.getSdkVersion();
                    DebugLog.d(TAG, "value = " + value2);
                    TextView version = new TextView(context);
                    version.setTextColor(Color.BLACK);
                    version.setText(boldLabel("CDO version: ", value2), TextView.BufferType.SPANNABLE);
                            newLayoutView.addView(version);
                            // The package name row comes from a helper that resolves the name by
                            // reflection and rethrows any failure unchecked.
                            TextView packageNameV = createPackageNameView();
                            newLayoutView.addView(packageNameV);

                        TextView targetSdkVersionTv = null;
                    targetSdkVersionTv = new TextView(context);


                    int sdkVersion = CalldoradoUtils.getTargetSdkVersion(context);
                    String sdkVersionS = sdkVersion + "";
                            String wordtoSpan3 = "Target SDK Version: " + sdkVersionS;
                            Spannable wordtoSpan4 = new SpannableString(wordtoSpan3);
                            // 20 is the length of "Target SDK Version: ".
                            wordtoSpan4.setSpan(new StyleSpan(Typeface.BOLD), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            targetSdkVersionTv.setTextColor(Color.BLACK);
                            targetSdkVersionTv.setText(wordtoSpan4, TextView.BufferType.SPANNABLE);
                            newLayoutView.addView(targetSdkVersionTv);


                        // Build.MANUFACTURER is the device maker string that the platform reports.
                        String manufacturer = Build.MANUFACTURER;
                    TextView manufacturerTv = new TextView(context);
                    manufacturerTv.setTextColor(Color.BLACK);
                    manufacturerTv.setText(boldLabel("Device manufacturer: ", manufacturer), TextView.BufferType.SPANNABLE);
                            newLayoutView.addView(manufacturerTv);

                            newLayoutView.addView(drawSeparator());

                        TextView timestampsTv = null;
                    timestampsTv = new TextView(context);
                    timestampsTv.setTextColor(Color.BLACK);

                    // Each stage shows a stored time under an investigation key; most stages also
                    // append a delta between two keys, each measured from its earlier reference
                    // stage.
                    String normalCall = CalldoradoUtils.getInvestigationTime(context, "INVESTIGATION_KEY_LATEST_CALL_START");
                    String callStarted = "Call started: " + normalCall;

                    String wicStart = CalldoradoUtils.getInvestigationTime(context, "INVESTIGATION_KEY_WIC_STARTED");
                    // WIC started is measured from call start, while WIC created is measured from
                    // WIC started, so the two deltas chain.
                    wicStart = wicStart + CalldoradoUtils.getInvestigationDelta(context, "INVESTIGATION_KEY_LATEST_CALL_START", "INVESTIGATION_KEY_WIC_STARTED") + "";
                    String wicStartS = "\nWic started: " + wicStart;

                    String wicCreated = CalldoradoUtils.getInvestigationTime(context, "INVESTIGATION_KEY_WIC_CREATED");
                    wicCreated = wicCreated + CalldoradoUtils.getInvestigationDelta(context, "INVESTIGATION_KEY_WIC_STARTED", "INVESTIGATION_KEY_WIC_CREATED") + "";
                    String wicCreatedS = "\nWic created: " + wicCreated;

                    // Call start is read again to open a second group, set off by a blank line,
                    // that times the server result against the same start.
                    String normalCall2 = CalldoradoUtils.getInvestigationTime(context, "INVESTIGATION_KEY_LATEST_CALL_START");
                    String callStarted2 = "\n\nCall started: " + normalCall2;

                    String serverResult = CalldoradoUtils.getInvestigationTime(context, "INVESTIGATION_KEY_SERVER_RESULT");
                    serverResult = serverResult + CalldoradoUtils.getInvestigationDelta(context, "INVESTIGATION_KEY_LATEST_CALL_START", "INVESTIGATION_KEY_SERVER_RESULT")  + "";
                    String serverResultS = "\nServer result: " + serverResult;

                    String acEnd = CalldoradoUtils.getInvestigationTime(context, "INVESTIGATION_KEY_LATEST_CALL_END");
                    String acEndS = "\n\nCall ended: " + acEnd;

                    String acStart = CalldoradoUtils.getInvestigationTime(context, "INVESTIGATION_KEY_AFTERCALL_STARTED");
                    // Aftercall stages are measured from call end. Created is measured from
                    // started, but rendered goes back to call end, so rendered's delta covers the
                    // whole post-call path.
                    acStart = acStart + CalldoradoUtils.getInvestigationDelta(context, "INVESTIGATION_KEY_LATEST_CALL_END", "INVESTIGATION_KEY_AFTERCALL_STARTED") + "";
                    String acStartS = "\nAftercall started: " + acStart;

                    String acCreated = CalldoradoUtils.getInvestigationTime(context, "INVESTIGATION_KEY_AFTERCALL_CREATED");
                    acCreated = acCreated + CalldoradoUtils.getInvestigationDelta(context, "INVESTIGATION_KEY_AFTERCALL_STARTED", "INVESTIGATION_KEY_AFTERCALL_CREATED") + "";
                    String acCreatedS = "\nAftercall created: " + acCreated;

                    String acRendered = CalldoradoUtils.getInvestigationTime(context, "INVESTIGATION_KEY_AFTERCALL_RENDERED");
                    acRendered = acRendered + CalldoradoUtils.getInvestigationDelta(context, "INVESTIGATION_KEY_LATEST_CALL_END", "INVESTIGATION_KEY_AFTERCALL_RENDERED") + "";
                    String acRenderedS = "\nAftercall rendered: " + acRendered;

                    // Default text that is kept when no aftercall ad was loaded, so the
                    // ad-rendered stage reads as not loaded instead of as a stale time.
                    String acAdRendered = "Ad not loaded";
                    Log.d(TAG, "lastTimestamps: " + config.isAftercallAdLoaded());
                    // The ad-rendered delta is measured from the aftercall render, so it isolates
                    // the ad's extra latency.
                    if (config.isAftercallAdLoaded()) {
                                acAdRendered = CalldoradoUtils.getInvestigationTime(context, "INVESTIGATION_KEY_AFTERCALL_AD_RENDERED");
                            acAdRendered = acAdRendered + CalldoradoUtils.getInvestigationDelta
                                    (
                                        context,
                                        "INVESTIGATION_KEY_AFTERCALL_RENDERED",
                                        "INVESTIGATION_KEY_AFTERCALL_AD_RENDERED") + "";
                        }
                    // Prefix and trailing newline are added outside the if, so both the loaded and
                    // not-loaded cases get the same line format.
                    acAdRendered = "\nAftercall ad rendered: " + acAdRendered + "\n";

                    // The timestamps block carries no bold spans; it is wrapped in a
                    // SpannableString only to match the other rows.
                    String loop = callStarted + wicStartS + wicCreatedS + callStarted2 + serverResultS
                        + acEndS + acStartS + acCreatedS + acRenderedS + acAdRendered;

                    Spannable wordtoSpan5 = new SpannableString(loop);
                    timestampsTv.setText(wordtoSpan5, TextView.BufferType.SPANNABLE);
                            newLayoutView.addView(timestampsTv);

                            newLayoutView.addView(drawSeparator());

                    // Two search rows numbered 1 and 2; each number picks its own preference key
                    // and button label.
                    LinearLayout searchLayout = new LinearLayout(context);
                    searchLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    searchLayout.setOrientation(LinearLayout.VERTICAL);
                            searchLayout.addView(createSearchRow(1));
                            searchLayout.addView(createSearchRow(2));
                            newLayoutView.addView(searchLayout);

                            // The inner layout is added to the root last, after every row is in
                            // place.
                            originalLayoutView.addView(newLayoutView);

                        return originalLayoutView;
                    }
        /**
         * Rebuilds the waterfall-running line from config. It is called from getView and from
         * adDebugReceiver.
         */
        private void updateRunningView() {
                    runningView.setTextColor(Color.BLACK);

                    String message = "\nWaterfall running: ";
                String running = "";
                // Running state is shown as Yes or No.
                if (config.isWaterfallRunning()) {
                            running = "Yes";
                        } else {
                            running = "No";
                        }
                String loop = message + running;
                Spannable wordtoSpan5 = new SpannableString(loop);
                // 20 covers "\nWaterfall running: ", including the leading newline, so the bold
                // span ends exactly at the value.
                wordtoSpan5.setSpan(new StyleSpan(Typeface.BOLD), 0, 20, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                runningView.setText(wordtoSpan5, TextView.BufferType.SPANNABLE);
            }
        /**
         * Shows the stored status string, colored by its content: text written by markError turns
         * red and text written by markFill turns green.
         */
        private void updateStatusView() {
                    statusView.setTextColor(Color.BLACK);

                    String message = "Waterfall last known status: ";
                String running = config.getWaterfallStatus();
                String loop = message + running;
                Spannable wordtoSpan5 = new SpannableString(loop);
                // 29 is the length of "Waterfall last known status: "; the color spans below start
                // at that index so only the value is colored.
                wordtoSpan5.setSpan(new StyleSpan(Typeface.BOLD), 0, 29, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // "Error" is checked first, so a status containing both words is shown red. A
                // status with neither word keeps the default black.
                if (running.contains("Error")) {
                            wordtoSpan5.setSpan(new ForegroundColorSpan(Color.RED), 29, loop.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        } else if (running.contains("Fill")) {
                            wordtoSpan5.setSpan(new ForegroundColorSpan(Color.GREEN), 29, loop.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        statusView.setText(wordtoSpan5, TextView.BufferType.SPANNABLE);
                    }

        /**
         * Shows either a running marker or the elapsed waterfall time, computed from the start and
         * end times stored in config.
         */
        private void updateTimeView() {
                    timeView.setTextColor(Color.BLACK);
                    String message = "Time spent in waterfall: ";
                String running = "";
                // While running, no end time applies yet, so no duration is computed.
                if (config.isWaterfallRunning()) {
                            running += "Still running...";
                        } else {
                            long start = config.getWaterfallStartTime();
                        long end = config.getWaterfallEndTime();
                        // The cast applies to end, so the subtraction and division are done in
                        // double. For example, start 1000 and end 3500 give 2500 / 1000, shown as
                        // "2.50 sec"; the decimal separator follows the default locale.
                        running += String.format("%.2f", ((double) end-start)/1000) + " sec";
                    }
                String loop = message + running;
                Spannable wordtoSpan5 = new SpannableString(loop);
                // 25 is the length of "Time spent in waterfall: ".
                wordtoSpan5.setSpan(new StyleSpan(Typeface.BOLD), 0, 25, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                timeView.setText(wordtoSpan5, TextView.BufferType.SPANNABLE);
            }
        //Get a view for the text showing the accepted preminsions
        private TextView createPermissionsView() {
                    // Lists granted permissions whose protection level is dangerous, in the form
                    // "name, name, " with a trailing separator.
                    TextView permissions = new TextView(context);
                permissions.setTextColor(Color.BLACK);
                // The accumulated list and the displayed string are kept separately; permStr is
                // updated on each loop pass, so an exception thrown part-way still shows the
                // permissions found before it.
                String dangerous_perms = "";
                String permStr = "";


        try {
                    PackageManager pm = context.getPackageManager();


                // Resolves the package name through reflection
                String packageName = null;
                // All three keys passed to decryptString are derived from the single table byte,
                // with the index one less than the length key and the seed its negation.
                byte lengthKey = (byte) stringData[38];
                byte indexKey = (byte)(lengthKey - 1);
                byte seedKey = (byte) -indexKey;
                try {
                            // Looks up a class and a no-argument method by their decoded names,
                            // then invokes that method on context; the returned String is used as
                            // the package to query.
                            Method method = Class.forName(decryptString(lengthKey, indexKey, seedKey)).getMethod(decryptString((byte) (stringKey & 3), (byte)stringData[4], (byte)stringData[38]));
                        packageName = (String)method.invoke(context);
                    } catch (Throwable e) {
                            // A reflective call wraps the target's exception as the cause, so the
                            // cause is rethrown when present and otherwise the original throwable.
                            Throwable cause = e.getCause();
                        if (cause != null) {
                                    throw sneakyThrow(cause);
                                }
                            throw sneakyThrow(e);
                        }


                // GET_PERMISSIONS fills requestedPermissions and requestedPermissionsFlags, which
                // the loop below indexes in parallel.
                final PackageInfo packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);

                        //Get Permissions
                        final String[] requestedPermissions = packageInfo.requestedPermissions;

                    //Check for each requested permission
                    for (int i = 0; i < requestedPermissions.length; i++) {

                            // The granted-flag array is read only above API 16, so older devices
                            // add nothing and show an empty list.
                            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                                //If requestedPermission granted
                                if ((packageInfo.requestedPermissionsFlags[i] & PackageInfo.REQUESTED_PERMISSION_GRANTED) != 0) {
                                    //Get permission Info
                                    final PermissionInfo permissionInfo = context.getPackageManager().getPermissionInfo(packageInfo.requestedPermissions[i], PackageManager.GET_META_DATA);

                                    //Check if it is Dangerous
                                    if (permissionInfo.protectionLevel == PermissionInfo.PROTECTION_DANGEROUS) {
                                                //SET the string
                                            dangerous_perms = dangerous_perms + packageInfo.requestedPermissions[i] + ", ";
                                        }
                                }
                            }

                                // Copied on each pass, so permStr always matches the list as it
                                // stands after the latest permission checked.
                                permStr = dangerous_perms;

                    }


                } catch (Exception e) {

                        }
                // The row is built even when the try block failed, in which case it shows only the
                // label or a partial list.
                String message = "Accepted permissions: ";
                Spannable wordtoSpan3 = new SpannableString(message + permStr);
                // The bold span uses message.length() instead of a fixed number, so it follows the
                // label text if that changes.
                wordtoSpan3.setSpan(new StyleSpan(Typeface.BOLD), 0, message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                permissions.setText(wordtoSpan3, TextView.BufferType.SPANNABLE);

                return permissions;
            }

                /**
                 * Records a successful fill for the debug views: the status starts with "Fill" so
                 * updateStatusView colors it green, the total-ads counter increases by one, and
                 * the waterfall is marked stopped with the current end time.
                 */
                public static void markFill(ClientConfig config, String info) {
                    // The supplied info is appended after "Fill - ", so any detail text is shown
                    // next to the status.
                    config.setWaterfallStatus("Fill - " + info);
                config.setLastAdLoadedAt(System.currentTimeMillis() + "");
                // Read-then-write increment on config; two concurrent callers could both read the
                // same count.
                config.setTotalAdsLoaded(config.getTotalAdsLoaded() + 1);
                config.setWaterfallRunning(false);
                config.setWaterfallEndTime(System.currentTimeMillis());
            }
        /**
         * Marks a failed waterfall: the status is exactly "Error", which turns red in the status
         * view, and the run is stopped at the current time with no counter changes.
         */
        public static void markError(ClientConfig config) {
                    config.setWaterfallStatus("Error");
                config.setWaterfallRunning(false);
                config.setWaterfallEndTime(System.currentTimeMillis());
            }

        /**
         * Formats the stored last-ad-loaded string, which markFill sets to the current time in
         * milliseconds as text.
         */
        private void updateLastAdView() {
                String lastAdLoadedAtS = DebugUiUtils.formatTimestamp(config.getLastAdLoadedAt());
                lastAdView.setTextColor(Color.BLACK);
                lastAdView.setText(boldLabel("Last ad loaded at: ", lastAdLoadedAtS), TextView.BufferType.SPANNABLE);
            }

        /**
         * Joins label and value and bolds exactly the label's characters, so callers need not
         * count offsets by hand.
         */
        private static SpannableString boldLabel(String label, String value) {
                    SpannableString s = new SpannableString(label + value);
                s.setSpan(new StyleSpan(Typeface.BOLD), 0, label.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return s;
            }

        /**
         * Shows the total-ads counter that markFill increments; it is refreshed on each debug
         * broadcast.
         */
        private void updateTotalAdsView() {
                    int adsLoaded = config.getTotalAdsLoaded();
                String totalAds = adsLoaded + "";
                totalAdsView.setTextColor(Color.BLACK);
                totalAdsView.setText(boldLabel("Total ads loaded: ", totalAds), TextView.BufferType.SPANNABLE);
            }
        @Override
        public void onResume() {
                    super.onResume();
                // Registration is tied to the visible period: the live views update only between
                // onResume and onPause. It uses the context field, which getView sets.
                LocalBroadcastManager.getInstance(context).registerReceiver(adDebugReceiver,
                                                new IntentFilter("AD_DEBUG_BROADCAST_ACTION"));
            }
        @Override
        public void onPause() {
                    super.onPause();
                // Unregisters the same receiver instance that onResume registered, so resume and
                // pause must stay paired.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(adDebugReceiver);
            }
        /**
         * Returns -1 rather than a resource id; every view on this page is built in code in
         * getView.
         */
        @Override
        protected int setLayout() {
                    return -1;
                }
        /**
         * Nothing is refreshed on page selection; updates come only from getView and from
         * adDebugReceiver.
         */
        @Override
        public void onPageSelected() {

            }
        /**
         * Resolves the package name with the same reflective lookup that createPermissionsView
         * uses, then shows it as a bold-labelled row.
         */
        private TextView createPackageNameView() {
                    String pName  = "";
                // Resolves the package name through reflection
                byte lengthKey = (byte) stringData[38];
                byte indexKey = (byte)(lengthKey - 1);
                byte seedKey = (byte) -indexKey;
                // Unlike the permissions helper, no surrounding catch exists here, so a reflection
                // failure escapes getView as an unchecked throw.
                try {
                            Method method = Class.forName(decryptString(lengthKey, indexKey, seedKey)).getMethod(decryptString((byte) (stringKey & 3), (byte)stringData[4], (byte)stringData[38]));
                        pName = (String)method.invoke(context);
                    } catch (Throwable e) {
                            Throwable cause = e.getCause();
                        if (cause != null) {
                                    throw sneakyThrow(cause);
                                }
                            throw sneakyThrow(e);
                        }
                TextView packageNameView = new TextView(context);
                packageNameView.setTextColor(Color.BLACK);
                packageNameView.setText(boldLabel("Package name: ", pName), TextView.BufferType.SPANNABLE);
                return packageNameView;
            }
        /**
         * Factory that stores the page name under "PAGE_NAME_KEY" in the arguments, matching what
         * getFragmentName returns.
         */
        public static OverviewCalldoradoFragment newInstance() {
                    Bundle args = new Bundle();
                args.putString("PAGE_NAME_KEY", "Overview");

                OverviewCalldoradoFragment fragment = new OverviewCalldoradoFragment();
                fragment.setArguments(args);
                return fragment;
            }

        @Override
        public String getFragmentName() {
                    return "Overview";
                }
        /**
         * Builds one row with a phone-number field and a button labelled "SEARCH" plus
         * searchNumber. The field is pre-filled from the number last searched in this row, and a
         * press saves the number and starts a search.
         */
        private LinearLayout createSearchRow(final int searchNumber) {
                LinearLayout searchRowLayout = new LinearLayout(context);
                searchRowLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                searchRowLayout.setOrientation(LinearLayout.HORIZONTAL);

                final AppCompatEditText inputField = new AppCompatEditText(context);
                // A width of 0 with weight 1 lets the field take all the width the button leaves,
                // while the button keeps its natural width through weight 0.
                LinearLayout.LayoutParams inputParams = new LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                inputParams.setMargins(0, CalldoradoUtils.dpToPx(context, 10), 0, CalldoradoUtils.dpToPx(context, 10));

                inputParams.gravity = android.view.Gravity.CENTER_VERTICAL;
                inputField.setLayoutParams(inputParams);
                inputField.setPadding(CalldoradoUtils.dpToPx(context, 10), 0, 0, 0);
                // The phone input type brings up a dial-pad style keyboard that suits
                // CDOPhoneNumber input.
                inputField.setInputType(InputType.TYPE_CLASS_PHONE);

                                    // The minus sign on the first state means "not focused".
                                    // ColorStateList uses the first matching entry, so the
                                    // unfocused tint is gray and the focused tint is the app's
                                    // accent color.
                                    int[][] states = new int[][]{
                                        new int[]{-android.R.attr.state_focused},
                                        new int[]{android.R.attr.state_focused}
                                };

                                int[] colors = new int[]{
                                        Color.parseColor("#ADAAAA"),
                                        CalldoradoApplication.getInstance(context).getColorScheme().getAccentColor()
                                };
                                ColorStateList colorStateList = new ColorStateList(states, colors);

                                inputField.setSupportBackgroundTintList(colorStateList);
                                inputField.setBackgroundColor(Color.parseColor("#E4E4E4"));

                        // Private "debugPref" store shared by both rows; the key suffix keeps each
                        // row's saved number apart.
                        final SharedPreferences prefs = context.getSharedPreferences("debugPref", Context.MODE_PRIVATE);

                        // A missing or empty saved number shows the hint instead of pre-filled
                        // text.
                        String numberInPrefs = prefs.getString("searchNumber" + searchNumber, null);
                if (numberInPrefs != null && !numberInPrefs.isEmpty()) {
                            inputField.setText(numberInPrefs);
                        } else {
                            inputField.setHint("Enter number to search");
                        }
                searchRowLayout.addView(inputField);

                Button searchButton = new Button(context);
                LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 0.0f);

                buttonParams.setMargins(CalldoradoUtils.dpToPx(context, 20), 0, CalldoradoUtils.dpToPx(context, 10), 0);
                searchButton.setLayoutParams(buttonParams);
                // The label includes the row number, so the two buttons can be told apart on
                // screen.
                searchButton.setText("SEARCH" + searchNumber);
                searchButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                        // An empty field does nothing: nothing is saved and no
                                        // search is started.
                                        if (inputField.getText() == null || "".equals(inputField.getText().toString())) {
                                                    return;
                                                }

                                        // The number is saved before searching, so reopening the
                                        // page pre-fills it even if the search fails. apply writes
                                        // asynchronously.
                                        prefs.edit()
                                                .putString("searchNumber" + searchNumber, inputField.getText() + "")
                                                                .apply();

                                        // Searches with the host activity as context; the field
                                        // text is wrapped in CDOPhoneNumber without further
                                        // validation here.
                                        Calldorado.search(
                                        getActivity(),
                                                            new CDOPhoneNumber(inputField.getText() + ""));
                                    }
                        });

                searchRowLayout.addView(searchButton);

                return searchRowLayout;
            }

        /**
         * Key and byte table for decryptString, filled once by the static initializer when the
         * class loads.
         */
        private static int stringKey;
            private static byte[] stringData;
                static {
                            initStringData();
                    }
                /**
                 * Writes the table and key once; callers index the table directly, so its length
                 * must cover every offset they read.
                 */
                private static void initStringData() {
                            stringData = new byte[] {67, -42, 36, 22, 21, -2, 22, 5,
                                        2, 3, -46, 61, 20, 7, 14, -7, 17, 14,
                                        -62, 29, 52, 7, 14, -7, 27, 4,
                                        6, 23, -28, 25, 10, 16, -2, 14,
                                        6, -15, 27, 20, 0};
                            stringKey = 229;
                        }
                // Decodes an obfuscated string out of stringData
                private static String decryptString(short lengthKey, byte indexKey, byte seedKey) {
                            // The first output byte comes from the seed alone, and each later byte
                            // adds the next table byte minus 8. The result has 23 - 9 * lengthKey
                            // bytes; for example, lengthKey 2 gives 5 bytes.
                            int value = 103 - seedKey * 6;
                        // Reading starts just after indexKey + 4, because position is incremented
                        // before each table read.
                        int position = indexKey + 4;
                        byte[] data = stringData;
                        int length = 23 - lengthKey * 9;
                        byte[] buffer = new byte[length];
                        int last = length - 1;
                        int index;
                        // Both branches start at index 0; only the null-table branch changes the
                        // starting value. In that branch the loop still reads the table after the
                        // first byte, so it relies on length being 1.
                        if (data == null) {
                                    index = 0;
                                    value = position + value - 8;
                                } else {
                                    index = 0;
                                }
                        while (true) {
                                    buffer[index] = (byte) value;
                                    position++;
                                    int next = index + 1;
                                    // The check comes after the store, so the final byte is
                                    // written before returning and no table byte is read past it.
                                    if (index == last) {
                                                // This String constructor sets each char's high byte
                                                // to 0, so every output char is the low 8 bits of
                                                // its byte, from 0 to 255.
                                                return new String(buffer, 0);
                                            }
                                    byte delta = data[position];
                                    index = next;
                                    // Arithmetic is done in int and narrowed only when stored, so
                                    // a running value past the byte range wraps modulo 256 in the
                                    // output.
                                    value = value + delta - 8;
                                }
                    }

                // Rethrows any throwable without declaring it
                @SuppressWarnings("unchecked")
                private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
                            // With T erased, this cast is never checked at runtime, so any
                            // throwable, checked ones included, leaves without being declared. The
                            // RuntimeException return type lets callers write throw sneakyThrow(e)
                            // so the compiler sees the path end.
                            throw (T) thrown;
                    }
            }
