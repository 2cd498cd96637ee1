/*
 * Handles the broadcast that ends a server exchange: it checks that the reply belongs to this app,
 * turns the encoded reply into a list of typed objects, and applies each object to the client
 * config and the app's stores. handle() filters on the action and the sender client id,
 * Base64-decodes and decrypts the payload, parses it with ReplyParser, applies the init flag early
 * and saves the raw JSON before passing the list to processReply2. processReply2 dispatches on
 * each object's type. Search results are handed to waiting threads through the inherited
 * searchLock and enabled flag, which both the error path and notifySearchReady clear before
 * calling notifyAll. Intents with any other action are forwarded unchanged to the next handler in
 * the chain.
 */
package com.calldorado.android.actionreceiver.chain;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.Toast;

import com.calldorado.CalldoradoEventsManager;
import com.calldorado.analytics.StatsReceiver;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.android.GoogleSyncService;
import com.calldorado.android.TargetingStore;
import com.calldorado.android.XMLAttributes;
import com.calldorado.android.ad.AdLoaderHelper;
import com.calldorado.android.ad.AdLoadingJobService;
import com.calldorado.android.ad.AdLoadingService;
import com.calldorado.android.db.dao.ReEngagementDao;
import com.calldorado.android.inapp.cdo.communication.HostAppData;
import com.calldorado.android.inapp.cdo.communication.HostAppDataConfig;
import com.calldorado.android.service.DataUtilityService;
import com.calldorado.android.ui.CardList.AcList;
import com.calldorado.data.BblTriggers;
import com.calldorado.data.Feedback;
import com.calldorado.data.GoogleData;
import com.calldorado.data.Item;
import com.calldorado.data.PackageEntry;
import com.calldorado.data.PackageInfo;
import com.calldorado.data.PriorityList;
import com.calldorado.data.ReEngagement;
import com.calldorado.data.ReEngagementList;
import com.calldorado.data.ScreenPriority;
import com.calldorado.data.ScreenPriorityReply;
import com.calldorado.data.Search;
import com.calldorado.data.ServerConfig;
import com.calldorado.data.TargetingCurrent;
import com.calldorado.data.TargetingHistoric;
import com.calldorado.data.TargetingNameLists;
import com.calldorado.manual_search.ManualSearchManager;
import com.calldorado.util.Base64Util;
import com.calldorado.util.CalldoradoUtils;
import com.calldorado.util.ConfigApplier;
import com.calldorado.util.Country;
import com.calldorado.util.Crypto;
import com.calldorado.util.ReplyParser;
import com.calldorado.util.ThirdPartyInitializer;
import com.calldorado.util.ThirdPartyLibraries;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import app.aftercall.BroadcastSender;
import support.ConfigPayload;
import support.PackageInfoBroadcaster;
import support.ReplyBroadcaster;
import support.ScreenPriorityStore;

/**
 * One link in a chain of intent handlers; fields such as app, context, searchLock, enabled,
 * nextHandler and helper are not declared here, so they come from IntentHandler.
 */
public class CommEndReceiver extends IntentHandler
{
	/**
	 * Byte table read by decodeString; it is assigned once by initEncodedData and never modified
	 * afterwards.
	 */
	private static byte[] encodedData;
	private static int encodedSeed;

	/**
	 * Runs when the class loads, so the table is filled before any instance method can call
	 * decodeString.
	 */
	static
	{
		initEncodedData();
	}

	private static final String logTag12 = CommEndReceiver.class
			.getSimpleName();

	public CommEndReceiver(Context context)
	{
		super(context);
	}

	/**
	 * Consumes only COMM_END intents that carry this app's client id; it silently drops COMM_END
	 * replies meant for another client, and passes every other action to nextHandler.
	 */
	@Override
	public final void handle(Intent intent)
	{
		if (intent.getAction().equals("com.calldorado.android.intent.COMM_END"))
		{

			DebugLog.debug(logTag12, " processing intent ...");

			// Remembers the intent in the inherited currentIntent field before any filtering, so
			// it is set even for replies that are then ignored.
			currentIntent = intent;

			String senderPid = null;
			// A missing extra makes getStringExtra return null, so the catch only covers a failure
			// while reading the extras; both cases end with senderPid null.
			try {
				senderPid = intent.getStringExtra("senderClidInit");
			} catch (Exception e) {
				DebugLog.debug(logTag12, "No senderPid - old client");
				senderPid = null;
			}

			//Check so we should handle this intent
			if (senderPid == null || !senderPid.equals(app.getClientConfig().getClid())) {
				DebugLog.debug(logTag12,
						"SenderGuidInit (" + senderPid + ") != Application bndi (" + app.getClientConfig().getClid() + "). Ignore");
				return;
			}

			String strError = intent.getStringExtra("errorString");
			String replyList = intent.getStringExtra("replyList");

			ArrayList<Object> list = null;

			DebugLog.debug(logTag12, "processReply()     errorString = " + strError);

			// Starts with an empty list so that an absent, empty or undecodable payload reaches
			// processReply2 as size 0, which it treats as a communication error.
			list = new ArrayList<>();

			// Decoding is attempted only when no error string was sent; with an error string the
			// empty list and the error both go to processReply2.
			if (strError == null && replyList != null)
			{
				try
				{
					if (!replyList.isEmpty())
					{
						// The payload is Base64 text: its UTF-8 bytes are decoded, then passed to
						// Crypto.decrypt; a null result leaves the list empty.
						String jsonString = Crypto.decrypt(Base64Util.decode(replyList.getBytes("UTF-8")));


						if (jsonString != null)
						{
							JSONObject baseJson = null;
							// A JSON syntax error is printed and leaves baseJson null, and
							// ReplyParser.parse is still called with that null.
							try
							{
								baseJson = new JSONObject(jsonString);
							} catch (JSONException e)
							{
								e.printStackTrace();
							}

							if (baseJson != null)
							{
								DebugLog.info(logTag12 + " res", baseJson.toString(4));
							}

							list = ReplyParser.parse(context, baseJson);

							// Copies the init flag before the full dispatch in processReply2,
							// which handles the same ServerConfig again.
							applyConfigFlags(list);

							// The decrypted JSON is saved as the last reply only after parsing and
							// the flag step have both returned without throwing.
							CalldoradoApplication.getInstance(context).getClientConfig().setLastReply(jsonString);
						}

					}
				} catch (IOException e)
				{
					// Any failure here is printed and swallowed; processReply2 then runs with
					// whatever list holds at that point, which is the empty list if the parse
					// threw.
					e.printStackTrace();
				} catch (Exception e)
				{
					e.printStackTrace();
				}
			}

			processReply2(strError, list, intent);
		} else
		{
			if (nextHandler != null)
			{
				nextHandler.handle(intent);
			}
		}
	}

