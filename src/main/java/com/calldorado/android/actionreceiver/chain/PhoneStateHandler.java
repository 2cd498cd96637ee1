/*
 * Turns Android call-state and outgoing-call broadcasts into the start and end of a tracked call,
 * as one link in a chain of intent handlers. handle() sorts each intent into one of four paths: an
 * SMS-triggered aftercall, an inactive path that only sends stats and may check blocking, an
 * outgoing call that records the dialled number, or a phone-state change that goes through
 * handleCallState. handleCallState calls onCallStarted2 on ringing, or on offhook after idle, and
 * onCallEnded on idle. onCallEnded and searchResultReady2 weigh the stored search against the user
 * settings, and generateIntentToActivity launches CallerIdActivity only once the stored call state
 * is idle. previousState, phoneStateData and clientConfig carry state from one broadcast to the
 * next, so the order in which broadcasts arrive decides every branch.
 */
package com.calldorado.android.actionreceiver.chain;

import android.Manifest;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.aftercall.BackgroundWorker;
import app.aftercall.CiaDetector;
import app.aftercall.LocalizedStrings;
import app.aftercall.PhoneStateData;
import app.aftercall.ServerSearchThread;
import app.aftercall.ThreadWorkListener;
import app.aftercall.ThreadWorkResult;
import app.aftercall.ThreadWorkTask;

import com.calldorado.analytics.StatsHelper;
import com.calldorado.analytics.StatsReceiver;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.android.TargetingStore;
import com.calldorado.android.blocking.BlockingHandler;
import com.calldorado.android.contact.ContactApi;
import com.calldorado.android.db.dao.EventDao;
import com.calldorado.android.db.dao.EventModel;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.wic.WICController;
import com.calldorado.data.Address;
import com.calldorado.data.Email;
import com.calldorado.data.Item;
import com.calldorado.data.NoShowItem;
import com.calldorado.data.Phone;
import com.calldorado.data.Search;
import com.calldorado.data.Setting;
import com.calldorado.data.Url;
import com.calldorado.permissions.CalldoradoPermissionHandler;
import com.calldorado.util.CalldoradoUtils;
import com.calldorado.util.InactiveUserHelper;
import com.calldorado.util.PermissionChecker;
import com.calldorado.util.PhoneNumberFormatter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Transition checks compare each new state with previousState held in this instance. The
 * constructor seeds previousState from the shared phoneStateData, so a fresh instance continues
 * from the last stored call state instead of starting from idle.
 */
public class PhoneStateHandler extends IntentHandler {

    /**
     * Byte table read only by decodeString. It is filled by the static initializer, which runs
     * before any method of this class can read it.
     */
    private static byte[] encodedBytes;
    /**
     * Used only after masking with 5, which turns it into the value seed passed to decodeString in
     * the two reflective lookups.
     */
    private static int decodeKey;

    static {
        // Static initializers run in textual order, so the table and decodeKey are set before
        // logTag7 and before any instance or static method runs.
        initEncodedBytes();
    }

    /**
     * Simple class name, used as the log tag and as a prefix of the labels passed to
     * clientConfig.setSearch, so a stored search can be traced back to the step that set it.
     */
    private static final String logTag7 = PhoneStateHandler.class.getSimpleName();
    /**
     * Context that every system service, preference file, broadcast and activity start here goes
     * through; it is the one handed to the constructor.
     */
    private Context context2;
    /**
     * Call state at the end of the last handled transition. The PhoneNumberFormatter checks
     * compare it with the new state to tell new calls, first broadcasts, repeats and hang-ups
     * apart.
     */
    private int previousState;
    /**
     * Set to true in handle() when blocking is on but the main feature cannot run. This class
     * never assigns it false again, so once set it stays set for the life of the instance and
     * stops onCallStarted2 early for incoming calls.
     */
    private boolean blockingNotActivated = false;
    private ClientConfig clientConfig;
    private WICController wicController;
    /**
     * Reloaded from the settings manager near the top of every handle() call. Every private helper
     * reads it, and they are reached only after that reload.
     */
    private Setting currentSetting;
    /**
     * Shared call record taken from the application object: number, direction, timing, and the
     * blocked, completed and recording flags. Because it is shared, values written here outlive
     * this handler and are seen by other code.
     */
    private PhoneStateData phoneStateData;
    /**
     * Receives the normalized number when a call with a valid, non-emergency number starts.
     */
    private TargetingStore appController;

    /**
     * Reads its collaborators through the inherited app field after super(context) returns.
     * previousState is copied from the stored call state, so its value matches what an earlier
     * handler left behind.
     */
    public PhoneStateHandler(Context context) {
        super(context);
        this.context2 = context;
        this.clientConfig = app.getClientConfig();
        this.wicController = app.getWicController();
        phoneStateData = app.getPhoneStateData();
        previousState = phoneStateData.getCallState();
        this.appController = app.getTargetingStore();

    }

    /**
     * Entry point of this chain link. It clears the blocked flag, reloads settings and then takes
     * exactly one path. Only the inactive path, the deactivated outgoing branch and unknown
     * actions pass the intent to nextHandler. Active outgoing calls and every phone-state
     * broadcast stop here.
     */
    @Override
    public final void handle(Intent intent) {
        currentIntent = intent;
        int currentState;
        if (phoneStateData != null) {
            // The block decision is reset for each broadcast, so one from an earlier call cannot
            // suppress this one. Later block checks and the reflective check below decide it
            // again.
            phoneStateData.setBlocked(false);
        }
        CalldoradoUtils.updateState(context2);
        if (Build.VERSION.SDK_INT >= 23) {
            DebugLog.d(logTag7, "CanDrawOverlay=" + PermissionChecker.canDrawOverlay(context2));
        }

        // An intent flagged shouldTriggerAcFromSms skips all state tracking and goes straight to
        // onCallEnded. currentSetting is loaded first because onCallEnded and searchResultReady2
        // read it.
        if (intent.getBooleanExtra("shouldTriggerAcFromSms", false)) {
            DebugLog.d(logTag7, "processIntent()   starting Aftercall after sending a sms");
            currentSetting = app.getSettingsManager().getCurrentSetting();
            onCallEnded();
            return;
        }

        // Prepares the background worker before any call handling. Its recording and contact state
        // is read later in onCallStarted2 and searchResultReady2.
        BackgroundWorker.getInstance(context2).prepare();
        currentSetting = app.getSettingsManager().getCurrentSetting();

        DebugLog.d(logTag7, "isDisabled = " + currentSetting.isAllDisabled()
                + ", isActivated = " + isActive + ", blockActivated = " +
                clientConfig.isBlockActivated());

        boolean isDisabled = currentSetting.isAllDisabled();

        DebugLog.d(logTag7, "Util.isCalldoradoAccepted(context) = " +
                CalldoradoUtils.isCalldoradoAccepted(context2));

        // Marks the case where blocking is switched on but the feature itself cannot run: all
        // settings are disabled, the handler is inactive, or acceptance is missing. These three
        // conditions are the same ones that send control into the inactive path below, so whenever
        // blocking is on and that path is taken, the flag is already true.
        if (clientConfig.isBlockActivated()) {
            if (isDisabled || !isActive) {
                blockingNotActivated = true;
                DebugLog.d(logTag7, "blockingButNotCdoActivated = " + blockingNotActivated);
            } else if (!CalldoradoUtils.isCalldoradoAccepted(context2)) {
                blockingNotActivated = true;
                DebugLog.d(logTag7, "blockingButNotCdoActivated = " + blockingNotActivated);
            }
        }
        StatsHelper.track(context2, "Phone State"); // Regular phone state
        // Inactive path: no overlay, search or aftercall. It still reads the new call state so
        // that each new call sends its stats once. When blocking is on, it may run the block check
        // on the incoming number before handing the intent on.
        if (currentSetting.isAllDisabled() || !isActive || !CalldoradoUtils.isCalldoradoAccepted(context2)) {
            DebugLog.d(logTag7, "cdo deactivated1");
            currentState = PhoneNumberFormatter.getCallState(intent);

            // Fires only for phone-state broadcasts that PhoneNumberFormatter judges to be a new
            // call. Outgoing-call intents that reach this path send no stats and go straight to
            // nextHandler.
            if (PhoneNumberFormatter.isNewCall(this.previousState, currentState)
                    && TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                // A step from idle to ringing or offhook is reported to InactiveUserHelper as a
                // detected call, together with the log tag.
                if (previousState == TelephonyManager.CALL_STATE_IDLE && (currentState ==
                        TelephonyManager.CALL_STATE_RINGING || currentState == TelephonyManager.CALL_STATE_OFFHOOK)) {
                    InactiveUserHelper.onCallDetected(context2, logTag7);
                }
                DebugLog.d(logTag7, "sending noactivation stats");

                StatsReceiver.broadcastStats(context2, "noshow_noactivation", null);
                CalldoradoUtils.sendStat(context2,
                        "noshow_noactivation", CalldoradoUtils.StatsTarget.crashlytics, "");

                // The inactive-user ping goes out only when the settings are all disabled, not
                // when the cause is inactivity or missing acceptance.
                if (isDisabled) {
                    StatsReceiver.broadcastInactiveUserPing(context2);
                }

                DebugLog.d(logTag7, "blockingButNotCdoActivated = " +
                        blockingNotActivated);

                if (blockingNotActivated) {
                    StatsReceiver.broadcastStats(context2, "noshow", null);
                    CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget.crashlytics, "");
                    String number = null;
                    // serverBlockControl 0 turns the check off, 2 forces it, and 1 runs it only
                    // when blocking is activated locally. Any other value matches neither inner
                    // test and so also skips it. For example, a value of 1 with blocking on runs
                    // checkBlock, while 1 with blocking off does not.
                    int serverBlockControl = app.getClientConfig().getServerBlockControl();
                    DebugLog.d(logTag7, "serverBlockControl = " + serverBlockControl);
                    if (serverBlockControl != 0) {
                        if (serverBlockControl == 2 ||
                                (serverBlockControl == 1 &&
                                        app.getClientConfig().isBlockActivated())) {
                            // The number comes from the broadcast's incoming_number extra. If
                            // there are no extras or no number, the block check is skipped without
                            // error.
                            if (intent.getExtras() != null) {
                                number = intent.getExtras().getString("incoming_number");

                            }
                            DebugLog.d(logTag7, "number = " + number);
                            if (number != null) {
                                DebugLog.d(logTag7, "Checking block");
                                BlockingHandler.checkBlock(context2, phoneStateData, number);
                            }
                        }
                    }
                }
            }

            // After the inactive handling the intent always continues down the chain, if a next
            // handler exists.
            if (nextHandler != null) {
                nextHandler.handle(intent);
            }

            return;
        }

