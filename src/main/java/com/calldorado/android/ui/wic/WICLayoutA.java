/*
 * Builds and drives a floating in-call view for one call: a rounded frame holding three
 * alternative contact views, a hidden note panel and an optional quick-action row, plus separate
 * overlay windows for SMS replies, free-text SMS and reminders. The constructor builds the frame
 * in its closed look. A caller name that differs from the dash-free call number opens it on the
 * next layout pass, after which handleCustomWICfeatures picks up host views and minimizeOrExpand
 * makes exactly one contact view visible. Button listeners lead into setSmsLayout,
 * setReminderLayout or handleBlock. The SMS path runs from a chosen text through an optional
 * permission activity and handleSMS to startAftercalllIfNotYetShown, with phoneNumber, message,
 * isSpam and wcInstance shared in fields so later steps read what earlier callbacks stored.
 */
package com.calldorado.android.ui.wic;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.aftercall.BackgroundWorker;
import app.aftercall.CiaDetector;
import app.aftercall.LocalizedStrings;

import com.calldorado.analytics.StatsReceiver;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.actionreceiver.ActionReceiver;
import com.calldorado.android.contact.ContactApi;
import com.calldorado.android.notifications.ReminderTask;
import com.calldorado.android.ui.Dialogs.DialogHandler;
import com.calldorado.android.ui.QuickActionItem;
import com.calldorado.android.ui.QuickActionView;
import com.calldorado.android.ui.views.custom.CalldoradoCustomView;
import com.calldorado.data.BlockedNumberStore;
import com.calldorado.data.Item;
import com.calldorado.data.Search;
import com.calldorado.permissions.PermissionCheckActivity;
import com.calldorado.permissions.PermissionUtils2;
import com.calldorado.util.CountryCodeMap;
import com.calldorado.util.CalldoradoUtils;
import com.calldorado.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.Map;

public class WICLayoutA extends WICLayoutType {

    /**
     * Alpha restored by revertTransparentcy; 1.0 is fully opaque and undoes TRANSPARENT_FLOAT.
     */
    private static final float REVERSED_TRANSPARENT_FLOAT = 1.0f;
    /**
     * Closed frame height, fixed in the constructor from 50 dp; setWicBackground also forces
     * cvMinimized to this height when it pads the frame for a custom card.
     */
    public final int WIC_CLOSED_HEIGHT;
    /**
     * View alpha while dragging; 0.4 is close to the frame background alpha of 100 out of 255
     * (about 0.39) that setTransparentOnDrag sets, so views and background fade by about the same
     * amount.
     */
    private static final float TRANSPARENT_FLOAT = 0.4f;
    /**
     * Opened height starts at 180 dp and is not final: addNoteFeatureLayout raises it to 270 dp
     * while a note is shown and sets it back to 180 dp when no note is stored.
     */
    public int WIC_OPENED_HEIGHT;
    /**
     * Closed and opened frame widths, 50 dp and 220 dp; minimizeOrExpand and animateWic copy them
     * into wicFrame's layout params, while the expanded custom-card state wraps its width instead.
     */
    public int WIC_CLOSED_WIDTH;
    public int WIC_OPENED_WIDTH;
    /**
     * Bottom padding of this layout, 26 dp, applied once in initialize next to a 6 dp top padding.
     */
    private final int PADDING_BOTTOM;
    /**
     * Vertical container for cv, cvMinimized, cvCustom, noteLayout and, when built, the
     * quick-action row; its layout params only exist after initialize adds it to this layout, and
     * every resize rewrites them.
     */
    private LinearLayout wicFrame;
    private WICContactViewExpandedA cv;
    private WICContactViewMinimizedA cvMinimized;
    private WICContactViewCustomizedA cvCustom;
    private ImageView handleView;
    private ImageView initialBgView;
    private LinearLayout dismissContainer, dragContainer;
    /**
     * Call direction fixed at construction; it picks the quick actions offered and the SMS and
     * mute button visibility, and with no action custom view an outgoing call keeps the compact 50
     * by 50 dp closed frame.
     */
    private final boolean isIncoming;
    private QuickActionView qav;
    /**
     * Result of CiaDetector in setQuickActionView; when true the SMS handlers skip the API-level
     * check and handleSMS sends without checking SEND_SMS.
     */
    private boolean isCia;

    /**
     * Latest constructed layout, assigned in the constructor and returned by getInstance.
     */
    private static WICLayoutA instance;
    /**
     * Table read by decodeString; the static initializer fills it, so it is set before any
     * constructor or instance method runs.
     */
    private static byte[] encodedBytes;
    private static int encodingSeed;

    static {
        initEncodedBytes();
    }

    /**
     * Guards rollOutWic so the open step is scheduled only while closed; it turns true inside the
     * layout callback, not when the listener is registered.
     */
    private boolean wicOpen = false;

    /**
     * Text to send, stored by the SMS chooser or the custom SMS dialog before handleSMS reads it;
     * handleSMS treats null or empty as an error.
     */
    private String message;
    /**
     * Number used for notes, blocking, reminders and SMS; set by setCallerPhoneNumber and
     * overwritten from the call data in rollOutWic and handleSMS.
     */
    private String phoneNumber;
    private String callerName;
    /**
     * Set from the search result in setSearch; it selects background color, text colors and spam
     * icons.
     */
    private boolean isSpam = false;
    private Search search;

    private static final int SMS_DELAY_TIME = 12;
    /**
     * Copied from the client config at construction; the SMS code compares it with 2 to decide
     * whether the SMS item is offered and whether the permission activity is used.
     */
    private int smsPermissionStatus = -1;
    private int moveAbleViewHeight;

    private boolean shouldShowRecordIcon = false;
    private WindowManager smsWm;
    private DialogLayout smsLayout;
    private WindowManager.LayoutParams smsLp;
    private Context context;
    /**
     * Makes mute a single action for the contact-view buttons: after the first press neither the
     * call data nor the worker is told again and no second stat is sent. The quick-action row's
     * mute does not read it.
     */
    private boolean wicMutePressed = false;

    /**
     * Cleared in initialize once the stored animation count has reached the configured maximum;
     * exposed through isDoAnimation.
     */
    private boolean doAnimation = true;

    /**
     * Host-supplied button view, rebuilt by handleCustomWICfeatures and setQuickActionView;
     * minimizeOrExpand moves it into whichever contact view is made visible.
     */
    private View wicActionCustomView;
    /**
     * Host-supplied card view; when it measures to a non-zero height the expanded state shows
     * cvCustom with this card.
     */
    private View wicDisplayCustomView;

    /**
     * Last measured card height plus 4 dp, refreshed as a side effect of hasDisplayCustomView and
     * used as the frame's top padding.
     */
    private int displayCustomViewHeight = 0;

    private WindowManager customSmsWm;
    private WindowManager.LayoutParams customSmsLp;
    private WICCustomSmsDialog customSmsDialog;
    private boolean handleCustomMessage = false;
    /**
     * Controller given by the creator; startAftercalllIfNotYetShown sets it to null, which makes
     * the aftercall start at most once for this layout.
     */
    private WICController wcInstance;

    private WindowManager reminderWm;
    private WindowManager.LayoutParams reminderLp;
    private DialogLayout reminderLayout;

    private RelativeLayout noteLayout;

    public static final String TAG = WICLayoutA.class.getSimpleName();
    /**
     * Permission snapshot taken once here; onSmsChosen reads it, so a grant made after
     * construction is not seen on that path.
     */
    private boolean SMSPermissionApproved;
    /**
     * Target SDK of the package looked up in onSmsChosen, or -1 when that lookup fails; the custom
     * SMS path reuses the value left by the last lookup.
     */
    private int targetSdkVersion;

    /**
     * Instatiates a WICLayoutA
     * @param context               The context
     * @param incoming              boolean to decide if the WIC is for an incoming or outgoing call
     * @param shouldShowRecordIcon  whether or not to show the record button
     */
    public WICLayoutA(Context context, boolean incoming, boolean shouldShowRecordIcon, WICController wcInstance) {
        super(context);

        ClientConfig config =
                CalldoradoApplication.getInstance(context.getApplicationContext()).getClientConfig();
        DebugLog.d(TAG, "setWait(0) t0");
        // Wait value starts at 0 for the new call; the SMS paths set it to -1 and their cancel and
        // dismiss paths put it back to 0.
        config.setWait(0);
        this.wcInstance = wcInstance;
        // getInstance returns this layout from here on, before initialize has run.
        instance = this;
        SMSPermissionApproved = ContextCompat.checkSelfPermission(context, Manifest.permission
                .SEND_SMS) == PackageManager.PERMISSION_GRANTED;
        this.context = context;
        isIncoming = incoming;
        WIC_CLOSED_HEIGHT = CalldoradoUtils.dpToPx(50, context);
        WIC_OPENED_HEIGHT = CalldoradoUtils.dpToPx(180, context);
        WIC_CLOSED_WIDTH = CalldoradoUtils.dpToPx(50, context);
        WIC_OPENED_WIDTH = CalldoradoUtils.dpToPx(220, context);

        PADDING_BOTTOM = CalldoradoUtils.dpToPx(26, context);
        smsPermissionStatus = config.getSmsPermissionStatus();
        this.shouldShowRecordIcon = shouldShowRecordIcon;

        // initialize reads the sizes, padding, permission status and record flag set above, so it
        // must run last.
        initialize();
    }

    public LinearLayout getDragContainer() {
        return dragContainer;
    }

    public LinearLayout getDismissContainer() {
        return dismissContainer;
    }

    /**
     * Gets the singleton instance of this class
     * @return Returns the singleton instance of the class
     */
    public static WICLayoutA getInstance() {
        return instance;
    }

