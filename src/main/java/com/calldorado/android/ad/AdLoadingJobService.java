/*
 * Runs ad waterfalls inside JobScheduler jobs, where the job ID itself names the trigger that
 * asked for the load. scheduleAdLoadingJob turns a trigger string into an ID, and onStartJob turns
 * the ID back into a trigger. onStartJob then checks premium status, connectivity and the ad
 * priority queue before starting a WaterfallLoader, which reports back through
 * onAdLoadingFinished. Jobs waiting either for the network or for a running waterfall are kept in
 * jobParameters and finished together by finishJobs. With no network, a default network callback
 * is registered, and its onAvailable schedules a fresh recovered job once connectivity returns.
 */
package com.calldorado.android.ad;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Build;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.aftercall.AdLoadingListener;
import app.aftercall.NetworkEntry;
import app.aftercall.NetworkModelList;

import com.calldorado.analytics.StatsReceiver;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.android.ui.CallerIdActivity;
import com.calldorado.android.ui.debugDialogItems.DebugUiUtils;
import com.calldorado.android.ui.debugDialogItems.debugFragments.OverviewCalldoradoFragment;
import com.calldorado.util.CalldoradoUtils;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Implements AdLoadingListener so that the service itself receives every waterfall result it
 * starts.
 */
public class AdLoadingJobService extends JobService implements AdLoadingListener {

    /**
     * Read from the application in onCreate. It decides whether ads load at all, debug mode and
     * the ad loading mode, and it receives the waterfall status fields.
     */
    private ClientConfig clientConfig;

    private static final String LOG_TAG = AdLoadingJobService.class.getSimpleName();
    private CalldoradoApplication application;
    /**
     * Counts waterfalls started by this service instance and not yet reported. It is incremented
     * just before a WaterfallLoader is created and decremented in onAdLoadingFinished; a value
     * above zero in onDestroy is reported as a destroyed waterfall.
     */
    private int activeWaterfalls = 0;
    /**
     * Jobs kept open (onStartJob returned true) until a result or a network change finishes them.
     * The copy-on-write list lets finishJobs remove entries while iterating over it.
     */
    private final List<JobParameters> jobParameters = new CopyOnWriteArrayList<>();

    // Network events collected for the debug overview
    private NetworkModelList debugLogEntries;
    /**
     * True only while networkCallback is registered by onStartJob. It stops the same callback from
     * being registered twice, and in onStopJob it marks a job that was stopped while waiting for
     * the network so that it gets rescheduled.
     */
    private boolean defaultNetworkCallbackSet = false;

    @Override
    public boolean onStopJob(JobParameters params) {

        DebugLog.i(LOG_TAG, "onStopJob");
        // The flag is shared through the application, so it is cleared first; otherwise the
        // isAdLoading check in onStartJob would block every later job.
        application.setAdLoading(false);

        // Reschedules only when loading is enabled (load mode not 0), the queue still has room,
        // and this job was waiting on the network callback. The new job uses the RECOVERED
        // trigger, whose ID is 7000.
        if(CalldoradoApplication.get(getApplicationContext())
                .getAdConfig().getLoadMode() != 0
        && !CalldoradoApplication.get(getApplicationContext())
                .getAdPriorityQueue().isFull()
        && defaultNetworkCallbackSet){
            DebugLog.d(LOG_TAG, "onDestroy: rescheduling schedular.");

            scheduleAdLoadingJob(getApplicationContext(),
                    AdResultSet.LoadedFrom.RECOVERED.toString()
                    );
        }

        unregisterNetworkListeners();

        // Returning false tells JobScheduler not to retry this job itself; any retry comes only
        // from the explicit schedule above.
        return false;
    }