	/**
	 * Scans the parsed list for ServerConfig entries and stores each non-null init flag, so the
	 * last one wins when several are present; a null list does nothing.
	 */
	private void applyConfigFlags(ArrayList<Object> list)
	{
		if (list != null)
		{
			for (Object o : list)
			{
				if (o instanceof ServerConfig)
				{
					ServerConfig serverConfig = (ServerConfig) o;
					if (serverConfig.getInitFlag() != null)
					{

						CalldoradoApplication.getInstance(context).getClientConfig().setInitFlag(serverConfig.getInitFlag());
					}
				}
			}
		}
	}


	/**
	 * Applies a parsed reply in list order. An error string, or a null or empty list, takes the
	 * error path. Otherwise every object is dispatched by type and a reply broadcast is sent at
	 * the end.
	 */
	public final void processReply2(String errorString, List<Object> reply,
	                          Intent intent)
	{
		DebugLog.trace(logTag12);

		if (errorString != null || reply == null
				|| reply.size() == 0)
		{

			if (reply == null || reply.size() == 0) {
				DebugLog.debug(logTag12, "ERROR!!!!! reply list is empty or null!!");
			}

			DebugLog.debug(logTag12, "ERROR!!!!! "
					+ "COMM_END COMMUNICATION ERROR: " + errorString);

			// Under searchLock the error is recorded and enabled is cleared, so a later
			// notifySearchReady only logs a warning. The loading error goes to the events manager,
			// and any thread waiting on the lock is woken so it does not keep waiting for a
			// result.
			synchronized (searchLock)
			{
				app.getClientConfig().onCommunicationError();
				enabled = false;

				CalldoradoEventsManager.getInstance().onLoadingError(errorString, context);

				searchLock.notifyAll();
			}

			return;
		} else
		{
			DebugLog.debug(logTag12, "comm ok ");
		}

		// Success is recorded once per reply, before any object is handled.
		app.getClientConfig().onCommunicationSuccess();

		// process reply list
		for (Object pobj : reply)
		{
			if (pobj instanceof ServerConfig)
			{
				ServerConfig serverConfig = (ServerConfig) pobj;

				DebugLog.debug(logTag12, "return code: " + serverConfig.getReturnCode());

				// Resolves a class and a no-argument method by names that decodeString rebuilds
				// from encodedData, then invokes that method on the context; the String it returns
				// is only logged here.
				Context ctx = context;
				String packageName;
				try
				{
					byte flag = (byte) (encodedSeed & 1);
					byte classIndex = (byte) encodedData[38];
					Class<?> contextClass = Class.forName(decodeString(flag, classIndex, (byte) classIndex));
					byte methodOffset = (byte) encodedData[38];
					byte methodIndex = (byte) (methodOffset + 1);
					String methodName = decodeString(methodOffset, methodIndex, (byte) methodIndex);
					packageName = (String) contextClass.getMethod(methodName, null).invoke(ctx, null);
				} catch (Throwable e)
				{
					// A reflective failure usually wraps the real error, so its cause is
					// preferred; sneakyThrow rethrows it unchecked, ending processReply2 for the
					// whole reply.
					Throwable cause = e.getCause();
					if (cause != null)
					{
						throw sneakyThrow(cause);
					}
					throw sneakyThrow(e);
				}
				DebugLog.debug(logTag12, "package name: " + packageName);

				int ret = (int) serverConfig.getReturnCode();
				// A nonzero return code shows an error message and skips the rest of this
				// ServerConfig through continue. Codes 11, 13, 14, 15, 16 and 99 have texts, and
				// 99 takes its text from the server.
				if (ret != 0)
				{
					String eMsg = null;
					String title = null;

					switch (ret)
					{
						case 11:
							title = "Calldorado";
							eMsg = "Invalid binary id";
							break;
						case 14:
							title = "Calldorado";
							eMsg = "Invalid account id";
							break;
						case 15:
							title = "Calldorado";
							eMsg = "Invalid distributor id";
							break;
						case 16:
							title = "Calldorado";
							eMsg = "Tampering detected!";
							break;
						case 13:
							title = "Calldorado";
							eMsg = "Package name already in use by another calldorado account!";
							break;
						case 99:
							title = "Calldorado";
							eMsg = serverConfig.getErrorMessage();
							break;
					}

					DebugLog.error(logTag12, eMsg);

					// CalldoradoUtils.useToast picks a long toast or a dialog; the dialog window
					// is typed as a system alert so it can appear without an activity context.
					if (CalldoradoUtils.useToast())
					{
						Toast t = Toast.makeText(context, title + " - " + eMsg, Toast.LENGTH_LONG);
						t.show();
					} else
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(
								context);
						builder.setMessage(eMsg).setTitle(title);

						AlertDialog dialog = builder.create();
						dialog.getWindow().setType(
								WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);

						dialog.show();
					}

					continue;
				}

				ClientConfig cfg = app.getClientConfig();

				// Server time and config version are stored before the debug-config check, so they
				// change even when the rest of this config is ignored.
				cfg.setServerTime(serverConfig.getServerTime());

				app.getClientConfig().setConfigVersion(serverConfig.getConfigVersion());

				// A config chosen in the debug dialog takes priority; a new server config replaces
				// it only when the server sets debugOverride.
				if(cfg.isDebugConfigSet()) {
					if (!serverConfig.isDebugOverride())
					{
						DebugLog.error(logTag12, "Debug config is set in the debug dialog and a new conf is received from the server, the new conf is ignored");
						continue;
					}
				}

				// When the config id changes, the priority list is reset if none exists or if it
				// is already tagged with the new id; for example, stored id 6, server id 7 and a
				// list tagged 7 gives an empty list. The packageRemovedOrCleared preference is
				// cleared at the same time.
				if (serverConfig.getConfigId() != cfg.getConfigId())
				{
					cfg.setConfigId(serverConfig.getConfigId());

					if (cfg.getPriorityList() == null
							|| (cfg.getConfigId() == cfg.getPriorityList().getConfigId()))
					{
						PriorityList priosList = new PriorityList();
						priosList.setPackages(new ArrayList<String>());
						cfg.setPriorityList(priosList);

						SharedPreferences mPrefs = PreferenceManager
								.getDefaultSharedPreferences(context);
						mPrefs.edit()
								.putBoolean("packageRemovedOrCleared", false)
								.apply();

					}
				}

				cfg.setAftercallMode(serverConfig.getAftercallMode());
				cfg.setAftercallDelay((int) serverConfig.getAftercallDelay());
				cfg.setWicMode(serverConfig.getWicMode());

				cfg.setWicDelay(serverConfig.getWicDelay());
				cfg.setSearchMode(serverConfig.getSearchMode());
				cfg.setSearchEnabled(serverConfig.isSearchEnabled());
				cfg.setSearchTimeout(serverConfig.getSearchTimeout());
				cfg.setAdProvider(serverConfig.getAdProvider());
				cfg.setAdTimeout(serverConfig
						.getAdTimeout());
				cfg.setAdRefreshInterval(serverConfig
						.getAdRefreshInterval());
				cfg.setAdMode(serverConfig.getAdMode());
				cfg.setAdUnit(serverConfig.getAdUnit());
				cfg.setAdKeywords(serverConfig.getAdKeywords());
				cfg.setNotificationMode(serverConfig
						.getNotificationMode());

				cfg.setNotificationDelay(serverConfig.getNotificationDelay());


				// Search visibility follows the same isSearchEnabled value as setSearchEnabled
				// above.
				cfg.setSearchVisible(serverConfig.isSearchEnabled());
				cfg.setTutorialMode(serverConfig.getTutorialMode());

				cfg.setFeedbackEnabled(serverConfig.isFeedbackEnabled());
				cfg.setFeedbackInterval(serverConfig.getFeedbackInterval());
				cfg.setRatingInterval(serverConfig.getRatingInterval());

				cfg.setRatingMode(serverConfig.getRatingMode());
				cfg.setReminderMode(serverConfig.getReminderMode());
				cfg.setReminderDelay(serverConfig.getReminderDelay());
				cfg.setBlockingMode(serverConfig
						.getBlockingMode());
				cfg.setSpamThreshold(serverConfig
						.getSpamThreshold());
				cfg.setSpamMode(serverConfig.getSpamMode());

				cfg.setContactsMode(serverConfig.getContactsMode());
				cfg.setContactSyncInterval(serverConfig.getContactSyncInterval());
				cfg.setStatsMode(serverConfig.getStatsMode());
				cfg.setStatsInterval(serverConfig.getStatsInterval());
				cfg.setDispatchInterval(serverConfig.getDispatchInterval());
				cfg.setDispatchMode(serverConfig.getDispatchMode());
				cfg.setLocationMode(serverConfig.getLocationMode());

				cfg.setLocationInterval(serverConfig.getLocationInterval());

				if (serverConfig.getDispatchInterval() != null)
				{
					cfg.setDispatchInterval(serverConfig.getDispatchInterval());
				}

				// Any configured test device sets the ad retry count to zero.
				if (!cfg.getTestDevices().isEmpty())
				{
					cfg.setAdRetryCount(0);
				}

				if (serverConfig.getThemeColor() != null)
				{
					cfg.setThemeColor(serverConfig.getThemeColor());
				}

				// A permission mode of -1 keeps the stored setting; 0 means no permission is
				// required, and 1 or any other value means it is.
				if (serverConfig.getPermissionMode() != -1)
				{
					switch (serverConfig.getPermissionMode())
					{
						case 0:
							cfg.setPermissionRequired(false);
							break;
						case 1:
							cfg.setPermissionRequired(true);
							break;
						default:
							cfg.setPermissionRequired(true);
							break;
					}
				}

				// Makes the session count at least 1 once a config has been applied.
				if (app.getClientConfig().getSessionCount() == 0)
				{
					app.getClientConfig().setSessionCount(1);
				}

				cfg.setOverlayEnabled(serverConfig
						.isOverlayEnabled());

				cfg.setOptInRequired(serverConfig
						.isOptInRequired());

				cfg.setOptInVersion(serverConfig.getOptInVersion());
				cfg.setOptInTitle(serverConfig
						.getOptInTitle());

				// Opt-in text and the opt-in shown flag change only when the server sends them; a
				// null keeps the stored value.
				if (serverConfig.getOptInText() != null)
				{
					cfg.setOptInText(serverConfig.getOptInText());
				}

				if (serverConfig.isOptInShown() != null)
				{
					cfg.setOptInShown(serverConfig.isOptInShown());
				}


				// Long.MAX_VALUE in lastUpdateDate marks that no update date is set yet. The next
				// update date is then createdTime plus the interval in days, for example 3 days
				// adds 259,200,000 ms.
				if (lastUpdateDate.getTime() == Long.MAX_VALUE)
				{
					long milli = TimeUnit.MILLISECONDS.convert(serverConfig
							.getUpdateIntervalDays(), TimeUnit.DAYS);

					Date nextUpdateDate = new Date(
							createdTime.getTime() + milli);
					cfg.setNextUpdateDate(nextUpdateDate);
				}

				cfg.setUpdateUrl(serverConfig.getUpdateUrl());
				cfg.setUpdateChannel(serverConfig.getUpdateChannel());

				Date currentTime = Calendar.getInstance(TimeZone.getDefault()).getTime();

				// isActive becomes true only once the current time is later than the stored expiry
				// date.
				isActive = currentTime.after(cfg.getExpiryDate());


				// Stamps the receive time so the log line can show the round trip since the
				// request started.
				cfg.setReceiveEndTime(System.currentTimeMillis());
				DebugLog.debug("timing", "end receiver "
						+ (cfg.getReceiveEndTime() - cfg.getRequestStartTime()));


				DebugLog.debug(logTag12,
						"procesConfig() serverConfig.getRet() = "
								+ serverConfig.getReturnCode()
								+ ", getCfgSrvHandshake() = "
								+ app.getClientConfig()
								.isHandshakeDone());

				// Runs only on the first successful handshake. It sets the flag, calls
				// onFirstHandshake and signals that SDK loading finished. Conversion stats are
				// sent once per install, guarded by firstHandshakeSent in conversion_prefs, and
				// the campaign stat is skipped when campaigns are suppressed; commit writes
				// synchronously.
				if (serverConfig.getReturnCode() == 0
						&& !app.getClientConfig()
						.isHandshakeDone())
				{
					app.getClientConfig().setHandshakeDone(true);
					cfg.onFirstHandshake();
					CalldoradoEventsManager.getInstance().finishedLoadingSDK(context);
					SharedPreferences prefs = context.getSharedPreferences("conversion_prefs", Context.MODE_PRIVATE);
					if(!prefs.getBoolean("firstHandshakeSent", false) && cfg.isConversionTrackingEnabled())
					{
						if(!CalldoradoUtils.isCampaignSuppressed(context)) {
							StatsReceiver.broadcastStats(context, "sdk_first_handshake_campaign", null);
						}

						StatsReceiver.broadcastStats(context, "sdk_first_handshake", null);

						prefs.edit().putBoolean("firstHandshakeSent", true).commit();
					}
				}


				cfg.setSearchProvider(serverConfig.getSearchProvider());
				AdLoaderHelper.refresh(context);
				cfg.setSearchPriority(serverConfig.getSearchPriority());
				cfg.setSearchRetries(serverConfig.getSearchRetries());
				cfg.setSearchCacheTime(serverConfig.getSearchCacheTime());
				cfg.setCallerIdMode(serverConfig.getCallerIdMode());
				cfg.setCallerIdDelay(serverConfig.getCallerIdDelay());



				// Ad loading starts only when the load type changes and the new type is 4. On
				// Android O and later it is scheduled as a job, and on older versions it starts as
				// a service.
				boolean loadTypeChanged = false;
				if (cfg.getLoadType() != serverConfig.getLoadType()) {
					loadTypeChanged = true;
				}
				cfg.setLoadType(serverConfig.getLoadType());
				DebugLog.debug(logTag12, "SDK loadtype=" + cfg.getLoadType()
				+ ", new loadtype=" + loadTypeChanged);
				if (loadTypeChanged && cfg.getLoadType() == 4) {
					if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						AdLoadingJobService.scheduleAdLoadingJob(context, "INIT_SDK_INTENT");
					} else {
						AdLoadingService.start(context, "INIT_SDK_INTENT");
					}
				}


				// The old and new secrets are compared before the overwrite, so the secret store
				// is written only when the value changed.
				boolean modCheck = serverConfig
						.getSdkSecret() != cfg.getSdkSecret();
				cfg.setSdkSecret(serverConfig
						.getSdkSecret());
				if (modCheck)
				{
					app.getSecretStore().save(cfg);
				}

				cfg.setAftercallLayout(serverConfig
						.getAftercallLayout());
				cfg.setAftercallTheme(serverConfig
						.getAftercallTheme());
				cfg.setAftercallCards(serverConfig
						.getAftercallCards());
				cfg.setAftercallTimeout(serverConfig.getAftercallTimeout());
				cfg.setWicLayout(serverConfig
						.getWicLayout());
				cfg.setWicTheme(serverConfig
						.getWicTheme());
				cfg.setWicPosition(serverConfig
						.getWicPosition());
				cfg.setWicTimeout(serverConfig
						.getWicTimeout());
				cfg.setWicAnimation(serverConfig
						.getWicAnimation());
				cfg.setCardOrder(serverConfig
						.getCardOrder());
				cfg.setCardLimit(serverConfig
						.getCardLimit());
				cfg.setCardRefresh(serverConfig.getCardRefresh());

				cfg.setNativeAdMode(serverConfig
						.getNativeAdMode());
				cfg.setNativeAdLimit(serverConfig
						.getNativeAdLimit());
				cfg.setBannerMode(serverConfig
						.getBannerMode());
				cfg.setBannerLimit(serverConfig
						.getBannerLimit());

				cfg.setInterstitialMode(serverConfig
						.getInterstitialMode());
				cfg.setInterstitialLimit(serverConfig
						.getInterstitialLimit());
				cfg.setVideoMode(serverConfig
						.getVideoMode());
				cfg.setVideoLimit(serverConfig
						.getVideoLimit());
				cfg.setCacheSize(serverConfig
						.getCacheSize());
				cfg.setCacheTime(serverConfig.getCacheTime());
				cfg.setLogLevel(serverConfig.getLogLevel());
				cfg.setLogUrl(serverConfig.getLogUrl());
				cfg.setCrashReporting(serverConfig.getCrashReporting());
				cfg.setAnalyticsMode(serverConfig.getAnalyticsMode());
				cfg.setAnalyticsUrl(serverConfig.getAnalyticsUrl());
				cfg.setAnalyticsInterval(serverConfig.getAnalyticsInterval());
				cfg.setDebugMode(serverConfig.getDebugMode());
				cfg.setDebugUrl(serverConfig
						.getDebugUrl());

				// Third-party settings are applied, and the library is initialised and started,
				// only when it is available and a config is pending. The pending flag is then
				// cleared, so this runs once until it is set again.
				if (ThirdPartyLibraries.isAvailable(context))
				{

					if (cfg.isThirdPartyConfigPending())
					{
						cfg.setThirdPartyMode(serverConfig.getThirdPartyMode());
						cfg.setThirdPartyInterval(serverConfig.getThirdPartyInterval());
						cfg.setThirdPartyLimit(serverConfig.getThirdPartyLimit());

						cfg.setThirdPartyUrl(serverConfig.getThirdPartyUrl());
						ThirdPartyInitializer.init(context);
						ThirdPartyInitializer.start(context);

						cfg.setThirdPartyConfigPending(false);
					}
				}

				// The install is reported only for an "install" event that has not already been
				// reported.
				if (cfg.getInstallEvent().equals("install") && !CalldoradoUtils.isInstallReported(context))
				{
					CalldoradoUtils.reportInstall(context, cfg.getInstallData());
				}

				// The variables have the form name=value separated by semicolons. An entry
				// containing "default" sets the A/B default and one containing "locked" sets the
				// locked value; for example "default=2;locked=1" gives 2 and 1. An entry without
				// '=' or with a non-number throws, and the entries after it are skipped.
				if (!TextUtils.isEmpty(serverConfig
						.getAbTestVariables()))
				{
					try
					{
						String abTestTemp = serverConfig
								.getAbTestVariables();
						String[] varsSplit = abTestTemp.split(";");
						int val;

						for (String s : varsSplit)
						{
							String[] subVal = s.split("=");
							val = Integer.valueOf(subVal[1]);
							if (s.contains("default")) cfg.setAbTestDefault(val);
							else if (s.contains("locked")) cfg.setAbTestLocked(val);
						}
					} catch (Exception e)
					{
						DebugLog.error(logTag12, e.getMessage());
					}
				}

				// Runs after every field is set, so ConfigApplier and the config observer see the
				// complete new config; the status message is then cleared.
				ConfigApplier.init(context);
				ConfigApplier.apply(cfg);
				app.getConfigObserver().onConfigChanged(context, "endreceiver config");
				cfg.setStatusMessage("");
				continue;
			}