        if (Intent.ACTION_NEW_OUTGOING_CALL.equals(intent.getAction())) {
            DebugLog.i(logTag7, "ACTION NEW_OUTGOING_CALL");
            DebugLog.d(logTag7, "Intent extra: " + PhoneNumberFormatter.describeExtras(intent));
            if (!isDisabled && isActive) {
                // EXTRA_PHONE_NUMBER is preferred, and the resultData extra is the fallback when
                // it is null. The chosen value is trimmed before it is stored.
                String phoneNumber = intent.getStringExtra(Intent.EXTRA_PHONE_NUMBER);
                DebugLog.d(logTag7, "Previous saved number: " + phoneStateData.getRawPhoneNumber());
                String resultData = intent.getStringExtra("resultData");
                DebugLog.d(logTag7, "Extra result data: " + resultData);
                if (phoneNumber == null) {
                    phoneNumber = resultData;
                }
                DebugLog.d(logTag7, "EXTRA_PHONE_NUMBER: " + phoneNumber);
                phoneNumber = PhoneNumberFormatter.trimNumber(phoneNumber);
                DebugLog.d(logTag7, "trimmed: " + phoneNumber);

                // Stores the dialled number and marks the call as outgoing. onCallStarted2 later
                // copies this direction flag from its own argument, and the stats and search
                // requests read it.
                phoneStateData.setRawPhoneNumber(phoneNumber);
                phoneStateData.setIncoming(false);
                String lookupResult;
                // Resolves a class and a no-argument method whose names decodeString builds from
                // encodedBytes, then invokes that method with context2 as the receiver. The String
                // it returns is what CiaDetector.isActive inspects, both here and in
                // onCallStarted2.
                try {
                    byte key = (byte) (decodeKey & 5);
                    byte index = (byte) encodedBytes[38];
                    Class<?> type = Class.forName(decodeString(key, index, (byte) (index - 1)));
                    byte index2 = (byte) encodedBytes[38];
                    lookupResult = (String) type.getMethod(decodeString(index2, (byte) (index2 + 1),
                            (byte) -encodedBytes[4]), (Class<?>[]) null).invoke(context2, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw rethrow(cause);
                    }
                    throw rethrow(e);
                }
                // When the detector reports active, a blocked flag left on phoneStateData is
                // cleared, so the outgoing call goes on unblocked.
                if (CiaDetector.isActive(lookupResult)) {
                    DebugLog.i(logTag7, "!!!!!!!!!!!!IN CIAx2!!!!!!!!!!!");
                    if (phoneStateData.isBlocked()) {
                        phoneStateData.setBlocked(false);
                    }
                }
            } else {
                // Reached only if the disabled or inactive state differs from the test above. This
                // branch hands the intent on first and sends the noshow stat pair afterwards, in
                // the reverse order from the inactive path.
                DebugLog.d(logTag7, "cdo deactivated2");
                if (isDisabled) {
                    StatsReceiver.broadcastInactiveUserPing(context2);
                }
                if (nextHandler != null) {
                    nextHandler.handle(intent);
                }
                StatsReceiver.broadcastStats(context2, "noshow", null);
                CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget.crashlytics, "");
                return;
            }
        } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {

            DebugLog.i(logTag7, "ACTION PHONE_STATE");
            DebugLog.d(logTag7, "Intent extra: " + PhoneNumberFormatter.describeExtras(intent));
            // Reads the new call state from the intent. The branches below decide whether it is a
            // first broadcast, a hang-up, a late number or a duplicate.
            currentState = PhoneNumberFormatter.getCallState(intent);

            DebugLog.d(logTag7, "currentState: " + PhoneNumberFormatter.stateToString
                    (currentState));
            // On the first broadcast of a new call, the state is stored and any number left from
            // the previous call is dropped, so the extras below can supply this call's number.
            if (PhoneNumberFormatter.isNewCall(previousState, currentState)) {
                phoneStateData.setCallState(currentState);
                DebugLog.d(logTag7, "First broadcast, resetting phonenumber");
                phoneStateData.setRawPhoneNumber(null);
            }

            String number2 = null;
            DebugLog.d(logTag7, "phoneStateData.getRawPhoneNumber(): " +
                    phoneStateData.getRawPhoneNumber());

            // incoming_number is taken only when no number is stored yet, so a number already
            // known for this call is kept. Once stored, the same rule keeps the first number for
            // any later broadcast of this call.
            if (intent.getExtras() != null && TextUtils.isEmpty(phoneStateData.getRawPhoneNumber())) {
                number2 = intent.getExtras().getString("incoming_number");
            }

            DebugLog.i(logTag7, "Phone number = " + number2);
            if (number2 != null) {
                phoneStateData.setRawPhoneNumber(number2);
            }

            // The branches are tested in order: a first broadcast that already has a number; a
            // move to idle; a repeat of the same non-idle state that now brings a number; any
            // other state change; and otherwise a duplicate that is ignored. For example, ringing
            // without a number goes to the state-change branch, and a second ringing broadcast
            // with the number goes to the repeat branch.
            if (PhoneNumberFormatter.isFirstBroadcast(previousState, currentState) && !TextUtils.isEmpty
                    (phoneStateData.getRawPhoneNumber())) {
                DebugLog.d(logTag7, "Broadcast handling - got the number in the first " +
                        "broadcast");
                phoneStateData.setCallState(currentState);
                handleCallState(currentState);
            } else if (PhoneNumberFormatter.isIdle(previousState, currentState)) {
                DebugLog.d(logTag7, "Broadcast handling - is in idle state");
                phoneStateData.setCallState(currentState);
                handleCallState(currentState);
            } else if (!PhoneNumberFormatter.isStateChanged(previousState, currentState) &&
                    number2 != null && currentState != TelephonyManager.CALL_STATE_IDLE) {
                DebugLog.d(logTag7, "Broadcast handling - second broadcast with " +
                        "number " + phoneStateData.getRawPhoneNumber());
                // The number arrived after onCallStarted2 ran, so the block check runs now with
                // it.
                BlockingHandler.checkBlock(context2, phoneStateData, number2);
                // The normalized raw number is the default. A post-populate number stored on
                // phoneStateData replaces it when that number is non-empty.
                String postPopnumber = PhoneNumberFormatter.normalizeNumber(phoneStateData.getRawPhoneNumber());

                if (!TextUtils.isEmpty(phoneStateData.getPostPopulateNumber())) {
                    postPopnumber = phoneStateData.getPostPopulateNumber();
                }

                // Invalid numbers and emergency numbers for the device's country get no search.
                if (PhoneNumberFormatter.isValidNumber(postPopnumber)) {
                    if (!PhoneNumberFormatter.isEmergencyNumber(CalldoradoApplication.getInstance(context2)
                            .getCountryIso(context2), postPopnumber)) {
                        // With the overlay setting on, a search starts only if the overlay already
                        // exists, and it then shows on that overlay. Without the overlay setting,
                        // the missed-call setting for incoming calls or the no-answer setting for
                        // outgoing calls decides whether a search starts without one.
                        if (currentSetting.isWic()) {
                            if (wicController.isWicCreated()) {
                                startSearchFromPostPopulate(postPopnumber, true);
                            }
                        } else {
                            if (phoneStateData.isIncoming()) {
                                if (currentSetting.isMissedCall()) {
                                    startSearchFromPostPopulate(postPopnumber, false);
                                }
                            } else {
                                if (currentSetting.isNoAnswer()) {
                                    startSearchFromPostPopulate(postPopnumber, false);
                                }
                            }

                        }
                    } else {
                        DebugLog.d(logTag7, "postPopulateTheWic - emergency number!");
                    }
                } else {
                    DebugLog.d(logTag7, "postPopulateTheWic - Valid phonenumber");
                }
            } else if (PhoneNumberFormatter.isStateChanged(previousState, currentState)) {
                DebugLog.d(logTag7, "Broadcast handling - no number in the first broadcast, " +
                        "changing state");
                handleCallState(currentState);
            } else {
                DebugLog.d(logTag7, "Broadcast handling - double broadcast...returning");
            }
            // Phone-state broadcasts end here and are never passed to nextHandler.
            return;
        } else {
            DebugLog.d(logTag7, "Next receiver");

            if (nextHandler != null) {
                nextHandler.handle(intent);
            }
        }
    }

    /**
     * Acts on a state change and only then stores it in previousState, at the end. Every branch
     * therefore still sees the earlier state. The call-state notifier is told first, whatever the
     * new state is.
     */
    private void handleCallState(int currentState) {
        app.getCallStateNotifier().notifyState(context2);
        switch (currentState) {
            case TelephonyManager.CALL_STATE_IDLE:
                DebugLog.d(logTag7, "Destroyed from CALL_STATE_IDLE");
                // Going idle always tears down the in-call overlay before the call is classified.
                wicController.destroy(true, "CALLSTATE IDLE");
                long callHangupTimeInMs = System.currentTimeMillis();
                // Call length runs from the start time set in onCallStarted2 until now. For
                // example, a call started at 10,000 ms that goes idle at 95,000 ms has a length of
                // 85,000 ms.
                long callLengthInMs = callHangupTimeInMs - phoneStateData.getTimeWhenCallWasInitiated();
                if (phoneStateData.isIncoming()) {
                    DebugLog.d(logTag7, "CALL_STATE_IDLE 1");
                    // completed or missed incoming call
                    if (this.previousState == TelephonyManager.CALL_STATE_OFFHOOK) {
                        // completed
                        DebugLog.d(logTag7, "CALL_STATE_IDLE 2");
                        phoneStateData.setCallLength(callLengthInMs);
                        phoneStateData.setCompletedCall(true);
                    } else {
                        DebugLog.d(logTag7, "CALL_STATE_IDLE 3" +
                                "      previousState = " + previousState + ",     " +
                                "callLengthInMs = " + callLengthInMs + ",   phoneNumber=" +
                                phoneStateData.getRawPhoneNumber());
                        // missed
                        phoneStateData.setCompletedCall(false);

                        // An incoming call with no known number that went idle without offhook
                        // still counts as completed when it lasted at least the configured
                        // constant. With a constant of 30,000 ms, a 45,000 ms call counts and a
                        // 20,000 ms call does not.
                        if (TextUtils.isEmpty(phoneStateData.getRawPhoneNumber())) {
                            DebugLog.d(logTag7, "CALL_STATE_IDLE 3 number is " +
                                    "null or empty");
                            phoneStateData.setCallLength(callLengthInMs);
                            if (callLengthInMs >= clientConfig.getCompletedCallTimeConstantMs()) {
                                phoneStateData.setCompletedCall(true);
                            }
                        }
                    }
                } else {
                    DebugLog.d(logTag7, "CALL_STATE_IDLE 4");
                    // completed or missed outgoing call
                    if (this.previousState == TelephonyManager.CALL_STATE_OFFHOOK) {
                        DebugLog.d(logTag7, "CALL_STATE_IDLE 5");
                        // completed
                        phoneStateData.setCallLength(callLengthInMs);
                        phoneStateData.setCompletedCall(callLengthInMs > clientConfig
                                .getCompletedCallTimeConstantMs());
                    }
                }

                // Used only for the log message below. It prints millisecond values, including
                // durations, as HH:mm:ss.SSS clock times.
                SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss" +
                        ".SSS", Locale.US);
                String callSummary = "";
                if (phoneStateData.isIncoming()) {
                    String reason = phoneStateData.isCompletedCall() ? "call was " +
                            "picked up" : "call was refused";
                    callSummary = "incoming completed call: " + phoneStateData.isCompletedCall() +
                            " because " + reason;
                } else {
                    callSummary = "outgoing completed call: " + phoneStateData.isCompletedCall() +
                            " because " + formatter.format(callLengthInMs) +
                            " > " +
                            formatter.format(clientConfig.getCompletedCallTimeConstantMs());
                }


                DebugLog.i(logTag7, "PhoneStateData" +
                        ".getTimeWhenCallWasInitiated(): " + formatter.format
                        (phoneStateData.getTimeWhenCallWasInitiated()) + '\n' + "PhoneStateReceiver " +
                        "callHangupTimeInMs: " + formatter.format(callHangupTimeInMs) +
                        '\n' + "clientConfig" +
                        ".getCompletedCallTimeConstantMs(): " +
                        formatter.format(clientConfig.getCompletedCallTimeConstantMs()) + '\n' + "CallLength" +
                        " without reading the log: " +
                        formatter.format(callLengthInMs) + '\n' + callSummary);

                // The minimum is given in seconds and scaled to milliseconds. With 5 seconds the
                // threshold is 5,000 ms, so only calls longer than that are stored as phone-call
                // events.
                if (callLengthInMs > (clientConfig.getEventMinCallSeconds() * 1000)) {
                    insertPhoneCallEvent(phoneStateData.getRawPhoneNumber());
                }

                DebugLog.d(logTag7, "CALL_STATE_IDLE 6 previousState=" +
                        previousState + ", state=" + currentState);

                // previousState and the stored call state are set to idle before onCallEnded.
                // generateIntentToActivity launches only when the application's stored call state
                // is idle.
                previousState = currentState;
                phoneStateData.setCallState(currentState);
                onCallEnded();
                break;
            case TelephonyManager.CALL_STATE_OFFHOOK:
                DebugLog.d(logTag7, "CALL_STATE_OFFHOOK 1");
                // Offhook straight from idle starts an outgoing call. Offhook from any other
                // state, such as ringing, only reopens the overlay, and only when both the
                // offhook-overlay option and the overlay setting are on.
                if (this.previousState == TelephonyManager.CALL_STATE_IDLE) {
                    onCallStarted2(false);
                } else if (CalldoradoUtils.isWicOnOffhookEnabled(context2)
                        && app.getSettingsManager().getCurrentSetting().isWic()) {

                    wicController.startActivityWic(true, app);
                }
                break;
            case TelephonyManager.CALL_STATE_RINGING:
                DebugLog.d(logTag7, "CALL_STATE_RINGING 1");
                // Ringing always starts an incoming call session, whatever the previous state was.
                onCallStarted2(true);
                break;
        }
        previousState = currentState;
    }

    /**
     * Ends the call session. It stamps the end time, stops recording and the overlay, and returns
     * early for emergency or blocked numbers. Otherwise it chooses between the stored search, a
     * new lookup, or opening the aftercall at once.
     */
    private void onCallEnded() {
        DebugLog.d(logTag7, " call ended");
        {
            final Context context = context2;
            // The end time goes to the investigation_prefs file, next to the start time written by
            // onCallStarted2 and the keys written by recordInvestigationTime.
            context.getSharedPreferences("investigation_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putLong("INVESTIGATION_KEY_LATEST_CALL_END", System.currentTimeMillis())
                    .apply();
        }
        phoneStateData.setCallEndTime(System.currentTimeMillis());
        DebugLog.d(logTag7, "blocked " + phoneStateData.isBlocked());


        StatsReceiver.broadCastIdleEnd(context2);


        wicController.endRecording();
        wicController.destroy(true, "CALLSTATE onCallEnded");
        final String number = phoneStateData.getRawPhoneNumber();
        DebugLog.d(logTag7, "PhoneStateData" +
                ".phoneNumber: : " + number);
        // Emergency numbers never get an aftercall. The number-blocked flag is set, and both the
        // noshow and noshow_emergency stats are sent.
        if (PhoneNumberFormatter.isEmergencyNumber(CalldoradoApplication.getInstance(context2).getCountryIso
                (context2), number)) {
            DebugLog.w(logTag7, "Emergency number detected...returning");
            app.getClientConfig().setNumberBlocked(true);
            StatsReceiver.broadcastStats(context2, "noshow", null);
            CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget.crashlytics, "");
            StatsReceiver.broadcastStats(context2, "noshow_emergency", null);
            CalldoradoUtils.sendStat(context2,
                    "noshow_emergency", CalldoradoUtils.StatsTarget.crashlytics, "");
            return;
        }
        // The blocked flag is consumed here: it is cleared before returning, so it suppresses only
        // this one call end.
        if (clientConfig.isNumberBlocked()) {
            DebugLog.d(logTag7, "Number is blocked in phoneStateData...returning");
            clientConfig.setNumberBlocked(false);
            StatsReceiver.broadcastStats(context2, "noshow", null);
            CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget.crashlytics, "");
            StatsReceiver.broadcastStats(context2, "noshow_blocked", null);
            CalldoradoUtils.sendStat(context2,
                    "noshow_blocked", CalldoradoUtils.StatsTarget.crashlytics, "");
            return;
        }
        // Recording is switched off both on the shared call record and on the background worker,
        // so the two stay in step.
        if (phoneStateData.isRecording()) {
            phoneStateData.setRecording(false);
            BackgroundWorker.getInstance(context2).setRecording(false);
        }


        StatsReceiver.broadcastStats(context2, "phone_calls", null);
        CalldoradoUtils.sendStat(context2, "phone_calls", CalldoradoUtils.StatsTarget.crashlytics, "");

        // With search-on-end and contact lookup both on, contacts use the stored search, or an
        // empty one when there is no number. Non-contacts clear the stored search, schedule a
        // lookup 7,000 ms later and try to open the aftercall at once.
        if (clientConfig.isSearchOnCallEnd() && clientConfig.isContactLookupEnabled()) {
            boolean isInContact = (ContactApi.getApi().getContact(context2,
                    number) != null);
            if (isInContact) {
                DebugLog.d(logTag7, "Search contact");
                Search search = clientConfig.getSearch();
                if (search == null) {
                    // For a contact without a stored search: with no number, an empty search goes
                    // through the settings checks; with a number, the aftercall is launched
                    // directly.
                    if (TextUtils.isEmpty(phoneStateData.getRawPhoneNumber())) {
                        DebugLog.d(logTag7, "Search no number");
                        searchResultReady2(Search.createEmpty());
                    } else {
                        generateIntentToActivity("onCallEndedCommFailure");
                    }
                } else {
                    searchResultReady2(search);
                }
            } else {
                clientConfig.setSearch(null, logTag7 + " 1");
                // new Handler() binds to the current thread's Looper, so this path needs a thread
                // that has one. The lookup runs 7 seconds after the call ended.
                new Handler().postDelayed(() -> {
                    showAftercall(number);
                }, 7000);
                generateIntentToActivity("onCallEndedBeforeResponse");
            }
        } else {
            // enabled is cleared at every call start. If it is set again by the time the call
            // ends, the aftercall opens straight away without looking at the stored search.
            if (enabled) {
                DebugLog.d(logTag7, "Search active ");
                generateIntentToActivity("onCallEndedBeforeResponse");
            } else {
                DebugLog.d(logTag7, "Search received");
                Search search = clientConfig.getSearch();
                if (search == null) {
                    DebugLog.d(logTag7, "Search is null");
                    // With no stored search, a contact seen during the call opens the aftercall
                    // only if contacts are enabled in the settings. A call with no contact sends
                    // an empty search through searchResultReady2.
                    if (ContactApi.getApi().getHasContactBeenSet()) {
                        if (currentSetting.isContactEnabled()) {
                            generateIntentToActivity("onCallEndedContactsEnabled");
                        } else {
                            DebugLog.d(logTag7,
                                    "onCallEnded: Contacts disabled...not starting aftercall");
                        }
                    } else {
                        DebugLog.d(logTag7, "Search is not a contact");
                        searchResultReady2(Search.createEmpty());
                    }
                } else {
                    searchResultReady2(search);
                }
            }
        }
        DebugLog.d(logTag7, "onCallEnded: " + phoneStateData.toString());

    }

    /**
     * Sends a search request for the number. The direction flag passed is true for outgoing calls.
     */
    private void showAftercall(String phoneNumber) {
        SearchIntentHandler.sendSearchRequest(context2, phoneNumber, !phoneStateData.isIncoming());
    }

    /**
     * Stores the current time under the given key in investigation_prefs. apply() updates the
     * in-memory preferences at once and writes to disk later.
     */
    public static void recordInvestigationTime(final Context context, final String
            investigationKeyLaterAftercallStarted) {
        context.getSharedPreferences("investigation_prefs", Context.MODE_PRIVATE)
                .edit()
                .putLong(investigationKeyLaterAftercallStarted, System.currentTimeMillis())
                .apply();
    }

    /**
     * Starts a call session. It resets per-call state, starts a call-log lookup, runs the block
     * check for incoming calls, starts ad loading, and then either requests a referral when setup
     * is not finished or builds the overlay for the number. The reset must come first, because the
     * later steps test the cleared search and number fields.
     */
    private void onCallStarted2(final boolean isIncoming) {
        DebugLog.d(logTag7, "onCallStarted()    isIncoming = " + isIncoming);
        com.calldorado.android.ad.AdFlags.callStarted = true;
        {
            final Context context = context2;
            context.getSharedPreferences("investigation_prefs", Context.MODE_PRIVATE)
                    .edit()
                    .putLong("INVESTIGATION_KEY_LATEST_CALL_START", System.currentTimeMillis())
                    .apply();
        }
        // Overlay stats are turned off at each call start in the default shared preferences.
        PreferenceManager.getDefaultSharedPreferences(context2).edit().putBoolean
                ("enableWicStats", false).apply();
        // Start time that handleCallState later subtracts from the hang-up time to get the call
        // length.
        phoneStateData.setTimeWhenCallWasInitiated(System.currentTimeMillis());
        StatsReceiver.broadCastRinging(context2);
        clientConfig.setCallStartTime(System.currentTimeMillis());
        // Clears the call counter, the stored search, the lookup number, the call length and the
        // search-received flag. Results from the previous call therefore cannot satisfy the
        // getSearch() == null tests below.
        clientConfig.setCallCounter(0);
        clientConfig.setSearch(null, logTag7 + " 2");
        phoneStateData.setLookupNumber(null);
        phoneStateData.setCallLength(0L);
        clientConfig.setSearchReceived(false);
        clientConfig.setLastCallTime(System.currentTimeMillis());
        // The inherited flag is cleared so that onCallEnded and the overlay status step below
        // treat a search as not yet active unless something sets it during this call.
        enabled = false;
        ContactApi.getApi().setContact(null, false, logTag7);
        phoneStateData.setIncoming(isIncoming);
        app.setCallHandled(false);


        // The call-log lookup runs only with READ_CALL_LOG permission. Its callback fills in the
        // number only if none is known by then, so a number from the broadcast is kept.
        if (PermissionChecker.hasPermission(context2, Manifest.permission.READ_CALL_LOG)) {
            BackgroundWorker.getInstance(context2).execute(new ThreadWorkTask(new ThreadWorkListener() {
                @Override
                public void onThreadWorkFinished(Object o) {
                    DebugLog.d(logTag7, "onThreadWorkFinished()");
                    if (o instanceof ThreadWorkResult) {
                        ThreadWorkResult twresult = (ThreadWorkResult) o;
                        String number = twresult.getNumber();
                        twresult.getName();
                        twresult.getType();
                        twresult.getDate();

                        DebugLog.d(logTag7, "number = " + number);
                        if (!TextUtils.isEmpty(number)) {
                            number = PhoneNumberFormatter.trimNumber(number);
                            number = PhoneNumberFormatter.normalizeNumber(number);
                            DebugLog.d(logTag7, "number normalized and trimmed = " + number);
                            if (!TextUtils.isEmpty(number) && TextUtils.isEmpty(phoneStateData
                                    .getRawPhoneNumber())) {
                                // The plus sign is removed, and the rest must be all digits with a
                                // positive value. For example, "+123456" becomes "123456" and
                                // passes, while "0000" has signum 0 and is logged as a hidden
                                // number.
                                String formattedNumber = number;
                                formattedNumber = formattedNumber.replace("+", "");
                                if (TextUtils.isDigitsOnly(formattedNumber) && Math.signum(Long
                                        .valueOf(formattedNumber)) == 1) {
                                    DebugLog.d(logTag7, "onThreadWorkFinished: Math.signum" +
                                            "(Long" + ".valueOf(number) = " +
                                            Math.signum(Long.valueOf(formattedNumber)));
                                    DebugLog.d(logTag7, "Doing post-search with " +
                                            number);


                                    phoneStateData.setRawPhoneNumber(number);
                                    boolean isInContact = (ContactApi.getApi().getContact
                                            (context2, number) != null);
                                    // A number found in contacts gets a locally built search that
                                    // is stored and announced at once. Any other number goes to a
                                    // server search with the call's direction.
                                    if (isInContact) {
                                        Search search = Search.fromContact(context2, number,
                                                number, false);
                                        clientConfig.setSearch(search, logTag7
                                                + " 3");
                                        Search.notifySearchReady(context2);
                                    } else {
                                        SearchIntentHandler.sendSearchRequest(context2,
                                                number, !phoneStateData
                                                        .isIncoming());
                                    }
                                } else {
                                    DebugLog.w(logTag7, "onThreadWorkFinished: number is " +
                                            "hidden");
                                }
                            }
                        }

                    } else {
                        DebugLog.d(logTag7, "onThreadWorkFinished: number invalid!");
                    }
                }
            }));
        }

        // Block checks run only for incoming calls, using whatever number is known at ring time,
        // which may be empty.
        if (isIncoming) {

            final String phoneNumber = phoneStateData.getRawPhoneNumber();

            String lookupResult;
            try {
                byte key = (byte) (decodeKey & 5);
                byte index = (byte) encodedBytes[38];
                Class<?> type = Class.forName(decodeString(key, index, (byte) (index - 1)));
                byte index2 = (byte) encodedBytes[38];
                lookupResult = (String) type.getMethod(decodeString(index2, (byte) (index2 + 1),
                        (byte) -encodedBytes[4]), (Class<?>[]) null).invoke(context2, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            // When the detector is active, the block check always runs. Otherwise
            // serverBlockControl applies the same 0/1/2 rule as in handle().
            if (CiaDetector.isActive(lookupResult)) {
                DebugLog.d(logTag7, "CIA activated");
                BlockingHandler.checkBlock(context2, phoneStateData, phoneNumber);
            } else {
                int serverBlockControl = clientConfig.getServerBlockControl();
                if (serverBlockControl != 0) {
                    if (serverBlockControl == 2 ||
                            (serverBlockControl == 1 &&
                                    clientConfig.isBlockActivated())) {
                        DebugLog.d(logTag7, "Checking block");
                        BlockingHandler.checkBlock(context2, phoneStateData, phoneNumber);
                    }
                }
            }
            // For an incoming call while blocking is on but the feature is off, the method stops
            // after the block check, with no ad loading, overlay, search or first-call stat.
            if (blockingNotActivated) {
                StatsReceiver.broadCastNoShow(context2, "noshow_blocked");
                CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget.crashlytics, "");
                return;
            }
        }

        // Ads load only for calls not blocked. On Android Q and later the service also needs
        // overlay permission.
        if (!phoneStateData.isBlocked()) {
            DebugLog.d(logTag7, "AdLoadingService, call not blocked");
            boolean startForegroundService = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                startForegroundService = Settings.canDrawOverlays(context2);
                DebugLog.d(logTag7, "AdLoadingService, startForegroundService = " + startForegroundService);
            }
            if (startForegroundService) {
                CalldoradoApplication.startAdLoadingService(context2, "START_CALL_INTENT");
            }
        }


        // Search threads still held in helper from earlier work are cleared before this call
        // starts new ones.
        if (!helper.isEmpty()) {
            DebugLog.i(logTag7, "Emptying pool containing = " +
                    helper.describe());
            helper.removeAll(helper);
        }
        // && binds tighter than ||, so the referral path runs when the client id is non-null and
        // equals "0", or whenever the handshake is not done. On that path no overlay or search is
        // started for this call.
        if (app.getClientConfig().getClid() != null && "0".compareTo(app.getClientConfig().getClid()) == 0 ||
                !app.getClientConfig().isHandshakeDone()) {
            DebugLog.d(logTag7, " Clid = "
                    + app.getClientConfig().getClid() + ", handshake = " + app.getClientConfig().isHandshakeDone());
            CalldoradoUtils.requestReferral(context2, new CalldoradoUtils.ReferralCallback() {
                @Override
                public void onReferralResponse(String referrerResponse) {
                    CalldoradoPermissionHandler.startInitService(context2, logTag7);
                }
            });
        } else {
            // The number is normalized for the validity, emergency and contact checks. The raw
            // form is kept for display and recording.
            String postPopnumber = PhoneNumberFormatter.normalizeNumber(phoneStateData.getRawPhoneNumber());
            if (PhoneNumberFormatter.isValidNumber(postPopnumber)) {
                if (!PhoneNumberFormatter.isEmergencyNumber(CalldoradoApplication.getInstance(context2)
                        .getCountryIso(context2), postPopnumber)) {
                    DebugLog.d(logTag7, " Phonenumber is valid " + postPopnumber);

                    boolean isInContact = (ContactApi.getApi().getContact(context2,
                            postPopnumber) != null);
                    // A non-contact gets a demo reply 1,500 ms later in demo mode, and otherwise a
                    // server search, but only if no search is stored yet.
                    if (!isInContact) {
                        if (clientConfig.isDemoMode()) {
                            // Creating fake search
                            new Handler().postDelayed(() -> {
                                sendDemoSearch();
                            }, 1500);
                        } else {
                            DebugLog.d(logTag7, "Started call generate search");
                            if (clientConfig.getSearch() == null) {
                                SearchIntentHandler.sendSearchRequest(context2,
                                        postPopnumber, !phoneStateData.isIncoming());
                            }
                        }
                    }
                    // The targeting store receives the normalized number, whether or not it is a
                    // contact.
                    appController.setPhoneNumber(postPopnumber);
                    boolean isWic = currentSetting.isWic();
                    boolean wicInContacts = currentSetting.isWicInContacts();
                    BackgroundWorker backgroundWorker =
                            BackgroundWorker.getInstance(context2);
                    if (isInContact) {
                        Search search = Search.fromContact(context2, postPopnumber,
                                phoneStateData.getRawPhoneNumber(), false);
                        // The first contact item's first phone is overwritten with the raw number
                        // as received, so the search carries the call's own form of the number.
                        if (Search.hasItems(search) && search.getItems().get(0).isFromContacts()) {
                            search.getItems().get(0).getPhones().get(0).setNumber(phoneStateData
                                    .getRawPhoneNumber());
                        }
                        if (search != null) {
                            DebugLog.i(logTag7, "onCallStarted search = " +
                                    search.toString());
                        }
                        // For contacts the overlay is built only when the overlay-in-contacts
                        // setting is on. Recording data is attached first when recording is both
                        // enabled and supported.
                        if (wicInContacts) {
                            if (backgroundWorker.isRecordingEnabled() && backgroundWorker.isRecordingSupported()) {
                                DebugLog.d(logTag7, "Setting data for Call " +
                                        "recording feature, 1: phone = " + phoneStateData
                                        .getRawPhoneNumber());
                                wicController.setCallRecordingData(phoneStateData.getRawPhoneNumber());
                            }
                            DebugLog.d(logTag7, "Creating WIC contact");
                            DebugLog.d(logTag7, "onCallStarted: keyguard on "
                                    + isKeyguardLocked2() + ", interactive=" + isInteractive() + ", " +
                                    "interactive+nokeyguard " + isUnlockedInteractive());
                            wicController.create(context2, isIncoming, backgroundWorker.getRecordingState(),
                                    backgroundWorker.isRecordingSupported());
                            wicController.setWICReply(search);
                            wicController.setWICVisible();
                            wicController.startWICTimer();
                        }
                        // The contact search is stored only if nothing has stored one yet, so an
                        // earlier result is kept.
                        if (clientConfig.getSearch() == null) {
                            clientConfig.setSearch(search, logTag7 + " 4");

                        }
                    } else {
                        // Not in contacts
                        if (isWic) {
                            if (backgroundWorker.isRecordingEnabled() && backgroundWorker.isRecordingSupported()) {
                                DebugLog.d(logTag7, "Setting data for Call " +
                                        "recording feature, 2: phone = " + postPopnumber);
                                wicController.setCallRecordingData(phoneStateData.getRawPhoneNumber());
                            }
                            DebugLog.d(logTag7, "Creating WIC non contact");
                            DebugLog.d(logTag7, "onCallStarted: keyguard on "
                                    + isKeyguardLocked2() + ", interactive=" + isInteractive() +
                                    ", interactive+nokeyguard " + isUnlockedInteractive());
                            wicController.create(context2, isIncoming, backgroundWorker.getRecordingState(),
                                    backgroundWorker.isRecordingSupported());
                            // When a search is already active, the overlay status shows the number
                            // in both fields.
                            if (enabled) {
                                wicController.setStatus(postPopnumber, postPopnumber);
                            }
                            try {
                                // The worker holds searchLock while it checks the call state. If
                                // the call is still active it posts setSearchOnWic to the main
                                // looper, because overlay views are updated there.
                                ServerSearchThread tread = new ServerSearchThread
                                        ("showServerSearchOnWic") {
                                    @Override
                                    protected void runTask() {
                                        DebugLog.i(logTag7, getThreadName() +
                                                " runner threadpool = " + helper.describe
                                                ());
                                        synchronized (searchLock) {
                                            if (phoneStateData.getCallState() != (TelephonyManager.CALL_STATE_IDLE)) {
                                                Handler handler = new Handler(context2
                                                        .getMainLooper());
                                                handler.post(() -> {
                                                    setSearchOnWic();
                                                });
                                            } else {
                                                DebugLog.d(logTag7, "Not setting" +
                                                        " serverresponse on WIC since the phonestate is now IDLE");
                                            }
                                        }

                                        // The thread removes itself from helper both when it
                                        // finishes and when it is interrupted, so the pool only
                                        // holds threads that are still pending.
                                        helper.remove(this);
                                    }

                                    @Override
                                    protected void onInterrupted() {
                                        DebugLog.i(logTag7, getThreadName() +
                                                " interrupter threadpool = " + helper.describe
                                                ());
                                        helper.remove(this);
                                    }
                                };
                                helper.add(tread);
                                tread.start();
                            } catch (OutOfMemoryError e) {
                                e.printStackTrace();
                                DebugLog.w(logTag7,
                                        "Exception e = " + e.getMessage());
                            }
                        } else {
                            DebugLog.w(logTag7, "!!! Wic is disabled in ScreenConfig !!!");
                        }
                    }
                } else {
                    DebugLog.d(logTag7, "Emergenzy number. " +
                            "Number is = " + postPopnumber);
                }
            } else {
                // Hidden or invalid numbers still get an overlay, filled with an empty search and
                // shown at once with its timer started.
                DebugLog.d(logTag7, "Not valid number. " +
                        "Number is = " + postPopnumber);
                BackgroundWorker backgroundWorker = BackgroundWorker.getInstance(context2);
                if (backgroundWorker.isRecordingEnabled() && backgroundWorker.isRecordingSupported()) {
                    DebugLog.d(logTag7, "Setting data for Call " +
                            "recording feature, 1: phone = " + phoneStateData.getRawPhoneNumber());
                    wicController.setCallRecordingData(phoneStateData.getRawPhoneNumber());
                }
                DebugLog.d(logTag7, "Creating WIC for hidden, or no-number");
                DebugLog.d(logTag7, "onCallStarted: keyguard on " +
                        isKeyguardLocked2() + ", interactive=" + isInteractive() +
                        ", interactive+nokeyguard " + isUnlockedInteractive());
                wicController.create(context2, isIncoming, backgroundWorker.getRecordingState(),
                        backgroundWorker.isRecordingSupported());
                wicController.setWICReply(Search.createEmpty());
                wicController.setWICVisible();
                wicController.startWICTimer();
            }

        }


        DebugLog.d(logTag7, "onCallStarted: " + phoneStateData.toString());
        // The first-call stat is sent once, and its flag is marked done before the broadcast.
        if (clientConfig.isFirstTimeCall()) {
            clientConfig.setFirstTimeCallDone();
            StatsReceiver.broadcastStats(context2, "first_time_phone_call", null);
        }
    }

    /**
     * Builds a fixed one-item business search and delivers it both to the overlay and through
     * CommEndReceiver.processReply2, as if a server reply had arrived. It runs only in demo mode,
     * 1,500 ms after the call starts.
     */
    private void sendDemoSearch() {

        CommEndReceiver commEndReceiver = new CommEndReceiver(context2);
        Search demo = Search.createEmpty();
        demo.setResponseCode(0);
        Item demoitem = new Item();
        demoitem.setId("0");
        demoitem.setType("business");
        demoitem.setSource("de-dastelefonbuch");
        demoitem.setDefaults();
        demoitem.setBusiness(true);
        demoitem.setName("Demo Pizza");
        demoitem.setVerified(true);

        ArrayList<Url> buseUrl = new ArrayList<>();
        Url url = new Url();
        url.setUrl("www.demo-restaurant.example");
        buseUrl.add(url);
        demoitem.setUrls(buseUrl);

        ArrayList<String> businessCategories = new ArrayList<>();
        businessCategories.add("Pizza");
        demoitem.setCategories(businessCategories);

        ArrayList<Address> addresses = new ArrayList<>();
        Address address = new Address();
        address.setCity("Berlin");
        address.setStreet("Examplestr.");
        address.setStreetNumber("1");
        address.setZip("10000");
        address.setCountry("Germany");
        address.setCountryCode("de");
        addresses.add(address);
        demoitem.setAddresses(addresses);

        ArrayList<Phone> phones = new ArrayList<>();
        Phone phone = new Phone();
        phone.setNumber("1111");
        phone.setType("business");
        phones.add(phone);
        demoitem.setPhones(phones);

        ArrayList<Email> emails = new ArrayList<>();
        Email email = new Email();
        email.setEmail("info@demo-restaurant.example");
        email.setType("unknown");
        emails.add(email);
        demoitem.setEmails(emails);

        ArrayList<Item> demoitems = new ArrayList<>();
        demoitems.add(demoitem);
        demo.setItems(demoitems);

        // Setting localStatus
        if (wicController != null) {
            wicController.setWICReply(demo);
        }
        List<Object> reply = new ArrayList<>();
        reply.add(demo);
        // The demo search is passed as the only element of the reply list. The first argument is
        // null and the intent is empty.
        commEndReceiver.processReply2(null, reply, new Intent());
        DebugLog.d(logTag7, "BROADCASTING DEMO RESPONSE");
    }

    /**
     * Fills in the overlay once the number arrives after call start. Contacts get a local search,
     * shown on the overlay only when allowed, and the overlay is destroyed otherwise. Non-contacts
     * may get a status line and a background overlay update, and a server search starts when none
     * is stored.
     */
    private void startSearchFromPostPopulate(String phoneNumber,
                                             boolean showWic) {
        boolean isInContact = ContactApi.getApi().getContact(context2, phoneNumber) != null;
        if (isInContact) {
            DebugLog.d(logTag7, "startSearchFromPostPopulate: is contact!");
            if (currentSetting.isWicInContacts()) {
                DebugLog.d(logTag7, "postPopulateTheWic - setting " +
                        "contact details on WIC");
                Search search = Search.fromContact(context2, phoneNumber,
                        phoneStateData.getRawPhoneNumber(), false);
                wicController.setWICReply(search);
            } else {
                DebugLog.d(logTag7, "postPopulateTheWic - WIC not enabled " +
                        "for contacts, destroying it if it exists");
                wicController.destroy(true, logTag7 +
                        " postPopulateTheWic()");
            }
            // The contact search is stored and announced only if no search exists yet. Otherwise
            // the earlier one stays in place.
            if (clientConfig.getSearch() == null) {
                DebugLog.d(logTag7, "startSearchFromPostPopulate: setting " +
                        "contact search");
                Search search = Search.fromContact(context2, phoneNumber,
                        phoneStateData.getRawPhoneNumber(), false);
                clientConfig.setSearch(search, logTag7 + " 4");
                Search.notifySearchReady(context2);
            } else {
                DebugLog.d(logTag7, "startSearchFromPostPopulate: contact " +
                        "search already set");
            }
        } else {
            DebugLog.d(logTag7, "startSearchFromPostPopulate -" +
                    " generate search broadcast. With WIC = " + showWic);
            // The status line, recording data and background update are used only when the caller
            // asked for the overlay. Without it, only the server search below may start.
            if (showWic) {
                wicController.setStatus(phoneNumber, phoneNumber);
                BackgroundWorker backgroundWorker = BackgroundWorker.getInstance(context2);
                if (backgroundWorker.isRecordingEnabled() && backgroundWorker.isRecordingSupported()) {
                    DebugLog.d(logTag7, "postPopulateTheWic - setting data for Call " +
                            "recording feature");
                    wicController.setCallRecordingData(phoneStateData.getRawPhoneNumber());
                }
                try {
                    ServerSearchThread tread = new ServerSearchThread
                            ("showServerSearchOnWicFromPostSearch") {
                        @Override
                        protected void runTask() {
                            DebugLog.i(logTag7, getThreadName() +
                                    " runner threadpool = " + helper.describe());
                            synchronized (searchLock) {
                                if (phoneStateData.getCallState() != (TelephonyManager.CALL_STATE_IDLE)) {
                                    Handler handler = new Handler
                                            (context2.getMainLooper());
                                    handler.post(() -> {
                                        setSearchOnWic();
                                    });
                                } else {
                                    DebugLog.d(logTag7, "Not setting" +
                                            " serverresponse on WIC since the phonestate is now IDLE");
                                }
                            }


                            helper.remove(this);
                        }

                        @Override
                        protected void onInterrupted() {
                            DebugLog.i(logTag7, getThreadName() +
                                    " interrupter threadpool = " + helper.describe());
                            helper.remove(this);
                        }
                    };
                    helper.add(tread);
                    tread.start();
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                    DebugLog.w(logTag7,
                            "Exception e = " + e.getMessage());
                }
            }
            if (clientConfig.getSearch() == null) {
                DebugLog.d(logTag7, "startSearchFromPostPopulate: cfg search" +
                        " is null");
                SearchIntentHandler.sendSearchRequest(context2,
                        phoneNumber, !phoneStateData.isIncoming());
            } else {
                DebugLog.d(logTag7, "startSearchFromPostPopulate: cfg search" +
                        " is NOT null");
            }

        }
    }


    /**
     * Does nothing when no search is stored. A search with no first item shows the localized
     * no-result status with the raw number; otherwise the full reply is shown. In both cases the
     * overlay is then made visible and its timer starts.
     */
    private void setSearchOnWic() {
        Search search = clientConfig.getSearch();
        if (search != null) {
            DebugLog.i(logTag7, "setSearchOnWic search = " + search.toString());
            if (Search.getFirstItem(search) == null) {
                wicController.setStatus(LocalizedStrings.getLocalizedStrings(context2)
                        .noResultStatus, phoneStateData.getRawPhoneNumber());
            } else {
                wicController.setWICReply(search);
            }
            wicController.setWICVisible();
            wicController.startWICTimer();
        }

    }

    /**
     * Returns false, and sends the noshow and noshow_settings stat pairs, when the unknown-caller
     * setting is off or the raw number is in the no-show list. The match ignores case, so an entry
     * stored in different letter case still matches.
     */
    private boolean shouldShowUnknown2() {
        DebugLog.d(logTag7, "shouldShowUnknown()");
        if (currentSetting.isUnknownCaller()) {
            NoShowItem noShowItem = clientConfig.getNoShowItem();
            if (noShowItem != null) {
                for (String number : noShowItem.getNumbers()) {
                    if (number.equalsIgnoreCase(phoneStateData.getRawPhoneNumber())) {
                        DebugLog.w(logTag7, "Not starting activity since the number" +
                                " is in the no-show list...returning");
                        StatsReceiver.broadcastStats(context2, "noshow", null);
                        CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget.crashlytics, "");

                        StatsReceiver.broadcastStats(context2, "noshow_settings", null);
                        CalldoradoUtils.sendStat(context2, "noshow_settings", CalldoradoUtils.StatsTarget.crashlytics, "");

                        return false;
                    }
                }
            }
        } else {
            StatsReceiver.broadcastStats(context2, "noshow", null);
            CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget.crashlytics, "");

            StatsReceiver.broadcastStats(context2, "noshow_settings", null);
            CalldoradoUtils.sendStat(context2, "noshow_settings", CalldoradoUtils.StatsTarget.crashlytics, "");
            return false;
        }
        return true;
    }

    private void startUnknown(final String from, final Search search) {

        DebugLog.d(logTag7, "startUnknown from: " + from);
        // The unknown-caller screen opens either when a search exists, the call is idle and the
        // response code is not 101, or when the raw number is invalid.
        if (shouldShowUnknown2()) {
            if (search != null && phoneStateData.getCallState() == (TelephonyManager.CALL_STATE_IDLE)
                    && search.getResponseCode() != 101) {
                generateIntentToActivity("startUnknown");
            } else if (!PhoneNumberFormatter.isValidNumber(phoneStateData.getRawPhoneNumber())) {
                generateIntentToActivity("startUnknown");
            }
        } else {
            DebugLog.w(logTag7, "Not starting unknown activity...");
        }
    }

    /**
     * Decides from the settings whether the aftercall opens for this search. For a valid number
     * that the server did not mark unknown, it checks completed-call, then contact, then
     * missed-call or no-answer settings. Any other number goes through the unknown-caller path.
     * Each refusal dismisses CallerIdActivity and sends noshow stats.
     */
    private void searchResultReady2(Search search) {
        String number = phoneStateData.getRawPhoneNumber();
        boolean unknownFromServer = search.isUnknownCaller();

        DebugLog.d(logTag7, "unknownCallerFromServer=" + unknownFromServer);
        DebugLog.d(logTag7, "searchResultReady: " + currentSetting.toString());
        // Contact results pass the number and contact type to the background worker before any
        // settings decision.
        if (search.isContact()) {
            String type = search.getContactType();
            BackgroundWorker.getInstance(context2).setContactData(number, type);
        }

        if (!unknownFromServer && PhoneNumberFormatter.isValidNumber(number)) {
            // Completed calls are settled here and return. If completed calls are off, there is no
            // aftercall. Contacts also need the completed-call-in-contacts setting. Non-contacts
            // always open.
            if (phoneStateData.isCompletedCall()) {
                DebugLog.d(logTag7, "searchResultReady()  completed1");
                if (!currentSetting.isCompletedCall()) {
                    DebugLog.d(logTag7, "Not showing AC. Completed call and completed call " +
                            "turned off in settings");
                    CallerIdActivity.dismiss(context2);
                    StatsReceiver.broadcastStats(context2, "noshow_settings",
                            null);
                    CalldoradoUtils.sendStat(context2, "noshow_settings", CalldoradoUtils.StatsTarget
                            .crashlytics, "");
                    StatsReceiver.broadcastStats(context2, "noshow", null);
                    CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget
                            .crashlytics, "");
                } else if (search.isContact()) {
                    DebugLog.d(logTag7, "searchResultReady()  completed5 completed call + contact");
                    if (currentSetting.isCompletedCallInContacts()) {
                        DebugLog.d(logTag7, "searchResultReady()  completed6");
                        generateIntentToActivity("isCurrentCallCompleted");
                    }
                } else {
                    DebugLog.d(logTag7, "searchResultReady()  completed2   not a contact");
                    generateIntentToActivity("isCurrentCallCompleted");
                }
                DebugLog.d(logTag7, "Call completed. Incoming=" +
                        phoneStateData.isIncoming() + ",      " +
                        "currentSetting.isCompletedCallInContacts() = " + currentSetting
                        .isCompletedCallInContacts() + ",       " +
                        "currentSetting.isUnknownCaller() = " + currentSetting
                        .isUnknownCaller());
                return;
            }

            // For an incomplete call, contacts are judged by the in-contacts variants of the
            // missed-call (incoming) and no-answer (outgoing) settings.
            if (search.isContact()) {
                if (phoneStateData.isIncoming() && currentSetting.isMissedCallInContacts()
                        || !phoneStateData.isIncoming() && currentSetting.isNoAnswerInContacts()) {
                    DebugLog.d(logTag7, "Start aftercall from in-complete call with" +
                            " contact\nHere are the params: Incoming=" + phoneStateData
                            .isIncoming() + ", currentSetting.isMissedCallInContacts" +
                            "=" + currentSetting.isMissedCallInContacts() + ", " +
                            "currentSetting.isNoAnswerInContacts=" + currentSetting
                            .isNoAnswerInContacts());
                    generateIntentToActivity("inCompletedCallServerResultReceived");
                } else {
                    DebugLog.w(logTag7, "Not starting activity.\nHere are" +
                            " the params: Incoming=" + phoneStateData.isIncoming() + ", " +
                            "currentSetting.isMissedCallInContacts=" +
                            currentSetting.isMissedCallInContacts() + ", " +
                            "currentSetting.isNoAnswerInContacts=" + currentSetting
                            .isNoAnswerInContacts());
                    CallerIdActivity.dismiss(context2);
                    StatsReceiver.broadCastDontStartActivity(context2);
                    StatsReceiver.broadcastStats(context2, "noshow_settings",
                            null);
                    CalldoradoUtils.sendStat(context2, "noshow_settings", CalldoradoUtils.StatsTarget
                            .crashlytics, "");
                    StatsReceiver.broadcastStats(context2, "noshow", null);
                    CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget
                            .crashlytics, "");
                }
            } else {
                // Non-contacts use the plain missed-call and no-answer settings, chosen by call
                // direction.
                if (phoneStateData.isIncoming() && currentSetting.isMissedCall()
                        || !phoneStateData.isIncoming() && currentSetting.isNoAnswer()) {
                    DebugLog.d(logTag7, "Start aftercall from in-complete call" +
                            " with no contact\nHere are the params: Incoming=" +
                            phoneStateData.isIncoming() + ", currentSetting.isMissedC" +
                            "allInContacts=" + currentSetting.isMissedCall() + ", " +
                            "currentSetting.isNoAnswerInContacts=" + currentSetting
                            .isNoAnswer());
                    generateIntentToActivity("inCompletedCallServerResultReceived");
                } else {
                    DebugLog.w(logTag7, "Not starting activity.\nHere are" +
                            " the params: Incoming=" + phoneStateData.isIncoming() + ", " +
                            "currentSetting.isMissedCallInContacts=" +
                            currentSetting.isMissedCallInContacts() + ", " +
                            "currentSetting.isNoAnswerInContacts=" + currentSetting
                            .isNoAnswerInContacts());
                    CallerIdActivity.dismiss(context2);
                    StatsReceiver.broadCastDontStartActivity(context2);
                    StatsReceiver.broadcastStats(context2, "noshow_settings",
                            null);
                    CalldoradoUtils.sendStat(context2, "noshow_settings", CalldoradoUtils.StatsTarget
                            .crashlytics, "");
                    StatsReceiver.broadcastStats(context2, "noshow", null);
                    CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget
                            .crashlytics, "");
                }
            }
        } else {
            DebugLog.d(logTag7, "Phonenumber is unknown");
            // For an unknown number, a completed call needs both the completed-call and
            // unknown-caller settings, then goes to startUnknown, and returns.
            if (phoneStateData.isCompletedCall()) {
                if (currentSetting.isCompletedCall()) {
                    DebugLog.d(logTag7, "Setting Unknown = " + currentSetting.isUnknownCaller());
                    if (currentSetting.isUnknownCaller()) {
                        DebugLog.d(logTag7, "Unknown is registered      isSettingNoAnswer = " + currentSetting
                                .isNoAnswer() + ",     isCurrentCallCompleted = " + phoneStateData.isCompletedCall());
                        startUnknown("NoResAct onInCompleteCallEnded", search);
                    } else {
                        DebugLog.d(logTag7, "Not showing aftercall due to setting " +
                                "deactivated for unknown caller");
                        CallerIdActivity.dismiss(context2);
                        StatsReceiver.broadcastStats(context2, "noshow_settings", null);
                        CalldoradoUtils.sendStat(context2, "noshow_settings", CalldoradoUtils.StatsTarget
                                .crashlytics, "");
                        StatsReceiver.broadcastStats(context2, "noshow", null);
                        CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget
                                .crashlytics, "");
                    }

                } else {
                    DebugLog.d(logTag7, "Not starting...settings completed off 1");
                    CallerIdActivity.dismiss(context2);
                    StatsReceiver.broadcastStats(context2, "noshow_settings", null);
                    CalldoradoUtils.sendStat(context2, "noshow_settings", CalldoradoUtils.StatsTarget
                            .crashlytics, "");
                    StatsReceiver.broadcastStats(context2, "noshow", null);
                    CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget
                            .crashlytics, "");
                }
                return;
            }

            // Missed or no answer feature
            if (phoneStateData.isIncoming() && currentSetting.isMissedCall()
                    || !phoneStateData.isIncoming() && currentSetting.isNoAnswer()) {
                startUnknown("Starting unknown for incompleted missed or no answer",
                        search);
            } else {
                DebugLog.d(logTag7, "Not starting...settings off 2");
                CallerIdActivity.dismiss(context2);
                StatsReceiver.broadcastStats(context2, "noshow_settings",
                        null);
                CalldoradoUtils.sendStat(context2, "noshow_settings", CalldoradoUtils.StatsTarget
                        .crashlytics, "");
                StatsReceiver.broadcastStats(context2, "noshow", null);
                CalldoradoUtils.sendStat(context2, "noshow", CalldoradoUtils.StatsTarget
                        .crashlytics, "");
            }
        }
    }

    /**
     * The aftercall is held back while clientConfig waits for an SMS (value -1), with the overlay
     * told it was blocked, and is skipped when not initialized. Otherwise the overlay is marked as
     * shown, pending search threads are cleared, and CallerIdActivity starts only when the call
     * state is idle.
     */
    private void generateIntentToActivity(String from) {
        DebugLog.d(logTag7, "************clientConfig.getWaitForSms() = " + clientConfig.getWaitForSms());

        if (clientConfig != null) {

            if (clientConfig.getWaitForSms() == -1) {
                // waiting for the user to send an sms, so the aftercall is held back
                DebugLog.d(logTag7, "halting aftercall for user to send sms");
                if (wicController != null) {
                    wicController.setAcWasBlocked();
                }
                return;
            } else if (!clientConfig.isInitialized()) {
                DebugLog.e(logTag7, "Calldorado not initialized yet ...");
                return;
            }

        }

        DebugLog.d(logTag7, "generateIntentToActivity from = " + from);

        if (wicController != null) {
            wicController.setAcShown(true);
        }

        // Empty threadPool
        if (!helper.isEmpty()) {
            DebugLog.i(logTag7, "Emptying pool 2 containing = " +
                    helper.describe());
            helper.removeAll(helper);
        }
        Intent myIntent = new Intent(context2, CallerIdActivity.class);


        myIntent.putExtra("from", "generateIntentToActivity");
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context.
        // CLEAR_TOP reuses an existing CallerIdActivity, and the screen is kept out of the recents
        // list.
        myIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_FROM_BACKGROUND);

        // The check reads the call state through the application instance. During a call the
        // launch is skipped and reported as not started.
        if (CalldoradoApplication.getInstance(context2.getApplicationContext()).getPhoneStateData().getCallState()
                == TelephonyManager.CALL_STATE_IDLE) {
            try {
                DebugLog.d(logTag7, "Starting calleridactivity");
                StatsReceiver.broadCastStartActivity(context2);
                context2.startActivity(myIntent);
                CalldoradoUtils.saveTimestamp(context2, "INVESTIGATION_KEY_AFTERCALL_STARTED");

            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            } catch (IllegalArgumentException iexx) {
                iexx.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();

            }
        } else {
            StatsReceiver.broadCastDontStartActivity(context2);
            DebugLog.d(logTag7, "Skipping start of activity");
        }
    }

    private void insertPhoneCallEvent(String phoneNumber) {
        // The shared EventModel formatter is set to UTC each time before use, so the stored event
        // time is UTC whatever the device zone is.
        EventModel.DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
        String currentTime = EventModel.DATE_FORMAT
                .format(Calendar.getInstance().getTime());

        EventModel.MessageType textMessageType = EventModel.MessageType.UNKNOWN;

        // Phone calls are stored with an unknown message type and an unknown name, and the three
        // boolean flags false.
        EventModel eventModel = new EventModel(textMessageType, false, false,
                false, EventModel.EventType.PHONECALL, currentTime, "unknown", phoneNumber);

        EventDao.getInstance(context2)
                .insertEvent(eventModel);
    }

    /**
     * Reports whether the keyguard is up. It is used only in log lines when overlays are created.
     */
    private boolean isKeyguardLocked2() {
        KeyguardManager keyguardManager = (KeyguardManager) context2.getSystemService(Context
                .KEYGUARD_SERVICE);
        return keyguardManager.isKeyguardLocked();
    }


    // Returns true if the screen is on / awake
    // Returns false when the screen is off / asleep
    private boolean isInteractive() {
        PowerManager powerManager = (PowerManager) context2.getSystemService(Context
                .POWER_SERVICE);
        // isInteractive exists from API 20; older devices fall back to isScreenOn.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            return powerManager.isInteractive();//api 20+
        } else {
            return powerManager.isScreenOn();// less than api 20
        }
    }

    /**
     * True only when the screen is on and the keyguard is not locked.
     */
    private boolean isUnlockedInteractive() {
        boolean isInteractive = isInteractive();
        boolean isKeyguardLocked = isKeyguardLocked2();
        return isInteractive && !isKeyguardLocked;
    }

    // Decodes a string stored in encodedBytes
    private static String decodeString(short valueSeed, short lengthSeed, byte offset) {
        // The first byte is 103 minus 6 times valueSeed, and the output length is 23 minus 9 times
        // lengthSeed. With made-up inputs, valueSeed 2 and lengthSeed 1 give a first byte of 91
        // and a length of 14. Each following byte is the previous value minus the next table byte
        // minus 8, read from index offset plus 5 onward, and each is cast to byte, so it wraps
        // modulo 256.
        int value = 103 - valueSeed * 6;
        int length = 23 - lengthSeed * 9;
        byte[] bytes = encodedBytes;
        int position = offset + 4;
        byte[] decoded = new byte[length];
        int index = 0;
        if (bytes == null) {
            value = position + -length - 8;
        }
        while (true) {
            position++;
            int next = index + 1;
            decoded[index] = (byte) value;
            if (next == length) {
                // The String(byte[], int hibyte) constructor with hibyte 0 maps each byte to one
                // char with a zero high byte.
                return new String(decoded, 0);
            }
            byte delta = bytes[position];
            index = next;
            value = value + -delta - 8;
        }
    }

    private static void initEncodedBytes() {
        // Table read by decodeString, starting at the offset each caller passes.
        encodedBytes = new byte[]{97, 12, 87, 27, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14,
                62, -29, -52, -7, -14, 7, -27, -4, -6, -23, 28, -25, -10, -16, 2, -14, -6, 15, -27, -20, 0};
        decodeKey = 75;
    }

    // Throws any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable T is erased, so any Throwable, checked or not, leaves
        // without a throws clause. The RuntimeException return type only lets callers write throw
        // rethrow(e), so the catch block ends in a throw.
        throw (T) thrown;
    }
}