    /**
     * Creates the three contact views with the same search and a listener each; cv and cvCustom
     * get the dash-free call number, while cvMinimized gets callerName, which is still null when
     * initialize calls this. Each listener sends its own stat name, so clicks can be told apart by
     * the view they came from.
     */
    private void createContactView() {
        String phoneNumWithoutDash = PhoneNumberFormatter.removeDashes(
                CalldoradoApplication.getInstance(context).getCallData().getPhoneNumber());

        cv = new WICContactViewExpandedA(context, phoneNumWithoutDash, search, null, false, false,
                new QuickActionView.QuickActionListener() {

            @Override
            public void onReminder() {

            }

            @Override
            public void onEndCall() {

            }

            @Override
            public void onBlock() {

            }

            @Override
            public void onSms() {
                // The SMS overlay appears only with isCia or on API 23 and up, but the WIC is
                // hidden in every case, so on older devices without isCia the button only hides
                // the WIC.
                if (isCia || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    CalldoradoApplication.getInstance(context.getApplicationContext()).getClientConfig();
                    setSmsLayout();

                    // When needsDialogActivity says so, WicDialogActivity is started after the
                    // overlay window has been added.
                    if (CalldoradoUtils.needsDialogActivity(context)) {
                        WicDialogActivity.start(context);
                    }
                }
                setVisibility(View.INVISIBLE);
                StatsReceiver.broadCastWicClickEvent(context, "wic_a_expanded_click_sms");
            }

            @Override
            public void onMute() {
                // Mutes through both the call data and the background worker; the flag stops a
                // second press from repeating the calls and the stat.
                if (!wicMutePressed) {
                    CalldoradoApplication.getInstance(context).getCallData().setMuted(true);
                    BackgroundWorker.getInstance(context).setMuted(true);
                    StatsReceiver.broadcastStats(context, "wic_a_expanded_click_silent", null);
                    wicMutePressed = true;
                }
            }

            @Override
            public void onSearch() {
                // Only this expanded view wires search; the minimized and customized views ignore
                // it.
                handleCustomSearch();
            }

            @Override
            public void onRecord() {

            }
        });


        cvMinimized = new WICContactViewMinimizedA(context, callerName, search, null, false, false,
                new QuickActionView.QuickActionListener() {

            @Override
            public void onReminder() {

            }

            @Override
            public void onEndCall() {

            }

            @Override
            public void onBlock() {

            }

            @Override
            public void onSms() {
                CalldoradoApplication.getInstance(context.getApplicationContext()).getClientConfig();
                if (isCia || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    setSmsLayout();

                    if (CalldoradoUtils.needsDialogActivity(context)) {
                        WicDialogActivity.start(context);
                    }

                }
                setVisibility(View.INVISIBLE);

                StatsReceiver.broadCastWicClickEvent(context, "wic_a_minimized_click_sms");
            }

            @Override
            public void onMute() {
                if (!wicMutePressed) {
                    CalldoradoApplication.getInstance(context).getCallData().setMuted(true);
                    BackgroundWorker.getInstance(context).setMuted(true);
                    StatsReceiver.broadCastWicClickEvent(context, "wic_a_minimized_click_silent");
                    wicMutePressed = true;
                }

            }

            @Override
            public void onSearch() {

            }

            @Override
            public void onRecord() {

            }
        });

        cvCustom = new WICContactViewCustomizedA(context, phoneNumWithoutDash, search, null, false,
                false, new QuickActionView.QuickActionListener() {

            @Override
            public void onReminder() {

            }

            @Override
            public void onEndCall() {

            }

            @Override
            public void onBlock() {

            }

            @Override
            public void onSms() {

                ClientConfig config = CalldoradoApplication.getInstance(context
                        .getApplicationContext()).getClientConfig();

                if (isCia || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    DebugLog.d(TAG, "setWait(0) t1");
                    // Unlike the other two SMS handlers this one sets the wait value to -1 itself;
                    // setSmsLayout sets -1 again, so the outcome is the same.
                    config.setWait(-1);
                    setSmsLayout();

                    if (CalldoradoUtils.needsDialogActivity(context)) {
                        WicDialogActivity.start(context);
                    }


                }
                setVisibility(View.INVISIBLE);
                StatsReceiver.broadCastWicClickEvent(context, "wic_a_customized_click_sms");

            }

            @Override
            public void onMute() {
                if (!wicMutePressed) {
                    CalldoradoApplication.getInstance(context).getCallData().setMuted(true);
                    BackgroundWorker.getInstance(context).setMuted(true);
                    StatsReceiver.broadcastStats(context, "wic_a_customized_click_silent", null);
                    wicMutePressed = true;
                }
            }

            @Override
            public void onSearch() {

            }

            @Override
            public void onRecord() {

            }
        });

        // prepareView is applied to all three views before initialize adds them to wicFrame.
        CalldoradoUtils.prepareView(cv);
        CalldoradoUtils.prepareView(cvCustom);
        CalldoradoUtils.prepareView(cvMinimized);
    }

    /**
     * Builds the closed frame: wrap-content params for this layout, 6 dp top and 26 dp bottom
     * padding, a 220 by 50 dp frame, the contact views, the hidden note panel, the animation
     * counter and the first-layout listener, in that order.
     */
    private void initialize() {
        RelativeLayout.LayoutParams wlMainLayout = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        setLayoutParams(wlMainLayout);

        int paddingTop = CalldoradoUtils.dpToPx(6, context);
        setPadding(0, paddingTop, 0,  PADDING_BOTTOM);

        LinearLayout.LayoutParams wicFrameParams = new LinearLayout.LayoutParams(WIC_OPENED_WIDTH, WIC_CLOSED_HEIGHT);

        wicFrame = new LinearLayout(context);
        wicFrame.setOrientation(LinearLayout.VERTICAL);
        CalldoradoUtils.prepareView(wicFrame);
        // Runs before createContactView, so cvMinimized and cvCustom are still null and only the
        // rounded frame background is set; the branch that reads wicFrame's missing layout params
        // also needs cvMinimized and is skipped.
        setWicBackground(true);

        createContactView();

        // Only cv starts visible; cvMinimized and cvCustom stay GONE until minimizeOrExpand picks
        // a state.
        wicFrame.addView(cv);

        cvMinimized.setVisibility(GONE);
        wicFrame.addView(cvMinimized);

        cvCustom.setVisibility(GONE);
        wicFrame.addView(cvCustom);

        // Note layout
        RelativeLayout.LayoutParams noteLayoutParam = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT,
                        CalldoradoUtils.dpToPx(90, context));
        // Note panel is added hidden at 90 dp high; addNoteFeatureLayout fills and shows it when a
        // stored note exists.
        noteLayout = new RelativeLayout(context);
        noteLayout.setLayoutParams(noteLayoutParam);
        noteLayout.setVisibility(GONE);
        wicFrame.addView(noteLayout);

        ClientConfig config = CalldoradoApplication.getInstance(context).getClientConfig();

        // Stores the count plus one while it is below the configured maximum, otherwise turns
        // doAnimation off. With a maximum of 3, counts 0, 1 and 2 are raised to 1, 2 and 3 and
        // animate; from the fourth WIC on the count stays 3 and doAnimation is false.
        int count = config.getWicAnimationCount();
        if (count < CalldoradoApplication.getInstance(context).getClientConfig().getWicAnimationMax()) {
            config.setWicAnimationCount(count + 1);
        } else {
            doAnimation = false;
        }
        // The frame is attached with its 220 by 50 dp params; from here on
        // wicFrame.getLayoutParams() is non-null.
        addView(wicFrame, wicFrameParams);