    /**
     * Unregistering a callback that was never registered throws, which is caught here; in that
     * case the flag keeps its previous value.
     */
    private void unregisterNetworkListeners(){
        DebugLog.d(LOG_TAG, "unregisterNetworkListeners");
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            connectivityManager.unregisterNetworkCallback(networkCallback);
            defaultNetworkCallbackSet = false;
        } catch (Exception e) {
            DebugLog.e(LOG_TAG, "network listener was not initialized");
        }
    }

    /**
     * The second parameter is a trigger action string such as "TIMER_INTENT", not an Intent. Its
     * mapped value becomes the job ID, so scheduling the same trigger again replaces any pending
     * job with that ID, while different triggers can be pending side by side. Example:
     * "SEARCH_INTENT" yields ID 6000, which onStartJob maps back to SEARCH.
     */
    public static void scheduleAdLoadingJob(Context context, String intent) {
        DebugLog.d(LOG_TAG, "scheduleAdLoadingJob from " + intent);
        ComponentName serviceName = new ComponentName(context, AdLoadingJobService.class);
        JobInfo jobInfo = new JobInfo.Builder(getDelayForIntent(intent), serviceName)
                .setBackoffCriteria(10000, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                .setMinimumLatency(1)
                .setOverrideDeadline(1)
                .setPersisted(false)
                .build();
        JobScheduler scheduler = (JobScheduler) context.getApplicationContext().getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler != null) {
            int resultCode = scheduler.schedule(jobInfo);
            if (resultCode == JobScheduler.RESULT_SUCCESS) {
                DebugLog.d(LOG_TAG, "jobScheduler success");
            } else {
                // Scheduling failures and a missing scheduler are logged as events rather than
                // thrown, so callers get no signal of them.
                CalldoradoUtils.logEvent(context, "service_scheduling_failed",
                        CalldoradoUtils.EventTarget.crashlytics, "");
            }
        } else {
            CalldoradoUtils.logEvent(context, "service_scheduler_null",
                    CalldoradoUtils.EventTarget.crashlytics, "");
            DebugLog.e(LOG_TAG, "Jobscheduler is null");
        }
    }

    /**
     * Maps a trigger constant to the same numbers that getDelayForIntent uses for its action
     * strings; for example, CALL gives 5000, like "START_CALL_INTENT". Any constant without a
     * case, END_CALL included, gets 3520.
     */
    public static int getDelayForTrigger(AdResultSet.LoadedFrom triggerName){
        int jobDelay;
        switch (triggerName) {
            case REBOOT:
                jobDelay = 1000;
                break;
            case INIT_SDK:
                jobDelay = 2000;
                break;
            case UPGRADE:
                jobDelay = 3000;
                break;
            case TIMER:
                jobDelay = 4000;
                break;
            case CALL:
                jobDelay = 5000;
                break;
            case SEARCH:
                jobDelay = 6000;
                break;
            case RECOVERED:
                jobDelay = 7000;
                break;
            default:
                jobDelay = 3520;
        }

        return jobDelay;
    }

    /**
     * The result is used as a JobScheduler job ID, which onStartJob decodes back. Unknown actions
     * get 3520, which onStartJob decodes as action "default" with trigger RECOVERED.
     */
    private static int getDelayForIntent(String action) {
        int jobDelay;
        switch (action) {
            case "REBOOT_INTENT":
                jobDelay = 1000;
                break;
            case "INIT_SDK_INTENT":
                jobDelay = 2000;
                break;
            case "UPGRADE_INTENT":
                jobDelay = 3000;
                break;
            case "TIMER_INTENT":
                jobDelay = 4000;
                break;
            case "START_CALL_INTENT":
                jobDelay = 5000;
                break;
            case "SEARCH_INTENT":
                jobDelay = 6000;
                break;
            case "SERVICE_RECOVERED_INTENT":
                jobDelay = 7000;
                break;
            case "END_CALL_INTENT":
                jobDelay = 8000;
                break;
            default:
                jobDelay = 3520;
        }
        return jobDelay;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // The application object holds the shared ad-loading flag and the ad priority queue used
        // by every callback below.
        application = CalldoradoApplication.get(this);
        clientConfig = application.getClientConfig();
    }

    @Override
    public boolean onStartJob(JobParameters params) {


        String jobAction = "default";
        // Decodes the job ID into the action name used for logging and the timer check; an unknown
        // ID such as 3520 leaves "default".
        switch (params.getJobId()) {
            case 1000:
                jobAction = "REBOOT_INTENT";
                break;
            case 2000:
                jobAction = "INIT_SDK_INTENT";
                break;
            case 3000:
                jobAction = "UPGRADE_INTENT";
                break;
            case 4000:
                jobAction = "TIMER_INTENT";
                break;
            case 5000:
                jobAction = "START_CALL_INTENT";
                break;
            case 6000:
                jobAction = "SEARCH_INTENT";
                break;
            case 7000:
                jobAction = "SERVICE_RECOVERED_INTENT";
                break;
            case 8000:
                jobAction = "END_CALL_INTENT";
                break;
        }


        // Decodes the same ID a second time, into the trigger passed to WaterfallLoader and stored
        // in preferences, falling back to RECOVERED.
        AdResultSet.LoadedFrom loadedFrom = AdResultSet.LoadedFrom.RECOVERED;
        switch (params.getJobId()) {
            case 1000:
                loadedFrom = AdResultSet.LoadedFrom.REBOOT;
                break;
            case 2000:
                loadedFrom = AdResultSet.LoadedFrom.INIT_SDK;
                break;
            case 3000:
                loadedFrom = AdResultSet.LoadedFrom.UPGRADE;
                break;
            case 4000:
                loadedFrom = AdResultSet.LoadedFrom.TIMER;
                break;
            case 5000:
                loadedFrom = AdResultSet.LoadedFrom.CALL;
                break;
            case 6000:
                loadedFrom = AdResultSet.LoadedFrom.SEARCH;
                break;
            case 7000:
                loadedFrom = AdResultSet.LoadedFrom.RECOVERED;
                break;
            case 8000:
                loadedFrom = AdResultSet.LoadedFrom.END_CALL;
                break;
        }

        DebugLog.i(LOG_TAG, "onStartJob from " + jobAction + ", " +
                "     loadedFrom = " + loadedFrom);

        // Returning false ends the job at once with nothing pending and no reschedule.
        if (!clientConfig.shouldLoadAds()) {
            DebugLog.e(LOG_TAG, "Not loading ads, user is premium");
            return false;
        }

        if (clientConfig.isDebugMode()) {
            // In debug mode the network history is loaded once per service instance; the network
            // callback also loads it lazily.
            if (debugLogEntries == null) {
                debugLogEntries = DebugUiUtils.loadNetworkEntries(this);
            }
        }

        // Without a connection the job is parked in jobParameters and kept alive by returning
        // true. It is finished later by the network callback, a waterfall result or a stop.
        if (!CalldoradoUtils.isNetworkConnected(getApplicationContext())) {

            DebugLog.d(LOG_TAG, "onStartJob: No network! Listen to network updated.");
            jobParameters.add(params);

            if(!defaultNetworkCallbackSet) {
                if(getSystemService(Context.CONNECTIVITY_SERVICE) != null) {
                    ConnectivityManager connectivityManager =
                            (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && connectivityManager != null) {
                        defaultNetworkCallbackSet = true;
                        connectivityManager.registerDefaultNetworkCallback(
                                networkCallback);
                    }else {
                        DebugLog.d(LOG_TAG, "API version not supported");
                        // Below API 26 there is no callback to wait for, so the job is removed and
                        // finished with a reschedule request, letting JobScheduler's backoff retry
                        // it, starting at 10 s.
                        jobParameters.remove(params);
                        jobFinished(params, true);
                        DebugLog.d(LOG_TAG, "connectivityManager is " + connectivityManager + ", Build.VERSION.SDK_INT = " + Build.VERSION.SDK_INT);
                    }
                }else{
                    DebugLog.d(LOG_TAG, "Context null");
                }

            }

            DebugLog.d(LOG_TAG, "isDefaultNetworkCallbackSet = " + defaultNetworkCallbackSet);

            // Keeps the parked job open so that JobScheduler holds the service while it waits.
            return true;
        }

        // Outer gate: no waterfall is running, and either the queue has free slots, holds no-fill
        // results, or this is a timer job. The inner gate then requires the queue not to report
        // isFull, so a timer job facing a full queue passes here but is finished below without
        // loading.
        if (!application.isAdLoading() && (application.getAdPriorityQueue().size() < application.getAdPriorityQueue().getCapacity() ||
                application.getAdPriorityQueue().containsNoFillResults() || "TIMER_INTENT".equals(jobAction))) {

            DebugLog.d(LOG_TAG, "loadAd started with network from " + loadedFrom.toString()
                    + ", adPriorityQueue: " + application.getAdPriorityQueue());


            if (!application.isAdLoading() &&
                    !application.getAdPriorityQueue().isFull()
            ) {
                if (clientConfig.isDebugMode()) {
                    WaterfallDebugHelper.onWaterfallStart(this);
                }


                // The waterfall status fields are set before loading so that the debug overview
                // shows a running waterfall; markFill or markError update them in
                // onAdLoadingFinished.
                clientConfig.setWaterfallStartTime(System.currentTimeMillis());
                clientConfig.setWaterfallRunning(true);
                clientConfig.setWaterfallStatus("Running...");

                // The flag, the counter and the kept parameters are all undone by
                // onAdLoadingFinished, so they are set before the loader is created.
                application.setAdLoading(true);
                activeWaterfalls++;
                jobParameters.add(params);

                DebugLog.d(LOG_TAG, "activeWaterfalls=" + activeWaterfalls);

                // Records the trigger, an empty error and the start time in a private preferences
                // file, overwriting the previous waterfall's values.
                SharedPreferences prefsInvestigation = getSharedPreferences("investigation_prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = prefsInvestigation.edit();
                editor.putString("INVESTIGATION_KEY_TRIGGER_NAME", loadedFrom.toString());
                editor.putString("INVESTIGATION_KEY_WATERFALL_ERROR", "");
                editor.putLong("INVESTIGATION_KEY_TRIGGER_TIME_START", System.currentTimeMillis());
                editor.apply();

                // The loader receives this service both as context and as listener; the job stays
                // open until onAdLoadingFinished calls finishJobs.
                new WaterfallLoader(this,
                        this,
                        loadedFrom);
            } else {
                // Reached when the queue is full; the job ends without a reschedule.
                jobFinished(params, false);
            }

        } else {
            // A skipped load is logged with the queue size, counter, no-fill state and action.
            String skipMsg = new StringBuilder()
                    .append("Skipping load.")
                    .append(" \n currentAds=")
                    .append(application.getAdPriorityQueue().size())
                    .append(", activeWaterfalls=")
                    .append(activeWaterfalls)
                    .append(", containsNoFillResults=")
                    .append(application.getAdPriorityQueue().containsNoFillResults())
                    .append(", action=")
                    .append(jobAction)
                    .toString();

            DebugLog.w(LOG_TAG,skipMsg);
            CalldoradoUtils.logDebugMessage(this, skipMsg);

            // Skipped jobs end without a reschedule; the next trigger schedules a new one.
            jobFinished(params, false);
        }

        // Returns true even on paths that already called jobFinished.
        return true;
    }

	@Override
	public void onAdLoadingFinished(AdResultSet adResultSet) {

		// The counter and flag are undone before anything else, so a later job can start a
		// waterfall.
		activeWaterfalls--;
		application.setAdLoading(false);

		// The result goes into the priority queue before the null check below, so a null result is
		// passed in as well.
		application.getAdPriorityQueue().addResult(this, adResultSet);

		ComponentName componentName =
				new ComponentName(this, CallerIdActivity.class);
		// The result is sent as a local broadcast with action AD_BROADCAST_ACTION, so only
		// receivers registered in this process can get it.
		Intent intent = new Intent("AD_BROADCAST_ACTION");
		intent.putExtra("AD_BROADCAST_EXTRA", adResultSet);
		intent.setComponent(componentName);
		intent.setPackage(getPackageName());
		LocalBroadcastManager.getInstance(this)
				.sendBroadcast(intent);


		DebugLog.d(LOG_TAG, "onAdLoadingFinished adPriorityQueue size()=" + application.getAdPriorityQueue().size() +
				", activeWaterfalls=" + activeWaterfalls);

		if (adResultSet != null) {

			// In ad loading mode 4, any result not triggered by a call or search schedules a timer
			// job (ID 4000) after the delay taken from the result's reload settings. This replaces
			// any pending timer job, and it happens for fill and no-fill alike.
			if (adResultSet.getLoadedFrom() != AdResultSet.LoadedFrom.CALL
					&& adResultSet.getLoadedFrom() != AdResultSet.LoadedFrom.SEARCH
					&& clientConfig.getAdLoadingMode() == 4) {
				long delay = adResultSet.getReloadSettings().getReloadDelay(this, adResultSet.getLoadedFrom());
				ComponentName timerServiceName = new ComponentName(this, AdLoadingJobService.class);
				JobInfo timerJob = new JobInfo.Builder(getDelayForIntent("TIMER_INTENT"), timerServiceName)
						.setMinimumLatency(delay)
						.setPersisted(false)
						.build();
				JobScheduler timerScheduler = (JobScheduler) getSystemService(Context.JOB_SCHEDULER_SERVICE);
				if (timerScheduler != null) {
					timerScheduler.schedule(timerJob);
				}
			}

			// A fill ends all waiting jobs without a reschedule. A no-fill ends them with a
			// reschedule request, so JobScheduler retries them with exponential backoff starting
			// at 10 s.
			if (adResultSet.hasFill()) {

				String viewTag = "";
				// Fills without a view are tagged "(empty view)" in the debug overview.
				if (!adResultSet.hasView()) {
					viewTag = "(empty view)";
				}

				OverviewCalldoradoFragment.markFill(clientConfig, viewTag);

				StatsReceiver.broadcastStats(this, "waterfall_fill", null);
				CalldoradoUtils.logEvent(this, "waterfall_fill", CalldoradoUtils.EventTarget.crashlytics, adResultSet.getDescription());

				finishJobs(false);
			} else {
				OverviewCalldoradoFragment.markError(clientConfig);

				// No-fill stats are split by connectivity at finish time, in addition to the
				// general no_fill count.
				if (CalldoradoUtils.isNetworkConnected(this)) {
					StatsReceiver.broadcastStats(this, "waterfall_nofill_has_connection", null);
				} else {
					StatsReceiver.broadcastStats(this, "waterfall_nofill_has_no_connection", null);
				}

				StatsReceiver.broadcastStats(this, "waterfall_no_fill", null);
				CalldoradoUtils.logEvent(this, "waterfall_no_fill", CalldoradoUtils.EventTarget.crashlytics, adResultSet.getDescription());

				finishJobs(true);
			}
		} else {
			// A null result is counted and rescheduled the same way as a no-fill.
			DebugLog.e(LOG_TAG, "adResultSet==null - waterfall list might be empty");
			OverviewCalldoradoFragment.markError(clientConfig);
			if (CalldoradoUtils.isNetworkConnected(this)) {
				StatsReceiver.broadcastStats(this, "waterfall_nofill_has_connection", null);
			} else {
				StatsReceiver.broadcastStats(this, "waterfall_nofill_has_no_connection", null);
			}
			StatsReceiver.broadcastStats(this, "waterfall_no_fill", null);

			CalldoradoUtils.logEvent(this, "waterfall_no_fill", CalldoradoUtils.EventTarget.crashlytics, "");

			finishJobs(true);
		}

	}

    /**
     * Finishes every pending job with the same reschedule flag, including jobs parked while
     * waiting for the network. The loop walks a snapshot of the copy-on-write list, so removing
     * inside it is allowed, and entries added meanwhile are not finished here.
     */
    private void finishJobs(boolean wantsReschedule) {
        for (JobParameters params : jobParameters) {
            jobParameters.remove(params);
            jobFinished(params, wantsReschedule);
        }
    }

    @Override
    public void onDestroy() {

        DebugLog.i(LOG_TAG, "onDestroy");
        // Clears the shared flag and the callback so that nothing from this instance stays set or
        // registered after the service ends.
        application.setAdLoading(false);

        unregisterNetworkListeners();

        DebugLog.d(LOG_TAG, "activeWaterfalls = " + activeWaterfalls);
        // A positive counter means a waterfall was started but never reported, which is counted as
        // waterfall_destroyed.
        if (activeWaterfalls > 0) {
            StatsReceiver.broadcastStats(this, "waterfall_destroyed", null);
        }

        super.onDestroy();
    }

    /**
     * Registered in onStartJob only while jobs wait for a connection. onAvailable, onLost and
     * onUnavailable each append a timestamped entry with network type and speed to the debug
     * network history, loading it lazily whether or not debug mode is on.
     */
    ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {

        @Override
        public void onAvailable(Network network) {
            super.onAvailable(network);

            DebugLog.i(LOG_TAG, "onAvailable network info = " + network.toString());

            String speedString = CalldoradoUtils.getNetworkType(AdLoadingJobService.this) + " Speed:" +
                    CalldoradoUtils.getNetworkSpeed(AdLoadingJobService.this) + "Kbps";

            NetworkEntry networkEntry = new NetworkEntry(UUID.randomUUID()
                    .toString(),
                    "onAvailable", speedString,
                    null, System.currentTimeMillis());
            if(debugLogEntries == null){
                debugLogEntries = DebugUiUtils.loadNetworkEntries(AdLoadingJobService.this);
            }

            debugLogEntries.add(networkEntry);
            DebugUiUtils.saveNetworkEntries(AdLoadingJobService.this, debugLogEntries);

            // Once connected with no waterfall running, the callback first unregisters itself so
            // later events do not repeat this. It then ends the parked jobs without a reschedule
            // and schedules one SERVICE_RECOVERED job (ID 7000) that does the actual load. If a
            // waterfall is running, nothing happens here, and its result finishes the parked jobs.
            if(!application.isAdLoading() &&
                    CalldoradoUtils.isNetworkConnected(getApplicationContext())){
                unregisterNetworkListeners();
                finishJobs(false);
                 scheduleAdLoadingJob(getApplicationContext(),
                        "SERVICE_RECOVERED_INTENT");

            }
        }

        @Override
        public void onLosing(Network network, int maxMsToLive) {
            super.onLosing(network, maxMsToLive);

        }

        @Override
        public void onLost(Network network) {
            super.onLost(network);

            String speedString = CalldoradoUtils.getNetworkType(AdLoadingJobService.this) + " Speed:" +
                    CalldoradoUtils.getNetworkSpeed(AdLoadingJobService.this) + "Kbps";

            NetworkEntry networkEntry = new NetworkEntry(UUID.randomUUID().toString(), "onLost", speedString, null, System.currentTimeMillis());

            if(debugLogEntries == null){
                debugLogEntries = DebugUiUtils.loadNetworkEntries(AdLoadingJobService.this);
            }

            debugLogEntries.add(networkEntry);
            DebugUiUtils.saveNetworkEntries(AdLoadingJobService.this, debugLogEntries);
        }

        @Override
        public void onUnavailable() {
            super.onUnavailable();

            DebugLog.i(LOG_TAG, "onUnavailable");
            String speedString = CalldoradoUtils.getNetworkType(AdLoadingJobService.this) + " Speed:" +
                    CalldoradoUtils.getNetworkSpeed(AdLoadingJobService.this) + "Kbps";

            NetworkEntry networkEntry = new NetworkEntry(UUID.randomUUID().toString(), "onUnavailable", speedString, null, System.currentTimeMillis());
            if(debugLogEntries == null){
                debugLogEntries = DebugUiUtils.loadNetworkEntries(AdLoadingJobService.this);
            }
            debugLogEntries.add(networkEntry);
            DebugUiUtils.saveNetworkEntries(AdLoadingJobService.this, debugLogEntries);
        }

        @Override
        public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
            super.onCapabilitiesChanged(network, networkCapabilities);

        }

        @Override
        public void onLinkPropertiesChanged(Network network, LinkProperties linkProperties) {
            super.onLinkPropertiesChanged(network, linkProperties);
        }
    };
}