			// search
			else if (pobj instanceof Search)
			{

				// Search results come in two ways: manual searches report to ManualSearchManager,
				// while automatic ones are handed over under searchLock to threads waiting for
				// them.
				DebugLog.debug(logTag12, "reply = " + reply);

				Search searchObj = (Search) pobj;
				boolean isAbSearch = false;

				// The A/B flag comes from the request bundle sent with the request and is only
				// logged.
				if (intent.getBundleExtra("requestBundle") != null)
				{
					isAbSearch = intent.getBundleExtra("requestBundle").getBoolean("isAb", false);
				}

				boolean searchFromWic = intent.getBooleanExtra("searchFromWic", false);

				DebugLog.debug(logTag12, "search obj = " + searchObj.toString() + " return val : " + searchObj.getRet()
						+ ", isAbSearch:" + isAbSearch);

				CalldoradoApplication delegate = CalldoradoApplication.getInstance(context);
				// The number of the current call is assigned to the search, and the call info then
				// takes the search's phone number back.
				searchObj.assignNumber(delegate.getCallInfo().getPhoneNumber(), searchObj);

				delegate.getCallInfo().setPhoneNumber(searchObj.getPhoneNumber());

				delegate.getSearchHistory().update(context);

				ClientConfig config = delegate.getClientConfig();

				DebugLog.debug(logTag12, "cfg.isManualSearch()=" + config.isManualSearch());
				// For a manual search, enabled is cleared without notifying anyone. The result is
				// reported as a success only when the return value is 0, and any other value
				// reports ERROR_SERVER_NO_RESULT.
				if (config.isManualSearch())
				{

					// Fills in the formatted number from the phone number when the server left it
					// empty.
					if (searchObj != null && (searchObj.getFormattedNumber() == null || searchObj.getFormattedNumber().isEmpty()))
					{
						Search.assignNumber(searchObj.getPhoneNumber(), searchObj);

					}

					// Results of a search started from the wic view are stored separately from
					// normal searches.
					if (searchFromWic)
					{
						DebugLog.debug(logTag12, "searchFromWic=true");
						config.setWicSearch(searchObj, logTag12 + " 1");
					} else
					{
						config.setSearch(searchObj, logTag12 + " 1");

					}


					enabled = false;


					if (searchObj.getRet() == 0)
					{
						DebugLog.debug(logTag12, "search.getRet() == 0");
						ManualSearchManager.getInstance(context).onSearchSuccess();
					} else
					{
						ManualSearchManager.getInstance(context).onSearchError("ERROR_SERVER_NO_RESULT");
					}


				} else
				{
					// The result is stored under the lock, but waiters are notified only while
					// enabled is still set; if the error path or an earlier reply cleared it, the
					// result is kept and no one is notified.
					synchronized (searchLock)
					{
						DebugLog.debug(logTag12, "Lock held by processSearch: " + searchLock.isHeldByCurrentThread());

						if (searchObj != null && (searchObj.getFormattedNumber() == null || searchObj.getFormattedNumber().isEmpty()))
						{
							Search.assignNumber(searchObj.getPhoneNumber(), searchObj);
						}

						if (searchFromWic)
						{
							config.setWicSearch(searchObj, logTag12 + " 2");
						} else
						{
							config.setSearch(searchObj, logTag12 + " 2");
						}

						if (enabled)
						{
							// Number lookup is started when scraping is enabled and the search
							// failed (nonzero return) or its first item's source is "zx-phone".
							if (searchObj.isScrapeEnabled() &&
									(searchObj.getRet() != 0 ||
											(searchObj.getItems().size() > 0 &&
													((Item) searchObj.getItems().get(0)).getSource().equals("zx-phone"))))
							{
								DebugLog.debug(logTag12, "seach = " + searchObj.isScrapeEnabled());
								String number = CalldoradoApplication.getInstance(context).getCallInfo().getPhoneNumber();
								DebugLog.debug(logTag12, "Scrapping number: " + number);

								Country c = CalldoradoUtils.getCountry(
										context,
										searchObj,
										number);

								// With no country resolved, no lookup service is started; a failed
								// start is printed and the notification still follows.
								if (c != null)
								{
									DebugLog.debug(logTag12, "Scrapping Country: " + c.toString());

									Intent dataIntent = new Intent(context, DataUtilityService.class);
									dataIntent.putExtra("country", c.getCode());
									dataIntent.putExtra("prefix", c.getPrefix());
									dataIntent.putExtra("number", number);
									try
									{
										context.startService(dataIntent);

									} catch (Exception e)
									{
										e.printStackTrace();
									}
								}
							}

							// Called while searchLock is held, which notifyAll inside
							// notifySearchReady requires.
							notifySearchReady();
						}
					}
				}

				continue;
			} else if (pobj instanceof TargetingNameLists)
			{
				TargetingNameLists names = (TargetingNameLists) pobj;
				TargetingStore ts = app.getTargetingStore();
				ts.setTargetingNameLists(names);
				continue;
			} else if (pobj instanceof TargetingCurrent)
			{
				TargetingCurrent current = (TargetingCurrent) pobj;
				TargetingStore ts = app.getTargetingStore();
				ts.setTargetingCurrent(current);

				// Receiving current targeting also marks a single target as available.
				ts.setSingleTargetAvailable(Boolean.TRUE);
				continue;
			} else if (pobj instanceof TargetingHistoric)
			{
				TargetingHistoric historic = (TargetingHistoric) pobj;
				TargetingStore ts = app.getTargetingStore();
				ts.setTargetingHistoric(historic);
				continue;

			} else if (pobj instanceof Feedback)
			{

				Feedback feedback = (Feedback) pobj;
				ClientConfig cfg = app.getClientConfig();

				// A feedback object with at least one question replaces the stored feedback and
				// resets its shown count; otherwise feedback is turned off.
				if (feedback != null && feedback.getQuestions() != null && feedback
						.getQuestions().size() != 0)
				{
					cfg.setFeedback(feedback);
					cfg.setFeedbackShownCount(0);
				} else
				{
					cfg.setFeedbackEnabled(false);
				}

				continue;
			} else if (pobj instanceof GoogleData)
			{
				GoogleData googleData = (GoogleData) pobj;

				// Google data is stored before the sync service starts, so the service can read
				// it; a failed start is only printed.
				app.getClientConfig().setGoogleData(googleData);

				Intent googleSyncIntent = new Intent(context, GoogleSyncService.class);
				try
				{
					context.startService(googleSyncIntent);

				} catch (Exception e)
				{
					e.printStackTrace();
				}
			} else if (pobj instanceof ReEngagementList)
			{
				ReEngagementList reEngagements = (ReEngagementList) pobj;

				processReEngagements(reEngagements);

			} else if (pobj instanceof BblTriggers)
			{
				BblTriggers bblTriggers = (BblTriggers) pobj;
				DebugLog.debug(logTag12, "return code: " + bblTriggers.getReturnCode());

				// Country and adapter triggers are applied only when the trigger reply's return
				// code is 0.
				if (bblTriggers.getReturnCode() == 0)
				{
					bblTriggers.getCountries();
					bblTriggers.getAdapters();

					XMLAttributes att = XMLAttributes.getInstance(context);
					att.setCountryTriggers(bblTriggers);
					att.setAdapterTriggers(bblTriggers);
				}
				continue;
			} else if (pobj instanceof PackageInfo)
			{
				processPackageInfo((PackageInfo) pobj);
				continue;
			} else if (pobj instanceof ScreenPriorityReply)
			{
				processScreenPriorities((ScreenPriorityReply) pobj);
				continue;
			} else if (pobj instanceof ConfigPayload)
			{
				ConfigPayload m = (ConfigPayload) pobj;
				app.getClientConfig().setConfigPayload(m);
			} else if (pobj instanceof AcList)
			{
				AcList acList = (AcList) pobj;
				ClientConfig cfg = app.getClientConfig();
				DebugLog.debug(logTag12, "acList=" + AcList.getEntries(acList)
						.toString());
				cfg.setAcList(acList);
			} else if (pobj instanceof HostAppDataConfig)
			{
				HostAppDataConfig hostAppDataConfig = (HostAppDataConfig) pobj;
				if (hostAppDataConfig.toJson(hostAppDataConfig) != null)
				{
					DebugLog.debug(logTag12, "processGetHostAppData = " + hostAppDataConfig
							.toJson(hostAppDataConfig).toString());
				}

				app.getClientConfig().setHostAppData(hostAppDataConfig);
			} else if (pobj instanceof String)
			{
				String status = (String) pobj;
				// "referral" and "kill-staging" match in any case, while "dynamic-config-put" must
				// match exactly. Each "kill-staging" flips the staging flag, so two in one reply
				// cancel out.
				if ("referral".equalsIgnoreCase(status))
				{
					app.getClientConfig().onReferralReceived();
					DebugLog.debug(logTag12, "ReferrerTrack = received by server");
				}
				if ("kill-staging".equalsIgnoreCase(status))
				{
					app.getClientConfig().setStagingEnabled(!app.getClientConfig().isStagingEnabled());
				}
				if ("dynamic-config-put".equals(status))
				{
					processPutHostAppData();
				}
			}
		}

		// Sent after every object has been handled, but only on the success path; the error path
		// returns before this.
		new ReplyBroadcaster();
		ReplyBroadcaster.broadcast(context, logTag12);
	}


	/**
	 * Applies screen priorities only when none are stored or the reply's timestamp is later than
	 * the stored one. numberOfInitializedApps defaults to 1 when the reply has no priority list.
	 */
	private void processScreenPriorities(ScreenPriorityReply mReply)
	{

		CalldoradoApplication delegate = CalldoradoApplication.getInstance(context);
		ScreenPriorityStore mStore = delegate.getScreenPriorityStore();

		int numberOfInitializedApps = 1;
		if (mReply != null && mReply.getPriorities() != null)
		{
			numberOfInitializedApps = mReply.getPriorities().size();
			DebugLog.debug(logTag12, "numberOfInitializedApps: " + numberOfInitializedApps);
		}
		if (mStore.getScreenPriorities() == null || mReply.getTimestamp()
				.after(mStore.getScreenPriorities().getTimestamp()))
		{
			if (mStore.getScreenPriorities() != null && mStore.getScreenPriorities().getPriorities() != null)
			{
				for (ScreenPriority prio : mStore.getScreenPriorities().getPriorities())
				{
					DebugLog.debug(logTag12,
							"localScreenPriority getPackageName: " + prio.getPackageName());
				}
			}
			delegate.getScreenPriorityStore()
					.setScreenPriorities(mReply);



			int i = 0;
			// The first entry always becomes the top-priority package and triggers a
			// config-changed notice.
			for (ScreenPriority prio : mReply.getPriorities() != null ? mReply.getPriorities() : new ArrayList<ScreenPriority>())
			{
				Context ctx = context;
				String packageName;
				// Resolves the same reflective String as in processReply2 for every entry and
				// compares it with the entry's package name, ignoring case.
				try
				{
					byte flag = (byte) (encodedSeed & 1);
					byte classIndex = (byte) encodedData[38];
					Class<?> contextClass = Class.forName(decodeString(flag, classIndex, (byte) classIndex));
					byte methodOffset = (byte) encodedData[38];
					byte methodIndex = (byte) (methodOffset + 1);
					packageName = (String) contextClass.getMethod(decodeString(methodOffset, methodIndex, (byte) methodIndex), null).invoke(ctx, null);
				} catch (Throwable e)
				{
					Throwable cause = e.getCause();
					if (cause != null)
					{
						throw sneakyThrow(cause);
					}
					throw sneakyThrow(e);
				}

				if (packageName.equalsIgnoreCase(prio.getPackageName()))
				{

					delegate.getClientConfig().setScreenPriority(prio.getPriority());
					DebugLog.debug(logTag12, "Found prio " + prio
							.getPriority());

					SharedPreferences mPrefs = PreferenceManager
							.getDefaultSharedPreferences(context);


					// The stored priority info is copied to the client config only if
					// packageRemovedOrCleared is set and the reply lists a single app.
					if (mPrefs.getBoolean("packageRemovedOrCleared", false) && numberOfInitializedApps == 1)
					{
						int prioInfo = app.getScreenPriorityStore().getPriorityInfo();
						delegate.getClientConfig().setPriorityInfo(prioInfo, "prio");
					}
				}

				if (i == 0)
				{
					delegate.getClientConfig().setTopPriorityPackage(prio.getPackageName());
					delegate.getConfigObserver().onConfigChanged(context, "endreceiver prio");
				}
				i++;
			}

			// Constructed only when a newer reply was applied.
			new BroadcastSender(context, logTag12);
		}

	}

	/**
	 * The caller must hold searchLock, since notifyAll otherwise throws
	 * IllegalMonitorStateException. Clearing enabled before waking waiters means a second reply
	 * only logs a warning instead of notifying again. The helper loop only logs thread names.
	 */
	private void notifySearchReady()
	{
		if (enabled)
		{

			DebugLog.debug("ReceiverThread", "Search ready. Notifying threads.");
			for (Thread pt : helper)
			{
				DebugLog.debug("ReceiverThread", "Notifying " + pt.getName());
			}
			enabled = false;
			Search.onSearchReady(context);
			searchLock.notifyAll();
		} else
		{
			DebugLog.warn("ReceiverThread",
					"searchActive was already false when the "
							+ "reply arrived...");
		}
	}

	/**
	 * Merges the pending host-app data into the current data by key: an existing key takes the new
	 * value and a new key is appended. For example, current {a=1} and pending {a=2, b=3} give
	 * {a=2, b=3}. If either config is null the exception is logged and the pending data stays in
	 * place.
	 */
	private void processPutHostAppData()
	{
		ClientConfig clientConfig = app.getClientConfig();
		try
		{
			HostAppDataConfig customConfig = clientConfig.getHostAppData();

			HostAppDataConfig newConfigFromServer = clientConfig.getPendingHostAppData();

			for (int i = 0; i < newConfigFromServer.getList().size(); i++)
			{
				HostAppData data = (HostAppData) newConfigFromServer.getList().get(i);
				int index = -1;
				for (int j = 0; j < customConfig.getList().size(); j++)
				{
					if (((HostAppData) customConfig.getList().get(j)).getKey().equals(data.getKey()))
					{
						index = j;
						break;
					}
				}
				if (index != -1)
				{
					((HostAppData) customConfig.getList().get(index)).setValue(data.getValue());
				} else
				{
					customConfig.getList().add(data);
				}
			}
			clientConfig.setHostAppData(customConfig);
			// Pending data is cleared only after the merged result has been stored.
			clientConfig.setPendingHostAppData((HostAppDataConfig) null);
			DebugLog.debug(logTag12, "processPutHostAppData = " + customConfig.toJson(customConfig).toString());
		} catch (Exception e)
		{
			DebugLog.error(logTag12, e.getMessage());
		}
	}

	private void processReEngagements(ReEngagementList reEngagements)
	{


		// A non-empty list replaces all stored re-engagements, and an empty list just clears them.
		List<ReEngagement> loadedReEngagements = reEngagements.getReEngagements();
		DebugLog.debug(logTag12, "reEngagements.size(): " + loadedReEngagements.size());
		ReEngagementDao bo = ReEngagementDao.getInstance(context);
		if (!loadedReEngagements.isEmpty())
		{
			int numReEngRemoved = bo.removeAllReEngagements();
			DebugLog.debug(logTag12, "Nr of re-engagements removed: " + numReEngRemoved);
			for (ReEngagement r : loadedReEngagements)
			{
				DebugLog.debug(logTag12, "Inserting re-engagement : " + r.toString());
				bo.insertReEngagement(r);
			}
		} else
		{
			bo.removeAllReEngagements();
		}

		// Status "0" clears the store even after new entries were inserted above.
		if (reEngagements.getStatus().equals("0"))
		{
			bo.removeAllReEngagements();
		}

	}

	private void processPackageInfo(PackageInfo packageInfo)
	{

		// Stored before the broadcast so that receivers can read it from the client config.
		app.getClientConfig().setPackageInfo(packageInfo);
		DebugLog.debug(logTag12, "processPackageInfo" + packageInfo.getSummary());
		for (PackageEntry packag : packageInfo.getPackages())
		{
			DebugLog.debug(logTag12, "processPackageInfo packag.getId(): " + packag.getId());
			DebugLog.debug(logTag12, "processPackageInfo  packag.getClid(): " + packag.getClid());
			DebugLog.debug(logTag12, "processPackageInfo packag.getApid():" + packag.getApid());
		}

		new PackageInfoBroadcaster();
		PackageInfoBroadcaster.broadcast(context, packageInfo);

	}

	// Rebuilds an obfuscated string from encodedData.
	private static String decodeString(byte offset, short lengthIndex, short start)
	{
		// The output length is 23 minus 9 times lengthIndex. The first byte is 103 minus 6 times
		// offset, and reading starts at table index start times 22 plus 4. Each following byte is
		// the previous one plus the next table byte minus 8. The String is built with the
		// deprecated high-byte constructor, so each byte becomes one char.
		int length = 23 - lengthIndex * 9;
		int value = 103 - offset * 6;
		byte[] data = encodedData;
		int pos = start * 22 + 4;
		byte[] out = new byte[length];
		int last = length - 1;
		int i;
		if (data == null)
		{
			pos++;
			value = last + value - 8;
			i = 0;
		} else
		{
			i = 0;
		}
		while (true)
		{
			out[i] = (byte) value;
			int next = i + 1;
			if (i == last)
			{
				return new String(out, 0);
			}
			byte delta = data[pos];
			pos++;
			value = value + delta - 8;
			i = next;
		}
	}

	private static void initEncodedData()
	{
		// The whole table and the seed are set together; decodeString reads the table only by
		// index.
		encodedData = new byte[]{91, 90, 110, -66, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7,
				27, 4, 6, 23, -28, 25, 10, 16, -2, 14, 6, -15, 27, 20, 0};
		encodedSeed = 239;
	}

	// Rethrows any throwable without declaring it.
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The unchecked cast lets a checked throwable escape without a throws clause. The declared
		// RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
		// sees that the path ends.
		throw (T) thrown;
	}
}