        // The listener runs after the first layout pass and applies the closed look.
        initRollIn();
    }

    /**
     * Paints a GradientDrawable in the background color for the current spam state. With enabled
     * true the frame gets 40 dp left corners unless a custom card is showing, and an outgoing
     * minimized WIC with a card moves the rounded shape onto cvMinimized below the card padding.
     * With enabled false cvMinimized gets 25 dp top corners and a 5 dp bottom-left corner, with
     * the bottom-right left square.
     */
    private void setWicBackground(boolean enabled) {
        int wicRectColor = CalldoradoApplication.getInstance(context).getWicColors().getBackgroundColor(isSpam);
        GradientDrawable backgroundRect = new GradientDrawable(GradientDrawable.Orientation
                .RIGHT_LEFT, new int[]{wicRectColor, wicRectColor});
        // mutate gives this drawable its own state, so the corner radii set below change only this
        // background.
        backgroundRect.mutate();
        int topCornerRadius = CalldoradoUtils.dpToPx(40, context);
        int bottomRadius = CalldoradoUtils.dpToPx(5, context);
        wicFrame.setBackgroundColor(Color.TRANSPARENT);

        if (enabled) {
            wicFrame.setPadding(0, 0, 0, 0);
            // This call also refreshes displayCustomViewHeight, which the minimized-card check
            // below reads; moving it after that check would make the check use the previous
            // height.
            if (!hasDisplayCustomView()) {
                float r1 = topCornerRadius;
                float r3 = 0;
                // Radii are x/y pairs for top-left, top-right, bottom-right and bottom-left, so 40
                // dp rounds only the two left corners.
                backgroundRect.setCornerRadii(new float[]{r1, r1, r3, r3, r3, r3, r1, r1});
                wicFrame.setBackgroundDrawable(backgroundRect);
            }
            boolean animateOut = CalldoradoApplication.getInstance(context).getClientConfig().isWicMinimized();
            // Only for an outgoing call with no action custom view, the minimized setting and a
            // card taller than 14 px: the frame wraps, is padded by the card height, and
            // cvMinimized takes the closed height and the rounded background.
            if (wicActionCustomView == null && cvMinimized != null &&
                    displayCustomViewHeight > 14 && !isIncoming && animateOut) {
                wicFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wicFrame.setPadding(0, displayCustomViewHeight, 0, 0);
                float r1 = topCornerRadius;
                float r3 = 0;
                backgroundRect.setCornerRadii(new float[]{r1, r1, r3, r3, r3, r3, r1, r1});
                cvMinimized.getLayoutParams().height = WIC_CLOSED_HEIGHT;
                cvMinimized.setBackgroundDrawable(backgroundRect);
            }

            // An outgoing call with no action view turns cvCustom's backgrounds off and keeps its
            // app icon off-center; in all other cases the icon is centered.
            if (cvCustom != null) {
                if (wicActionCustomView == null && !isIncoming) {
                    cvCustom.setBackgrounds(false);
                    cvCustom.addAppIconCentered(false);
                } else {
                    cvCustom.addAppIconCentered(true);
                }
            }

        } else {
            int topCornerRadius1 = CalldoradoUtils.dpToPx(25, context);
            // Pads by the card height measured by an earlier hasDisplayCustomView call; this
            // branch does not measure again.
            wicFrame.setPadding(0, displayCustomViewHeight, 0, 0);
            float r1 = topCornerRadius1;
            float r2 = topCornerRadius1;
            float r3 = bottomRadius;
            float r4 = bottomRadius;
            float r5 = 0;
            float r6 = 0;
            backgroundRect.setCornerRadii(new float[]{r1, r1, r2, r2, r5, r6, r4, r3});
            cvMinimized.setBackgroundDrawable(backgroundRect);
        }
    }

    /**
     * Makes exactly one contact view visible: cvMinimized when minimize is true, cvCustom when a
     * card measures non-zero, otherwise cv. The action custom view is removed from the other
     * holders before it is added to the chosen one, because an Android view can have only one
     * parent and addView on a view that still has a parent throws. Frame size and background
     * follow the chosen state, and requestLayout applies the new params.
     */
    public void minimizeOrExpand(boolean minimize) {
        if (minimize) {
            cv.setVisibility(GONE);
            cvCustom.setVisibility(GONE);
            cvMinimized.setVisibility(VISIBLE);

            if (wicActionCustomView != null) {
                cv.removeCustomView();
                cvCustom.removeCustomViews();
                cvMinimized.removeCustomView();
                cvMinimized.addCustomView(wicActionCustomView);
            }
            // An outgoing call with no action view keeps a fixed 50 by 50 dp frame; otherwise the
            // height wraps so the action view fits below the minimized content.
            if (wicActionCustomView == null && !isIncoming) {
                wicFrame.getLayoutParams().height = WIC_CLOSED_HEIGHT;
                wicFrame.getLayoutParams().width = WIC_CLOSED_WIDTH;
                setWicBackground(true);
                cvMinimized.addAppIconCentered(false);
            } else {
                wicFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                wicFrame.getLayoutParams().width = WIC_CLOSED_WIDTH;
                setWicBackground(false);
                cvMinimized.addAppIconCentered(true);
            }
        } else if (hasDisplayCustomView()) {
            // Card views are cleared first so the display card can be added again on every call
            // without a second parent.
            cvCustom.removeCustomViews();
            cv.setVisibility(GONE);
            cvMinimized.setVisibility(GONE);
            cvCustom.setVisibility(VISIBLE);

            if (wicActionCustomView != null) {
                cv.removeCustomView();
                cvMinimized.removeCustomView();
                cvCustom.addCustomViewAction(wicActionCustomView);
            }

            cvCustom.addCustomViewDisplay(wicDisplayCustomView);

            wicFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            // Width wraps the card instead of using the 220 dp opened width.
            wicFrame.getLayoutParams().width = LayoutParams.WRAP_CONTENT;

            setWicBackground(true);
        } else {
            cv.removeCustomView();
            cv.setVisibility(VISIBLE);
            cvCustom.setVisibility(GONE);
            cvMinimized.setVisibility(GONE);
            if (wicActionCustomView != null) {
                cvMinimized.removeCustomView();
                cvCustom.removeCustomViews();
                cv.addCustomView(wicActionCustomView);
            }
            wicFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wicFrame.getLayoutParams().width = WIC_OPENED_WIDTH;
            setWicBackground(true);
        }
        wicFrame.requestLayout();
    }

    /**
     * Adds the note feature layout when the "feature_config" preferences ask for it (type 1).
     * Notes are read from the "cdoNoteFeature" preferences, keyed by phone number.
     */
    private void handleAppSpecialFeatures() {
        SharedPreferences callsCountPref
                = context.getSharedPreferences("feature_config", Context.MODE_PRIVATE);
        // Nothing happens unless a type is stored; only type 1 reads the colors and builds the
        // note panel, other types do nothing.
        if (callsCountPref.contains("type")) {
            int type = callsCountPref.getInt("type", 0);
            String header_text = null;
            String main_bg_color = null;
            String header_bg_color = null;
            String divider = null;
            String text_color = null;
            String header_text_color = null;

            if (type == 1) {
                header_text = callsCountPref.getString("headerText", null);
                main_bg_color = callsCountPref.getString("colorBgMain", null);
                header_bg_color = callsCountPref.getString("colorBgHeader", null);
                divider = callsCountPref.getString("colorDivider", null);
                text_color = callsCountPref.getString("colorText", null);
                header_text_color = callsCountPref.getString("colorHeaderText", null);
                // A missing header text color falls back to the body text color.
                if (header_text_color == null) {
                    header_text_color = text_color;
                }

                // Any exception while building the panel, such as an unparseable color string from
                // Color.parseColor, is printed and swallowed so the rest of the WIC still shows.
                try {
                    addNoteFeatureLayout(header_text, header_bg_color, main_bg_color, text_color
                            ,divider, header_text_color);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        }
    }

    /**
     * Builds the note layout for the current number from its stored note.
     */
    private void addNoteFeatureLayout(
            String header_text,
            String header_bg_color,
            String main_bg_color,
            String text_color,
            String divider,
            String header_text_color) {

        //format: cdoNoteFeature -> phoneNumber -> [dateString];;[body_text]

        DebugLog.d(TAG, "addNoteFeatureLayout()   " +
                        "headerText=" +
                        header_text +
                        ",  header_bg_color=" +
                        header_bg_color +
                        ",    main_bg_color=" +
                        main_bg_color +
                        ",    text_color=" +
                        text_color +
                        ",     phone=" +
                        phoneNumber
                );

        SharedPreferences callsCountPref
                = context.getSharedPreferences("cdoNoteFeature", Context.MODE_PRIVATE);


        // Looks the note up under the number as stored; on an empty result it retries with the
        // number stripped of its country prefix by getCleanPhoneNo, and errors from that retry are
        // ignored.
        String lastCallData = callsCountPref.getString(phoneNumber, "");
        DebugLog.d(TAG, "#1 lastCallData = " + lastCallData);


        if (lastCallData == null || (lastCallData != null && lastCallData.isEmpty())) {
            try {
                String cleanerPhone = getCleanPhoneNo(phoneNumber);
                DebugLog.d(TAG, "clean no = " + cleanerPhone);
                if (cleanerPhone != null && !cleanerPhone.isEmpty()) {
                    SharedPreferences callDataPref
                            = context.getSharedPreferences("cdoNoteFeature", Context.MODE_PRIVATE);
                    lastCallData = callDataPref.getString(cleanerPhone, "");
                }
            } catch (Exception e) {

            }
        }

        if (lastCallData != null && !lastCallData.isEmpty()) {
            DebugLog.d(TAG, "Crating note layout");
            // The stored value is split on ';;' into date and body, data[0] and data[1]; for
            // example 'd1;;call back' gives 'd1' and 'call back'. An empty body leaves the panel
            // hidden.
            final String[] data = lastCallData.split(";;");
            String notesFeatureText = data[1];
            if (notesFeatureText != null && !notesFeatureText.isEmpty()) {

                noteLayout.setVisibility(VISIBLE);

                // A note grows the opened height from 180 dp to 270 dp, which is the 90 dp note
                // panel on top.
                WIC_OPENED_HEIGHT = CalldoradoUtils.dpToPx(270, context);
                wicFrame.getLayoutParams().height = WIC_OPENED_HEIGHT;
                wicFrame.requestLayout();
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT,
                                CalldoradoUtils.dpToPx(90, context));
                noteLayout.setLayoutParams(params);

                LinearLayout mainLayout = new LinearLayout(context);
                mainLayout.setLayoutParams(new RelativeLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

                mainLayout.setOrientation(LinearLayout.VERTICAL);

                //adds to top layout the header text if available
                if (header_bg_color != null && !header_bg_color.isEmpty() && header_text != null &&
                        !header_text.isEmpty() && text_color != null && !text_color.isEmpty()) {

                    LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT, CalldoradoUtils.dpToPx(30, context));
                    headerParams.gravity = Gravity.CENTER;
                    LinearLayout headerLayout = new LinearLayout(context);
                    headerLayout.setLayoutParams(headerParams);
                    headerLayout.setGravity(Gravity.CENTER);
                    headerLayout.setOrientation(LinearLayout.VERTICAL);
                    headerLayout.setBackgroundColor(Color.parseColor(header_bg_color));


                    TextView headerText = new TextView(context);
                    headerText.setText(header_text);
                    headerText.setTextColor(Color.parseColor(header_text_color));
                    headerText.setTextSize(TypedValue.COMPLEX_UNIT_DIP
                            , XMLAttributes.getInstance(context).getHeaderTextSize());
                    headerText.setTypeface(Typeface.create("sans-serif-condensed", Typeface.BOLD));
                    headerText.setGravity(Gravity.CENTER);

                    headerLayout.addView(headerText);

                    mainLayout.addView(headerLayout);
                }


                // adds a line divider
                ImageView topDividerImg = new ImageView(context);

                topDividerImg.setLayoutParams(new LinearLayout.LayoutParams
                        (LinearLayout.LayoutParams.MATCH_PARENT,
                                CalldoradoUtils.dpToPx(2, context))
                );
                // The 2 dp divider is always added and its color has no empty check, so the
                // divider color must be stored; otherwise parseColor throws and
                // handleAppSpecialFeatures catches it.
                topDividerImg.setBackgroundColor(Color.parseColor(divider));

                mainLayout.addView(topDividerImg);

                //adds main text with date
                if (data[0] != null && !data[0].isEmpty() &&
                        data[1] != null && !data[1].isEmpty() &&
                        text_color != null && !text_color.isEmpty() &&
                        main_bg_color != null && !main_bg_color.isEmpty()
                        ) {

                    LinearLayout.LayoutParams mainTextParams;
                    // Body row height is 58 dp, so header, divider and body give 30 + 2 + 58 = 90
                    // dp, the height of noteLayout.
                    mainTextParams = new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.MATCH_PARENT,
                                    CalldoradoUtils.dpToPx(58, context));


                    LinearLayout texts = new LinearLayout(context);
                    texts.setLayoutParams(mainTextParams);
                    texts.setOrientation(LinearLayout.HORIZONTAL);
                    texts.setBackgroundColor(Color.parseColor(main_bg_color));
                    texts.setPadding(CalldoradoUtils.dpToPx(10, context),
                            CalldoradoUtils.dpToPx(5, context),
                            CalldoradoUtils.dpToPx(10, context),
                            CalldoradoUtils.dpToPx(5, context));

                    //text
                    LinearLayout texts2 = new LinearLayout(context);
                    // Width 0 with weight 1 lets the note text take the width left after the date,
                    // keeping a 20 dp gap before it.
                    LinearLayout.LayoutParams lps = new LinearLayout.LayoutParams(0,
                            LayoutParams.WRAP_CONTENT, 1);
                    lps.setMargins(0, 0, CalldoradoUtils.dpToPx(20, context), 0);
                    texts2.setLayoutParams(lps);

                    TextView textMain = new TextView(context);
                    textMain.setLayoutParams(new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                                    .WRAP_CONTENT));
                    textMain.setText(data[1]);
                    textMain.setTextSize(TypedValue.COMPLEX_UNIT_DIP
                            , XMLAttributes.getInstance(context).getBodyTextSize());
                    textMain.setTypeface(Typeface
                            .create("sans-serif-light", Typeface.NORMAL));
                    textMain.setTextColor(Color.parseColor(text_color));

                    //for multiline text
                    textMain.setEllipsize(TextUtils.TruncateAt.END);
                    textMain.setSingleLine(false);
                    textMain.setMaxLines(3);
                    texts2.addView(textMain);

                    texts.addView(texts2);

                    //date
                    LinearLayout texts3 = new LinearLayout(context);
                    texts3.setLayoutParams(new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                                    .WRAP_CONTENT, 0));
                    texts3.setGravity(Gravity.RIGHT);


                    TextView onDate = new TextView(context);
                    onDate.setLayoutParams(new LinearLayout.LayoutParams
                            (LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                                    .WRAP_CONTENT));
                    onDate.setText(data[0]);
                    onDate.setTextSize(TypedValue.COMPLEX_UNIT_DIP
                            , XMLAttributes.getInstance(context).getBodyTextSize());
                    onDate.setTypeface(Typeface
                            .create("sans-serif-light", Typeface.NORMAL));
                    onDate.setTextColor(Color.parseColor(text_color));
                    texts3.addView(onDate);


                    texts.addView(texts3);

                    mainLayout.addView(texts);

                }

                noteLayout.addView(mainLayout);

                noteLayout.invalidate();

                wicFrame.addView(noteLayout);
                wicFrame.invalidate();
            }


        } else {
            DebugLog.d(TAG, "lastCallData either null or empty -removing note layout");
            // No stored note: the panel is hidden and the opened height returns to 180 dp.
            noteLayout.setVisibility(GONE);

            WIC_OPENED_HEIGHT = CalldoradoUtils.dpToPx(180, context);
            wicFrame.getLayoutParams().height = WIC_OPENED_HEIGHT;

            noteLayout.invalidate();

            wicFrame.invalidate();

            invalidate();
        }

    }

    /**
     * Puts the WIC into its closed look once the frame has been laid out
     */
    private void initRollIn() {
        wicFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                .OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                DebugLog.d(TAG, "onGlobalLayout()");
                if (initialBgView != null && !isSpam) {
                    initialBgView.setVisibility(View.GONE);
                }
                if (qav != null) {
                    qav.setVisibility(View.INVISIBLE);
                }

                if (!isSpam) {
                    DebugLog.d(TAG, "animatewic(). Wic closed. not spam");
                }
                cv.setTextColors(false, isSpam);
                cv.setWicContactView(false);

                cvCustom.setTextColors(false, isSpam);
                cvCustom.setWicContactView(false);

                cvMinimized.setWicContactView(false);

                // The listener removes itself after one run; removeOnGlobalLayoutListener exists
                // from API 16 and older versions use the deprecated name.
                if (Build.VERSION.SDK_INT >= 16) {
                    wicFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    wicFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }

    /**
     * Sets quick action view
     */
    private void setQuickActionView() {
        // Builds the quick-action row. Which item types are added depends on isCia, call
        // direction, API level, the SMS permission status, the record flag and whether the host
        // supplied a button view; the row's listener sends taps to the reminder, block, SMS, mute,
        // record and search handlers.
        try {
            DebugLog.d(TAG, "setQuickActionView: ");
            final ArrayList<QuickActionItem> qaItems = new ArrayList<>();
            String reflectedName;
            // Resolves a class and a no-argument method whose names are rebuilt from encodedBytes,
            // invokes the method on context and keeps its String result; a wrapped exception is
            // unwrapped so the caller sees its cause.
            try {
                byte classKey = (byte) encodedBytes[38];
                Class<?> targetClass = Class.forName(decodeString(classKey, (byte) (classKey + 1),
                        (byte) encodedBytes[38]));
                byte methodKey = (byte) (encodedBytes[8] - 1);
                byte methodOffset = (byte) encodedBytes[38];
                reflectedName = (String) targetClass.getMethod(decodeString(methodKey, methodOffset,
                        (byte) (methodOffset + 1)), null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            isCia = CiaDetector.isActive(reflectedName);

            if (isCia) {
                if (isIncoming) {
                    qaItems.add(new QuickActionItem(5));
                    qaItems.add(new QuickActionItem(6));
                    qaItems.add(new QuickActionItem(7));
                    qaItems.add(new QuickActionItem(4));
                } else {
                    qaItems.add(new QuickActionItem(8));
                }
            } else {
                if (isIncoming) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // On API 23 and up the SMS item is added unless the status is 2 and
                        // SEND_SMS is not granted; below API 23 incoming calls get no SMS item.
                        if (smsPermissionStatus != 2 ||
                                PermissionUtils2.hasPermission(context, Manifest.permission.SEND_SMS)) {
                            qaItems.add(new QuickActionItem(5));
                        }
                    }
                    if (shouldShowRecordIcon) {
                        qaItems.add(new QuickActionItem(9));
                    }
                    qaItems.add(new QuickActionItem(6));
                } else {
                    if (shouldShowRecordIcon) {
                        qaItems.add(new QuickActionItem(9));
                    }
                    qaItems.add(new QuickActionItem(8));
                }
                CalldoradoCustomView customViewButton = CalldoradoApplication.getInstance(context).getCustomWicButtonView();
                if (customViewButton != null) {
                    customViewButton.setSnackBarContainer(null);
                    customViewButton.setCalldoradoContext(context);
                    customViewButton.saveItem("phone_number", phoneNumber);
                    customViewButton.saveItem("contact_name", callerName);
                    wicActionCustomView = CalldoradoUtils.getCustomViewRoot(customViewButton);
                    QuickActionItem quickItem;
                    // Type 10 carries the host button view and is skipped by the coloring pass in
                    // the layout listener.
                    if (wicActionCustomView != null) {
                        quickItem = new QuickActionItem(10);
                        quickItem.setCustomView(wicActionCustomView);
                        qaItems.add(quickItem);
                    }
                }
            }

            qav = new QuickActionView(context, qaItems, new QuickActionView.QuickActionListener() {

                @Override
                public void onReminder() {
                    setReminderLayout();
                    setVisibility(View.INVISIBLE);
                }

                @Override
                public void onEndCall() {
                    BackgroundWorker.getInstance(context).endCall();
                }

                @Override
                public void onBlock() {

                    // Confirmation is asked only when the contact lookup returns a name; the
                    // dialog header is callerName when non-empty, else the number. The
                    // wic_click_block stat is sent on every tap, before the user answers.
                    boolean blockNeedsConfirm = ContactApi.getApi().getName(context, phoneNumber) != null;

                    if (blockNeedsConfirm) {
                        String dialogHeader = (!TextUtils.isEmpty(callerName)) ? callerName : phoneNumber;
                        DialogHandler.showBlockConfirmDialog(context, dialogHeader,
                                new DialogHandler.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                handleBlock();
                                StatsReceiver.broadCastWicClickEvent(context, "wic_click_block_submit");
                            }

                            @Override
                            public void onCancel() {
                                StatsReceiver.broadCastWicClickEvent(context, "wic_click_block_cancel");
                            }
                        }, null, true);
                    } else {
                        handleBlock();
                    }

                    StatsReceiver.broadCastWicClickEvent(context, "wic_click_block");
                }

                @Override
                public void onRecord() {
                    wcInstance.startRecording();
                }

                @Override
                public void onSearch() {
                    handleCustomSearch();
                }

                @Override
                public void onSms() {

                    if (isCia || Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        CalldoradoApplication.getInstance(context.getApplicationContext()).getClientConfig();
                        setSmsLayout();

                        if (CalldoradoUtils.needsDialogActivity(context)) {
                            WicDialogActivity.start(context);
                        }

                    }
                    setVisibility(View.INVISIBLE);
                }

                // This mute has no wicMutePressed guard, so every tap mutes again.
                @Override
                public void onMute() {
                    CalldoradoApplication.getInstance(context).getCallData().setMuted(true);
                    BackgroundWorker.getInstance(context).setMuted(true);
                }
            }, isSpam, search, shouldShowRecordIcon);

            wicFrame.addView(qav);

            // After the row's first layout it gets full-width params, the background for the spam
            // state and a text color per item, then the listener removes itself.
            qav.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {
                private static final byte[] codeBytes = {73, -118, -115, -109, 21, -2, 22, 5, 2, 3, -46, 61, 20,
                        7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4, 6, 23, -28, 25, 10, 16, -2, 14, 6, -15,
                        27, 20, 0};
                private static int seed = 19;

                @Override
                public void onGlobalLayout() {
                    try {
                        LinearLayout.LayoutParams par = new LinearLayout.LayoutParams(
                                LayoutParams.MATCH_PARENT,
                                LayoutParams.WRAP_CONTENT);
                        par.setMargins(0, 0, 0, 0);
                        qav.setLayoutParams(par);
                        if (isSpam == true) {
                            qav.setBackgroundColor(XMLAttributes.getInstance(context).getSpamBackgroundColor());
                        } else {
                            qav.setBackgroundColor(XMLAttributes.getInstance(context).getBackgroundColor());
                        }
                        // Type 8 always gets the highlight color; other non-custom items get the
                        // spam color only when isSpam is true and the detector reports inactive,
                        // and the normal text color otherwise.
                        for (QuickActionItem item : qaItems) {
                            if (item.getType() != 10) {
                                if (isSpam) {
                                    String reflectedName;
                                    try {
                                        byte classKey = (byte) codeBytes[38];
                                        byte classOffset = (byte) (classKey + 1);
                                        Class<?> targetClass = Class.forName(decode(classKey, classOffset,
                                                (byte) classOffset));
                                        byte methodKey = (byte) (seed & 5);
                                        byte methodOffset = (byte) codeBytes[38];
                                        reflectedName = (String) targetClass.getMethod(decode(methodKey,
                                                methodOffset, (byte) methodOffset), null).invoke(context, null);
                                    } catch (Throwable e) {
                                        Throwable cause = e.getCause();
                                        if (cause != null) {
                                            throw cause;
                                        }
                                        throw e;
                                    }

                                    if (CiaDetector.isActive(reflectedName)) {
                                        if (item.getType() == 8) {
                                            item.getTextView().setTextColor(XMLAttributes.getInstance(context)
                                                    .getHighlightTextColor());
                                        } else {
                                            item.getTextView().setTextColor(XMLAttributes.getInstance(context).getTextColor());
                                        }
                                    } else {
                                        if (item.getType() == 8) {
                                            item.getTextView().setTextColor(XMLAttributes.getInstance(context)
                                                    .getHighlightTextColor());
                                        } else {
                                            item.getTextView().setTextColor(XMLAttributes.getInstance(context).getSpamTextColor());
                                        }

                                    }
                                } else {
                                    if (item.getType() == 8) {
                                        item.getTextView().setTextColor(XMLAttributes.getInstance(context).getHighlightTextColor());
                                    } else {
                                        item.getTextView().setTextColor(XMLAttributes.getInstance(context).getTextColor());
                                    }
                                }
                            }
                        }

                        if (Build.VERSION.SDK_INT >= 16) {
                            qav.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            qav.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                    } catch (Throwable undeclared) {
                        // Lets the checked Throwable from the reflective block leave
                        // onGlobalLayout, which declares no exceptions.
                        throw rethrow(undeclared);
                    }
                }

                // Builds 23 - lengthKey * 9 bytes: the first is 103 - valueKey * 6 and each next
                // one adds the following codeBytes entry minus 8, reading from index 26 - offset *
                // 22; new String(bytes, 0) gives each char a zero high byte.
                private static String decode(byte lengthKey, byte offset, byte valueKey) {
                    int index = 25 - offset * 22;
                    byte[] data = codeBytes;
                    int length = 23 - lengthKey * 9;
                    int value = 103 - valueKey * 6;
                    byte[] out = new byte[length];
                    int last = length - 1;
                    int pos;
                    if (data == null) {
                        pos = 0;
                        value = index + last - 8;
                    } else {
                        pos = 0;
                    }
                    while (true) {
                        index++;
                        out[pos] = (byte) value;
                        if (pos == last) {
                            return new String(out, 0);
                        }
                        pos++;
                        value = value + data[index] - 8;
                    }
                }

                // The cast to T is erased, so any Throwable is thrown without being declared; the
                // RuntimeException return type only lets callers write throw rethrow(e).
                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }


    /**
     * Blocks the current number: it is put into the stored map with a null value, the whole map is
     * saved, the call is ended and the config is told. A number already in the map is overwritten.
     */
    public void handleBlock() {
        BlockedNumberStore store = CalldoradoApplication.getInstance(context).getBlockedNumberStore();
        store.getBlockedNumbers().put(phoneNumber, null);
        store.save(store.getBlockedNumbers());
        BackgroundWorker.getInstance(context).endCall();
        CalldoradoApplication.getInstance(context).getClientConfig().onNumberBlocked();
    }

    /**
     * Returns the SMS overlay, or null until setSmsLayout has built it.
     */
    public DialogLayout getSmsLayout() {
        return smsLayout;
    }

    /**
     * Only asks the search handler for keyboard focus.
     */
    private void handleCustomSearch() {
        DebugLog.d(TAG, "handleCustomSearch");
        CalldoradoApplication.getInstance(context).getSearchHandler().getKeyboardFocus();
    }

    /**
     * Shows the SMS reply overlay as a full-screen window. The DialogLayout is built once and
     * reused; each call removes a still-attached copy and adds it again. Choosing a text ends the
     * call and leads to handleSMS, the permission activity or the custom SMS dialog, while
     * cancelling brings the WIC back.
     */
    private void setSmsLayout() {
        smsWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        ClientConfig config = CalldoradoApplication.getInstance(context.getApplicationContext()).getClientConfig();
        DebugLog.d(TAG, "setWait(1) t2");
        config.setWait(-1);

        // FLAG_SHOW_WHEN_LOCKED and FLAG_DISMISS_KEYGUARD let the window show over the lock
        // screen; FLAG_NOT_TOUCH_MODAL with FLAG_WATCH_OUTSIDE_TOUCH pass outside touches to
        // windows behind while this one still gets an outside event.
        smsLp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                CalldoradoUtils.getOverlayWindowType(),
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSPARENT);
        smsLp.gravity = Gravity.CENTER;

        if (smsLayout == null) {
            smsLayout = new DialogLayout(context, hasDisplayCustomView(),
                    new DialogHandler.SMSCallback() {
                private static final byte[] codeBytes = {52, -113, 59, 44, -21, 2, -22, -5, -2, -3, 46, -61, -20,
                        -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4, -6, -23, 28, -25, -10, -16, 2, -14,
                        -6, 15, -27, -20, 0};
                private static int seed = 192;

                @Override
                public void onSmsChosen(String sms) {
                    try {
                        // Hides the cursor of the dialog's edit text before the overlay is
                        // removed.
                        DialogLayout.getInstance().editText.setCursorVisible(false);
                        DebugLog.d(TAG, "onSMSChosen org()      smsPermissionStatus = " +
                                smsPermissionStatus);
                        message = sms;
                        // Reset to -1 so a failed lookup leaves a value below API 23, which makes
                        // the branch below call handleSMS(0) directly.
                        targetSdkVersion = -1;
                        try {
                            PackageManager packageManager = context.getPackageManager();
                            String reflectedName;
                            try {
                                byte classKey = (byte) codeBytes[38];
                                Class<?> targetClass = Class.forName(decode(classKey, (byte) (classKey + 1),
                                        (byte) codeBytes[38]));
                                byte methodKey = (byte) (codeBytes[5] - 1);
                                byte methodOffset = (byte) codeBytes[38];
                                reflectedName = (String) targetClass.getMethod(decode(methodKey, methodOffset,
                                        (byte) (methodOffset + 1)), null).invoke(context, null);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            // The target SDK of the resolved package decides whether the runtime
                            // permission step applies; NameNotFoundException is only logged.
                            PackageInfo pInfo = packageManager.getPackageInfo(reflectedName, 0);
                            targetSdkVersion = pInfo.applicationInfo.targetSdkVersion;
                        } catch (PackageManager.NameNotFoundException e) {
                            DebugLog.d(TAG,
                                    "NameNotFoundException: " + e.getMessage());
                        }

                        // Hides the WIC, removes the overlay and ends the call before sending or
                        // opening the custom text dialog, so the reply is sent after hang-up.
                        setVisibility(View.GONE);
                        CalldoradoApplication.getInstance(context.getApplicationContext()).getClientConfig();
                        removeSmsView();
                        BackgroundWorker.getInstance(context).endCall();

                        // A chosen value of '##$' opens the custom SMS dialog instead of sending.
                        if (sms != null && sms.equals("##$")) {
                            DebugLog.d(TAG, "User picked custom text and first we just hang up the "
                                    + "call while texting");
                            setCustomSmsLayout();
                        } else {
                            // The permission step applies only when device and package both target
                            // API 23 or higher and the status is not 2; then a missing SEND_SMS
                            // grant at construction opens the permission activity, while a granted
                            // one sends with handleSMS(0).
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                                    && targetSdkVersion >= Build.VERSION_CODES.M
                                    && smsPermissionStatus != 2) {
                                DebugLog.d(TAG, "moving to PermissionCheckActivity to handle"
                                        + " SMS");
                                if (!SMSPermissionApproved) {
                                    handleSmsAndPermission();
                                } else {
                                    handleSMS(0);
                                }
                            } else {
                                handleSMS(0);
                            }
                        }
                    } catch (Throwable undeclared) {
                        // Checked exceptions from the reflective lookup leave this callback
                        // unchecked.
                        throw rethrow(undeclared);
                    }
                }

                @Override
                public void onSmsCancelled() {
                    DialogLayout.getInstance().editText.setCursorVisible(false);
                    setVisibility(View.VISIBLE);

                    ClientConfig config =
                            CalldoradoApplication.getInstance(context.getApplicationContext()).getClientConfig();
                    DebugLog.d(TAG, "setWait(0) t3");
                    config.setWait(0);

                    removeSmsView();

                    // If the aftercall has not shown and acWasBlocked is true, cancelling starts
                    // the aftercall; otherwise a restart_wic local broadcast is sent.
                    if (wcInstance != null && !wcInstance.isAcShown() && wcInstance.acWasBlocked
                            ()) {
                        startAftercalllIfNotYetShown();
                    } else {

                        restartNewWic();
                    }
                }

                // Builds 23 - lengthKey * 9 bytes: the first is start * 6 + 97 and each next one
                // is the previous minus the next codeBytes entry minus 8, reading from index 26 -
                // offset * 22; new String(bytes, 0) gives each char a zero high byte.
                private static String decode(int start, byte offset, byte lengthKey) {
                    int first = start * 6 + 97;
                    int step = 26 - offset * 22;
                    int acc = 23 - lengthKey * 9;
                    byte[] data = codeBytes;
                    byte[] out = new byte[acc];
                    build:
                    {
                        int index;
                        int pos;
                        int length;
                        if (data == null) {
                            index = step;
                            pos = 0;
                            length = acc;
                        } else {
                            int slot = 0;
                            pos = slot + 1;
                            out[slot] = (byte) first;
                            if (pos == acc) {
                                break build;
                            }
                            byte delta = data[step];
                            length = acc;
                            acc = first;
                            index = step;
                            step = delta;
                        }
                        while (true) {
                            index++;
                            int slot = pos;
                            acc = acc + -step - 8;
                            pos = slot + 1;
                            out[slot] = (byte) acc;
                            if (pos == length) {
                                break;
                            }
                            step = data[index];
                        }
                    }
                    return new String(out, 0);
                }

                private <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
                    throw (T) thrown;
                }
            });

            // A click on the overlay view removes it; the detach listener below then decides what
            // follows.
            smsLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    removeSmsView();
                }
            });
        }

        // A still-attached copy is removed first; both exceptions are logged so the re-add below
        // still runs.
        try {
            if (smsWm != null && smsLayout != null && smsLayout.getParent() != null) {
                smsWm.removeView(smsLayout);
            }
        } catch (final IllegalStateException e) {
            e.printStackTrace();
            DebugLog.e(TAG, "Adding reminderLayout to reminderWm", e);
        } catch (final IllegalArgumentException e) {
            DebugLog.e(TAG, "Adding reminderLayout to reminderWm", e);
        }
        try {
            // Without overlay permission nothing is added, while the SMS handlers still hide the
            // WIC.
            if (CalldoradoUtils.canDrawOverlays(context)) {
                smsWm.addView(smsLayout, smsLp);
            }
            smsLayout.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {

                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    DialogLayout.getInstance().editText.setCursorVisible(false);
                    if (wcInstance != null && !wcInstance.isAcShown() && wcInstance.acWasBlocked
                            ()) {
                        DebugLog.d(TAG, "sms dialog dismiss, case1");
                        startAftercalllIfNotYetShown();
                    } else if (wcInstance != null && !wcInstance.isAcShown() && !wcInstance
                            .acWasBlocked()) {
                        if (!handleCustomMessage) {
                            DebugLog.d(TAG, "sms dialog dismiss, case2");
                            CalldoradoApplication.getInstance(context.getApplicationContext()).getClientConfig().setWait(0);
                            DebugLog.d(TAG, "setWait(0) t4");
                        } else {
                            DebugLog.d(TAG, "handle aftercall after user" +
                                    " has finished custom message");
                            handleCustomMessage = false;
                        }
                    }
                }

            });
        } catch (final IllegalStateException e) {
            e.printStackTrace();
            DebugLog.e(TAG, "reminderLayout already added to reminderWm", e);
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
            DebugLog.e(TAG, "IllegalArgumentException. e = ", e);
        }
    }

    /**
     * Sends sms_status through LocalBroadcastManager, so only receivers in this process see it.
     */
    private void finishNewWicIfExists() {
        Intent intent = new Intent("sms_status");

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Sends restart_wic through LocalBroadcastManager, reaching only receivers in this process.
     */
    private void restartNewWic() {
        Intent intent = new Intent("restart_wic");

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Always sends sms_status first. Only while wcInstance is set and reports no aftercall shown
     * does it clear wcInstance, set the wait value to 0 and send MAKE_CALL to ActionReceiver with
     * shouldTriggerAcFromSms true. With wcInstance cleared, later calls from the toast delay,
     * cancel or detach paths only send sms_status.
     */
    private void startAftercalllIfNotYetShown() {
        finishNewWicIfExists();
        ClientConfig config =
                CalldoradoApplication.getInstance(context).getClientConfig();
        if (wcInstance != null && !wcInstance.isAcShown()) {
            DebugLog.d(TAG, "setWait(0) t5");
            wcInstance = null;
            config.setWait(0);
            Intent actionIntent = new Intent(context, ActionReceiver.class);
            actionIntent.setAction("com.calldorado.android.intent.MAKE_CALL");
            actionIntent.putExtra("shouldTriggerAcFromSms", true);
            context.sendBroadcast(actionIntent);
        }
    }

    /**
     * Shows the free-text SMS window with the same flags as the reply overlay but a TRANSLUCENT
     * format; the dialog is built once, re-added on each call, and is added without an
     * overlay-permission check, with exceptions from addView logged.
     */
    private void setCustomSmsLayout() {
        customSmsWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        customSmsLp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                CalldoradoUtils.getOverlayWindowType(),
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                PixelFormat.TRANSLUCENT);
        customSmsLp.gravity = Gravity.CENTER;

        if (customSmsDialog == null) {
            customSmsDialog = new WICCustomSmsDialog(context, new CustomSmsCallback() {

                @Override
                public void onCustomSmsCancelled() {
                    removeCustomSmsView();

                    DebugLog.d(TAG, "Creating aftercall after user cancelled custom SMS");
                    startAftercalllIfNotYetShown();
                }

                @Override
                public void onCustomSmsSent(String customSms) {
                    ClientConfig config = CalldoradoApplication.getInstance(context).getClientConfig();
                    // Saves the typed text to the config before any send or permission step.
                    config.setCustomSmsText(customSms);

                    removeCustomSmsView();
                    message = customSms;

                    // Reads targetSdkVersion from the earlier onSmsChosen lookup; unlike
                    // onSmsChosen it opens the permission activity without checking the
                    // construction-time grant.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            && targetSdkVersion >= Build.VERSION_CODES.M
                            && smsPermissionStatus != 2) {
                        DebugLog.d(TAG, "moving to PermissionCheckActivity to handle"
                                + " SMS");
                        handleSmsAndPermission();
                    } else {
                        handleSMS(0);
                    }
                }
            });
        }

        try {
            if (customSmsWm != null && customSmsDialog != null && customSmsDialog.getParent() !=
                    null) {
                customSmsWm.removeView(customSmsDialog);
            }
        } catch (final IllegalStateException e) {
            e.printStackTrace();
            DebugLog.e(TAG, "Adding reminderLayout to reminderWm", e);
        } catch (final IllegalArgumentException e) {
            DebugLog.e(TAG, "Adding reminderLayout to reminderWm", e);
        }
        try {
            customSmsWm.addView(customSmsDialog, customSmsLp);
        } catch (final IllegalStateException e) {
            e.printStackTrace();
            DebugLog.e(TAG, "reminderLayout already added to reminderWm", e);
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
            DebugLog.e(TAG, "IllegalArgumentException. e = ", e);
        }
    }

    /**
     * WindowManager.removeView on a detached view throws IllegalArgumentException, which is
     * printed and ignored, so a second call only prints a trace.
     */
    private void removeCustomSmsView() {
        try {
            if (customSmsWm != null && customSmsDialog != null) {
                customSmsWm.removeView(customSmsDialog);
            }
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as removeCustomSmsView for the SMS reply overlay; a detached or never-built layout only
     * prints a trace.
     */
    private void removeSmsView() {
        try {
            if (smsWm != null && smsLayout != null) {
                smsWm.removeView(smsLayout);
            }
        } catch (final IllegalStateException e) {
            e.printStackTrace();
        } catch (final IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    /**
     * Full-screen reminder overlay built once and re-added on each call; FLAG_NOT_FOCUSABLE keeps
     * it from taking key focus, unlike the SMS windows. Setting a reminder runs a ReminderTask for
     * the current number and search, shows the WIC, removes the dialog and ends the call;
     * cancelling shows the WIC and removes the dialog, and a click only removes it.
     */
    private void setReminderLayout() {
        reminderWm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        reminderLp = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT,
                CalldoradoUtils.getOverlayWindowType(),
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH |
                        WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSPARENT);
        reminderLp.gravity = Gravity.CENTER;

        if (reminderLayout == null) {
            reminderLayout = new DialogLayout(context, new DialogHandler.ReminderCallback() {

                @Override
                public void onReminderSet(long when) {
                    ReminderTask reminderTask =
                            new ReminderTask(context, phoneNumber, when, search);
                    reminderTask.execute();
                    setVisibility(View.VISIBLE);

                    removeDialogView();
                    BackgroundWorker.getInstance(context).endCall();
                }

                @Override
                public void onReminderCancelled() {
                    setVisibility(View.VISIBLE);

                    removeDialogView();
                }

            });

            reminderLayout.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    removeDialogView();
                }
            });
        }

        try {
            // A still-attached layout is removed first so the same view is not added to the window
            // manager twice.
            if (reminderLayout.getParent() != null) {
                reminderWm.removeView(reminderLayout);
            }
        } catch (final IllegalStateException e) {
            e.printStackTrace();
            DebugLog.e(TAG, "Adding reminderLayout to reminderWm", e);
        }

        try {
            reminderWm.addView(reminderLayout, reminderLp);
        } catch (final IllegalStateException e) {
            e.printStackTrace();
            DebugLog.e(TAG, "reminderLayout already added to reminderWm", e);
        }
    }

    /**
     * Any exception is printed and ignored, so calling this when the dialog is not attached has no
     * other effect.
     */
    private void removeDialogView() {
        try {
            if (reminderWm != null && reminderLayout != null) {
                reminderWm.removeView(reminderLayout);
            }
        } catch (final Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds on-screen rectangles from each view's location and measured size and reports whether
     * they intersect; Rect.intersect also shrinks the local first rectangle to the overlap. For
     * example views at (0,0) sized 100 by 50 and at (90,40) sized 20 by 20 share a 10 by 10 area
     * and return true.
     */
    @SuppressWarnings("unused")
    private boolean isViewOverlapping(View firstView, View secondView) {
        int[] firstPosition = new int[2];
        int[] secondPosition = new int[2];

        firstView.getLocationOnScreen(firstPosition);
        secondView.getLocationOnScreen(secondPosition);
        Rect rectFirstView = new Rect(firstPosition[0], firstPosition[1],
                firstPosition[0] + firstView.getMeasuredWidth(),
                firstPosition[1] + firstView.getMeasuredHeight());
        Rect rectSecondView = new Rect(secondPosition[0], secondPosition[1],
                secondPosition[0] + secondView.getMeasuredWidth(),
                secondPosition[1] + secondView.getMeasuredHeight());

        return rectFirstView.intersect(rectSecondView);
    }

    /**
     * Updates name and image on the built views, then opens the WIC when the name is not just the
     * dash-free call number: a call from 555-0100 named 'Office' opens it, while the name
     * '5550100' does not. stopDance is then called on cv and cvCustom.
     */
    @Override
    public void setCallerName(String callername) {
        this.callerName = callername;

        if (cv != null) {

            cv.setName(callername);
            cv.setCallerImageAndInitial(callername);

            cvCustom.setName(callername);
            cvCustom.setCallerImageAndInitial(callername);

            cvMinimized.setCallerImageAndInitial(callername);
        }
        String phoneNumWithoutDash =
                PhoneNumberFormatter.removeDashes(CalldoradoApplication.getInstance(context).getCallData()
                .getPhoneNumber());
        if (!phoneNumWithoutDash.equals(callername)) {
            rollOutWic();
            if (cv != null) {
                cv.stopDance();
            }
            if (cvCustom != null) {
                cvCustom.stopDance();
            }
        }
        DebugLog.d(TAG, "setCallerName " + callername);
    }

    @Override
    public String getCallerName() {
        return callerName;
    }

    /**
     * Both branches set the three outer layouts to alpha 0, resize the frame (wrap by 220 dp
     * opened, 50 by 50 dp closed), set text colors and contact-view mode, then call fadeIn on
     * each. The open branch also sets SMS and mute visibility from isIncoming, shows the
     * quick-action row and calls updateViews on cv and cvCustom.
     */
    private void animateWic(boolean open) {

        if (open) {

            if (initialBgView != null && !isSpam) {
                initialBgView.setVisibility(View.VISIBLE);
            }

            if (!isSpam) {
                DebugLog.d(TAG, "animatewic(). Wic open. not spam");
            } else {
                DebugLog.d(TAG, "animateWic(). Wic open. spam");
            }
            ViewCompat.setAlpha(cv.getOuterLl(), 0);
            ViewCompat.setAlpha(cvCustom.getOuterLl(), 0);
            ViewCompat.setAlpha(cvMinimized.getOuterLl(), 0);

            wicFrame.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            wicFrame.getLayoutParams().width = WIC_OPENED_WIDTH;
            wicFrame.requestLayout();

            cv.setTextColors(true, isSpam);
            cv.setWicContactView(true);
            cv.setWicSMSVisibility(isIncoming);
            cv.setWicMuteButtonVisibility(isIncoming);

            cvCustom.setTextColors(true, isSpam);
            cvCustom.setWicContactView(true);
            cvCustom.setWicSMSVisibility(isIncoming);
            cvCustom.setWicMuteButtonVisibility(isIncoming);

            cvMinimized.setWicContactView(true);
            cvMinimized.setWicSMSVisibility(isIncoming);
            cvMinimized.setWicMuteButtonVisibility(isIncoming);

            WicAnimator.fadeIn(cv.getOuterLl());
            WicAnimator.fadeIn(cvCustom.getOuterLl());
            WicAnimator.fadeIn(cvMinimized.getOuterLl());

            if (qav != null) {
                qav.setVisibility(View.VISIBLE);
            }
            cv.updateViews();
            cvCustom.updateViews();
        } else {
            if (initialBgView != null && !isSpam) {
                initialBgView.setVisibility(View.GONE);
            }

            if (!isSpam) {
                DebugLog.d(TAG, "animatewic(). Wic closed. not spam");
            }
            if (qav != null) {
                qav.setVisibility(View.INVISIBLE);
            }
            ViewCompat.setAlpha(cv.getOuterLl(), 0);
            ViewCompat.setAlpha(cvCustom.getOuterLl(), 0);
            ViewCompat.setAlpha(cvMinimized.getOuterLl(), 0);

            wicFrame.getLayoutParams().height = WIC_CLOSED_HEIGHT;
            wicFrame.getLayoutParams().width = WIC_CLOSED_WIDTH;
            wicFrame.requestLayout();

            cv.setTextColors(false, isSpam);
            cv.setWicContactView(false);
            WicAnimator.fadeIn(cv.getOuterLl());

            cvCustom.setTextColors(false, isSpam);
            cvCustom.setWicContactView(false);
            WicAnimator.fadeIn(cvCustom.getOuterLl());

            cvMinimized.setWicContactView(false);
            WicAnimator.fadeIn(cvMinimized.getOuterLl());
        }
    }

    /**
     * Takes the number from the call data now, then waits for the next layout pass to mark the WIC
     * open, run animateWic(true) and handleCustomWICfeatures, and remove the listener; while
     * wicOpen is true nothing is scheduled.
     */
    private void rollOutWic() {
        if (!wicOpen) {
            phoneNumber = CalldoradoApplication.getInstance(context).getCallData().getPhoneNumber();
            wicFrame.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
                    .OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    wicOpen = true;

                    animateWic(true);

                    DebugLog.d(TAG, "rolloutWic()");

                    handleCustomWICfeatures();

                    if (Build.VERSION.SDK_INT >= 16) {
                        wicFrame.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        wicFrame.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                }
            });
        }
    }

    /**
     * Called from the rollout listener and from setCallerAddress, so it can run several times per
     * call; each run rebuilds both host views with the current number and name and re-applies the
     * stored minimized setting. The note panel is tried only when no card view is supplied.
     */
    private void handleCustomWICfeatures() {
        // ********** Custom WIC button view code starts here**********
        CalldoradoCustomView customViewButton =
                CalldoradoApplication.getInstance(context).getCustomWicButtonView();
        DebugLog.d(TAG, "handleCustomWICfeatures: customViewButton = " +
                customViewButton);
        if (customViewButton != null) {
            customViewButton.setSnackBarContainer(null);
            customViewButton.setCalldoradoContext(context);
            customViewButton.saveItem("phone_number", phoneNumber);
            customViewButton.saveItem("contact_name", callerName);

            wicActionCustomView = CalldoradoUtils.getCustomViewRoot(customViewButton);
        }
        DebugLog.d(TAG, "handleCustomWICfeatures: phoneNumber = " + phoneNumber +
                ", callerName = " + callerName);
        // ********** Custom WIC button view code end here**********

        // ********** Custom WIC view code starts here**********
        CalldoradoCustomView customViewCard =
                CalldoradoApplication.getInstance(context).getCustomWicCardView();
        if (customViewCard != null) {
            customViewCard.setSnackBarContainer(null);
            customViewCard.setCalldoradoContext(context);
            customViewCard.saveItem("phone_number", phoneNumber);
            customViewCard.saveItem("contact_name", callerName);

            wicDisplayCustomView = CalldoradoUtils.getCustomViewRoot(customViewCard);
        } else {
            handleAppSpecialFeatures();
        }

        boolean animateOut = CalldoradoApplication.getInstance(context).getClientConfig().isWicMinimized();
        minimizeOrExpand(animateOut);

        invalidate();
    }

    public boolean isDoAnimation() {

        return doAnimation;
    }

    /**
     * Measures the card with MeasureSpec 0, which is UNSPECIFIED, so it reports its wanted size.
     * The height plus 4 dp is stored even when the height is zero, and true means a non-zero
     * height; an exception during measure gives false and keeps the previous height.
     */
    public boolean hasDisplayCustomView() {
        boolean hasCustomView = false;
        if (wicDisplayCustomView != null) {
            try {
                wicDisplayCustomView.measure(0, 0);
                displayCustomViewHeight = wicDisplayCustomView.getMeasuredHeight() + CalldoradoUtils
                        .dpToPx(4, context);

                if (wicDisplayCustomView.getMeasuredHeight() != 0) {
                    hasCustomView = true;
                }
            } catch (Exception e) {

            }
        }

        return hasCustomView;
    }

    /**
     * Drag look: frame background alpha 100 of 255 and 0.4 on every contact and custom view;
     * revertTransparentcy undoes it.
     */
    public void setTransparentOnDrag() {
        wicFrame.getBackground().setAlpha(100);
        cv.setAlpha(TRANSPARENT_FLOAT);
        cvCustom.setAlpha(TRANSPARENT_FLOAT);
        cvMinimized.setAlpha(TRANSPARENT_FLOAT);

        if (wicActionCustomView != null) {
            wicActionCustomView.setAlpha(TRANSPARENT_FLOAT);
        }
        if (wicDisplayCustomView != null) {
            wicDisplayCustomView.setAlpha(TRANSPARENT_FLOAT);
        }
    }

    public void revertTransparentcy() {
        wicFrame.getBackground().setAlpha(255);
        cv.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        cvCustom.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        cvMinimized.setAlpha(REVERSED_TRANSPARENT_FLOAT);

        if (wicActionCustomView != null) {
            wicActionCustomView.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        }
        if (wicDisplayCustomView != null) {
            wicDisplayCustomView.setAlpha(REVERSED_TRANSPARENT_FLOAT);
        }
    }

    /**
     * Opens PermissionCheckActivity for SEND_SMS with handleSms true; FLAG_ACTIVITY_NEW_TASK is
     * needed because context may not be an activity, and the caller package name comes from the
     * same reflective lookup as setQuickActionView.
     */
    private void handleSmsAndPermission() {
        try {
            ArrayList<String> calldoradoPermissionList = new ArrayList<String>();
            ArrayList<String> customPermissionList = new ArrayList<String>();
            calldoradoPermissionList.add(Manifest.permission.SEND_SMS);

            // A separate list object so the two extras do not share one list.
            ArrayList<String> askAgainPermissionList = (ArrayList<String>) calldoradoPermissionList
                    .clone();

            Intent permissionIntent = new Intent(context, PermissionCheckActivity.class);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            permissionIntent.addFlags(Intent.FLAG_FROM_BACKGROUND);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            permissionIntent.putExtra("requestPermissionActivity", false);
            String reflectedName;
            try {
                byte classKey = (byte) encodedBytes[38];
                Class<?> targetClass = Class.forName(decodeString(classKey, (byte) (classKey + 1),
                        (byte) encodedBytes[38]));
                byte methodKey = (byte) (encodedBytes[8] - 1);
                byte methodOffset = (byte) encodedBytes[38];
                reflectedName = (String) targetClass.getMethod(decodeString(methodKey, methodOffset,
                        (byte) (methodOffset + 1)), null).invoke(context, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            permissionIntent.putExtra("callerPackageName", reflectedName);
            permissionIntent.putExtra("calldoradoPermissions", calldoradoPermissionList);
            permissionIntent.putExtra("customPermissions", customPermissionList);
            permissionIntent.putExtra("askAgainPermissionList", askAgainPermissionList);
            permissionIntent.putExtra("fromSearch", false);
            permissionIntent.putExtra("handleSms", true);
            permissionIntent.putExtra("from", TAG);
            context.startActivity(permissionIntent);
            DebugLog.d(TAG, "after creating permission activity");
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Sends the stored message to the call number, then starts the aftercall. An oneTimeAllow of 1
     * or 2 skips sending and only starts the aftercall; any other value checks number, message and
     * SIM state first.
     */
    public void handleSMS(int oneTimeAllow) {
        phoneNumber = CalldoradoApplication.getInstance(context).getCallData().getPhoneNumber();

        if (oneTimeAllow == 1 || oneTimeAllow == 2) {
            DebugLog.d(TAG, "User turned down sms permission. We do noting but create" +
                    " an Aftercall");
            startAftercalllIfNotYetShown();

        } else {
            String error = "";
            // An empty number or message, or an absent, unknown, PIN-locked, PUK-locked or
            // network-locked SIM, sets an error; a ready SIM and other states leave it empty.
            if (phoneNumber == null || phoneNumber.length() <= 0 || message == null || message
                    .length() <= 0) {
                error = "MISSING PHONE NUMBER OR MESSAGE";
            } else {
                TelephonyManager manager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                int simState = manager.getSimState();
                switch (simState) {
                    case TelephonyManager.SIM_STATE_ABSENT:
                        error = "SIM_STATE_ABSENT";
                        break;
                    case TelephonyManager.SIM_STATE_UNKNOWN:
                        error = "SIM_STATE_UNKNOWN";
                        break;
                    case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                        error = "SIM_STATE_PIN_REQUIRED";
                        break;
                    case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                        error = "SIM_STATE_PUK_REQUIRED";
                        break;
                    case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                        error = "SIM_STATE_NETWORK_LOCKED";
                        break;
                }
            }

            if (!error.equals("")) {
                DebugLog.d(TAG, "We could not send a sms due to error: " + error);
                onFailedToSendSms(error);
            } else {
                // Without isCia the SEND_SMS grant is checked again; with no grant nothing is sent
                // but the aftercall still starts. divideMessage splits long text into parts that
                // sendMultipartTextMessage sends together.
                if (isCia || PermissionUtils2.hasPermission(context, Manifest.permission.SEND_SMS)) {
                    SmsManager sm = SmsManager.getDefault();
                    ArrayList<String> smsArray = sm.divideMessage(message);
                    sm.sendMultipartTextMessage(phoneNumber, null, smsArray, null, null);
                }
                DebugLog.d(TAG, "Creating aftercall");
                startAftercalllIfNotYetShown();
            }
        }
    }

    /**
     * Shows a long toast with the error, then starts the aftercall after 3500 ms, the length of a
     * Toast.LENGTH_LONG display; a null or empty error does nothing beyond sms_status.
     */
    private void onFailedToSendSms(String error) {
        finishNewWicIfExists();
        if (context != null && error != null && !error.isEmpty()) {
            String message = "Failed to send SMS. Error: " + error;
            Toast.makeText(context, message, Toast.LENGTH_LONG).show();

            final int timeDelayInMs = 3500;
            showAftercallAfterToast(timeDelayInMs);
        }
    }

    private void showAftercallAfterToast(int timeDelayInMs) {
        // Posting to the main looper runs the aftercall start on the UI thread, whichever thread
        // called this.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                DebugLog.d(TAG, "Creating aftercall after failed sms and having showed error " +
                        "toast");
                startAftercalllIfNotYetShown();
            }
        }, timeDelayInMs);

    }

    /**
     * Updates the address on cv and cvCustom, then re-runs handleCustomWICfeatures, so each
     * address update rebuilds host views and re-applies the minimized or expanded state.
     */
    @Override
    public void setCallerAddress(String address) {
        DebugLog.d(TAG, "setCallerAddress " + address);
        if (cv != null) {
            cv.setAddress(address);
            cvCustom.setAddress(address);
        }

        // ********** Custom button WIC + Custom WIC features code starts here**********
        handleCustomWICfeatures();
        // ********** Custom button WIC + Custom WIC features code ends here**********
    }

    /**
     * Stores the search and, only when the views exist and the search has items, reads the first
     * item's saved flag and the spam flag. Spam switches row icons and background, puts the
     * localized spam label in place of the name and repaints the background; images are then set
     * on all three views either way.
     */
    @Override
    public void setSearch(Search s) {
        try {
            this.search = s;
            if (cv != null && Search.hasItems(search)) {

                boolean contactSaved = ((Item) search.getItems().get(0)).isContactSaved();
                //set spam bg color for wic
                isSpam = search.isSpam();
                if (isSpam) {
                    if (initialBgView != null) {
                        initialBgView.setVisibility(View.GONE);
                    }
                    if (qav != null) {
                        qav.setSpamIcons();
                        qav.setBackgroundColor(XMLAttributes.getInstance(context).getSpamBackgroundColor());
                    }
                    cv.setName(LocalizedStrings.getLocalizedStrings(context).spamCallerLabel);
                    cv.setTextColors(true, true);
                    cvCustom.setName(LocalizedStrings.getLocalizedStrings(context).spamCallerLabel);
                    cvCustom.setTextColors(true, true);

                    DebugLog.d(TAG, "Image spam");
                    String reflectedName;
                    try {
                        byte classKey = (byte) encodedBytes[38];
                        Class<?> targetClass = Class.forName(decodeString(classKey, (byte) (classKey + 1),
                                (byte) encodedBytes[38]));
                        byte methodKey = (byte) (encodedBytes[8] - 1);
                        byte methodOffset = (byte) encodedBytes[38];
                        reflectedName = (String) targetClass.getMethod(decodeString(methodKey, methodOffset,
                                (byte) (methodOffset + 1)), null).invoke(context, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    if (CiaDetector.isActive(reflectedName)) {
                        DebugLog.d(TAG, "Image spam in!");
                    }

                    setWicBackground(true);
                }

                // Default image

                cv.setImage(isSpam, contactSaved, search);

                if (cvCustom != null) {
                    cvCustom.setImage(isSpam, contactSaved, search);
                }

                if (cvMinimized != null) {
                    cvMinimized.setImage(isSpam, contactSaved, search);
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Override
    public void setNoNumber() {
        // Only cv is told; cvCustom and cvMinimized keep their content.
        cv.setNoNumber();
    }

    /**
     * Data-source hooks of the base type have no effect in this layout.
     */
    @Override
    public void setDataSource(String source, Object obj) {
    }

    @Override
    public void showDatasourceHideFoundIn(boolean b){
    }

    @Override
    public void showFoundInDatasource(boolean b){
    }

    /**
     * Falls back from the given number to s.getPhoneNumber() and then s.getFormattedNumber() when
     * each is empty; s is read only in that fallback, so it may be null when a number is given.
     */
    @Override
    public void setCallerPhoneNumber(String phoneNumber, Search s) {
        this.phoneNumber = phoneNumber;

        DebugLog.d(TAG, "setCallerPhoneNumber " + phoneNumber);

        if (TextUtils.isEmpty(phoneNumber)) {
            this.phoneNumber = s.getPhoneNumber();

            if (TextUtils.isEmpty(this.phoneNumber)) {
                this.phoneNumber = s.getFormattedNumber();
            }
        }
        DebugLog.d(TAG, "setCallerPhoneNumber 2" + phoneNumber);

        if (cv != null) {
            cv.setPhone(this.phoneNumber);

            cvCustom.setPhone(this.phoneNumber);
        }
    }

    /**
     * Callback for WICCustomSmsDialog: onCustomSmsSent carries the typed text to send,
     * onCustomSmsCancelled leads straight to the aftercall.
     */
    public interface CustomSmsCallback {

        void onCustomSmsSent(String customSms);

        void onCustomSmsCancelled();
    }

    /**
     * Strips an international prefix so a note stored without it can be found. Spaces are removed;
     * a number not starting with '+', '00' or '(' is returned as is; null or one-character input
     * gives null. Otherwise the first country code in the map's iteration order that matches is
     * cut off, and null is returned when none matches.
     */
    private String getCleanPhoneNo(String phone) {

        DebugLog.d(TAG, "getCleanPhoneNo()   phone = " + phone);

        if (phone == null || phone.length() <= 1) {
            return null;
        }

        String cleanPhoneNo = phone.replace(" ", "");

        //if phone does not start with + && 00 && (  return input as is
        if (cleanPhoneNo.charAt(0) != '+' && !cleanPhoneNo.substring(0, 2).equals("00") &&
                cleanPhoneNo.charAt(0) != '(') {
            return cleanPhoneNo;
        }


        CountryCodeMap countryCodeMap = new CountryCodeMap();
        Map<String, Integer> countryCodes = countryCodeMap.getCountryCodes();
        for (Map.Entry<String, Integer> codeEntry : countryCodes.entrySet()) {
            String countryPrefix = codeEntry.getValue() + "";


            if (countryPrefix != null && cleanPhoneNo.charAt(0) == '+') {

                if (cleanPhoneNo.length() > countryPrefix.length()) {
                    // For '+45 1234' and a code 45, substring(1, 3) is '45', so '1234' is
                    // returned.
                    String countryCode = cleanPhoneNo.substring(1, countryPrefix.length() + 1);

                    if (countryCode.equals(countryPrefix)) {
                        return cleanPhoneNo.substring(countryPrefix.length() + 1);
                    }
                }
            } else if (countryPrefix != null && cleanPhoneNo.substring(0, 2).equals("00")) {
                if (cleanPhoneNo.length() > countryPrefix.length() + 1) {
                    // For '00451234' the code is read after the two zeros: substring(2, 4) is
                    // '45', so '1234' is returned.
                    String countryCode = cleanPhoneNo.substring(2, countryPrefix.length() + 2);

                    if (countryCode.equals(countryPrefix)) {
                        return cleanPhoneNo.substring(countryPrefix.length() + 2);
                    }
                }
            } else if (cleanPhoneNo.charAt(0) == '(') {
                if (cleanPhoneNo.contains(")")) {
                    int closePar = cleanPhoneNo.indexOf(')');
                    if (cleanPhoneNo.length() > closePar) {
                        // This branch matches with contains on the text before ')', so for
                        // '(45)1234' codes 4, 5 and 45 all match and the first in map order wins;
                        // the result is always the text after ')', here '1234'.
                        String countryCode = cleanPhoneNo.substring(0, closePar);

                        if (countryCode.contains(countryPrefix)) {
                            return cleanPhoneNo.substring(closePar + 1);
                        }
                    }
                }
            }


        }

        return null;
    }

    /**
     * Builds 23 - lengthKey * 9 bytes from encodedBytes: the first is startKey * 6 + 97 and each
     * next one adds the following table entry minus 8, reading from index 26 - offset * 22; new
     * String(bytes, 0) gives each char a zero high byte.
     */
    private static String decodeString(int lengthKey, byte offset, int startKey) {
        int value = startKey * 6 + 97;
        byte[] data = encodedBytes;
        int index = 25 - offset * 22;
        int length = 23 - lengthKey * 9;
        byte[] out = new byte[length];
        int pos;
        if (data == null) {
            pos = 0;
            value = index + value - 8;
        } else {
            pos = 0;
        }
        while (true) {
            int next = pos + 1;
            out[pos] = (byte) value;
            if (next == length) {
                return new String(out, 0);
            }
            index++;
            byte delta = data[index];
            pos = next;
            value = value + delta - 8;
        }
    }

    /**
     * Run from the static initializer, so decodeString always finds the table filled.
     */
    private static void initEncodedBytes() {
        encodedBytes = new byte[]{105, 64, -31, 125, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29,
                52, 7, 14, -7, 27, 4, 6, 23, -28, 25, 10, 16, -2, 14, 6, -15, 27, 20, 0};
        encodingSeed = 208;
    }

    /**
     * Throws any Throwable unchecked through the erased cast; the return type only lets callers
     * write throw rethrow(e).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
