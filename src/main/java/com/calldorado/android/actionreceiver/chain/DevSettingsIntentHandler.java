/*
 * Handles the PRIORITY broadcast in one of two ways. When the intent carries both "clid" and
 * "spid", it compares spid with the consent user's id and the saved id; if spid differs from both,
 * it stores the user id as the saved id and notifies the consent updater. Otherwise
 * handleDevSettings reads twelve boolean extras into a new Setting, each falling back to its
 * current value. It saves that Setting only when the intent's target package equals a value
 * obtained by reflection on the context. The static table filled by initTable feeds decodeString,
 * which builds the class and method names for that reflective call.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;

import aftercall.ConsentData;
import aftercall.ConsentUpdater;
import com.calldorado.android.CalldoradoApplication;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.data.Setting;

/**
 * Handlings for runtime intent actions from dev
 */
public
class DevSettingsIntentHandler extends IntentHandler
{

	/**
	 * Read by decodeString and indexed directly (entries 8 and 38) when building reflection names.
	 * initTable fills it in the static initializer before any method runs.
	 */
	private static byte[] decodeTable;
	private static int decodeSeed;
	private final static String TAG;

	static
	{
		initTable();
		TAG = DevSettingsIntentHandler.class.getSimpleName();
	}

	public DevSettingsIntentHandler(Context context)
	{
		super(context);

	}

	@Override
	public final void handle(Intent intent)
	{
		if (intent.getAction().equals("com.calldorado.android.intent.PRIORITY") && isActive)
		{
			DebugLog.log(TAG, " processing intent ...");
			currentIntent = intent;
			// Both ids must be present to take the consent path; an intent lacking either falls
			// through to handleDevSettings.
			if (intent != null && intent
					.getStringExtra("clid") != null
					&& intent.getStringExtra("spid") != null)
			{
				String spid = intent.getStringExtra("spid");
				if (spid != null)
				{
					ConsentData consentData = app.getConsentData();
					// Without a consent user, "0" stands in as the user id for the comparison and
					// for what gets saved.
					String tmpSavedId = consentData.getUser() != null ? consentData.getUser().getId() : "0";
					String savedId = app.getConsentData().getSavedId();
					// Example: user id "A", saved id "B", spid "C" means spid differs from both,
					// so the saved id becomes "A" and a change is notified. An spid of "A" or "B"
					// leaves everything unchanged.
					if (!tmpSavedId.equals(spid) && !spid.equals(savedId))
					{
						app.getConsentData().setSavedId(tmpSavedId);
						new ConsentUpdater().notifyChange(context, TAG);
					}

				}

			}
			else
			{
				handleDevSettings(context, intent);
			}
		}
		else if (nextHandler != null)
		{
			nextHandler.handle(intent);
		}
	}

	/**
	 * Applies the settings carried in the intent's extras when the intent's package name
	 * matches the current context package name and the settings differ from the current ones.
	 *
	 * @param context
	 * @param intent
	 */
	public static void handleDevSettings(final Context context, final Intent intent)
	{
		// Any Throwable, checked or not, is rethrown unchanged through rethrow, so callers see the
		// original exception type.
		try
		{
			String packageNameFromIntent = intent.getPackage();

			ClientConfig config = CalldoradoApplication.getInstance(context).getClientConfig();

			// Without a target package on the intent or a client config, nothing is applied, but
			// the two package values are still logged below.
			if (packageNameFromIntent != null && config != null)
			{
				// looked up by reflection
				Object packageNameFromContext;
				// Builds a class name and a no-argument method name with decodeString, then
				// invokes that method on the context. The result is used only in the equality
				// check below.
				try
				{
					byte valueSeed = (byte) decodeTable[38];
					byte sizeSeed = (byte) (valueSeed + 1);
					Class<?> resolvedClass = Class.forName(decodeString(valueSeed, sizeSeed, (byte) sizeSeed));
					byte methodValueSeed = (byte) (decodeTable[8] - 1);
					byte methodSizeSeed = (byte) decodeTable[38];
					packageNameFromContext = resolvedClass.getMethod(decodeString(methodValueSeed, methodSizeSeed, (byte) methodSizeSeed), null).invoke(context, null);
				}
				catch (Throwable e)
				{
					// Reflective calls wrap failures (for example in InvocationTargetException),
					// so the underlying cause is thrown when there is one.
					Throwable cause = e.getCause();
					if (cause != null)
					{
						throw cause;
					}
					throw e;
				}

				// Settings are applied only when this equality holds; for any other target package
				// the intent only gets logged.
				if(packageNameFromIntent.equals(packageNameFromContext)) {
					Setting oldSetting = config.getSetting();

					// Each extra defaults to the current value, so an intent carrying only "wic"
					// changes that one flag. The "redial" extras map onto the no-answer flags.
					Setting newSetting = new Setting(intent.getBooleanExtra("wic",
							oldSetting.isWic()), intent.getBooleanExtra("wic_in_contacts",
							oldSetting.isWicInContacts()), intent.getBooleanExtra("redial",
							oldSetting.isNoAnswer()), intent
							.getBooleanExtra("redial_in_contacts", oldSetting
									.isNoAnswerInContacts()), intent.getBooleanExtra("missed_call",
							oldSetting.isMissedCall()), intent.getBooleanExtra(
							"missed_call_in_contacts", oldSetting
									.isMissedCallInContacts()), intent.getBooleanExtra(
							"completed_call", oldSetting.isCompletedCall()), intent
							.getBooleanExtra("completed_call_in_contacts", oldSetting
									.isCompletedCallInContacts()), intent.getBooleanExtra(
							"unknown_caller", oldSetting.isUnknownCaller()),
							intent.getBooleanExtra("location_enabled",
									oldSetting.isLocationEnabled()), intent.getBooleanExtra("tutorials_enabled", oldSetting.isTutorialsEnabled()), intent.getBooleanExtra("notifications_enabled", oldSetting.isNotificationsEnabled()));

					// The change count rises and the consent update fires only when at least one
					// flag differs.
					if (settingsChanged(oldSetting, newSetting))
					{
						config.setSetting(newSetting, TAG);
						config.setSettingsChangeCount(config.getSettingsChangeCount() + 1);
						new ConsentUpdater().notifyChange(context, TAG);
					}

					DebugLog.log(TAG, "New settings from dev: " + newSetting.toString());
					DebugLog.log(TAG, "Current settings: " + oldSetting.toString());
				}
			}

			// Repeats the same reflective call solely for the log line below.
			String currentPackageName;
			try
			{
				byte valueSeed = (byte) decodeTable[38];
				byte sizeSeed = (byte) (valueSeed + 1);
				Class<?> resolvedClass = Class.forName(decodeString(valueSeed, sizeSeed, (byte) sizeSeed));
				byte methodValueSeed = (byte) (decodeTable[8] - 1);
				byte methodSizeSeed = (byte) decodeTable[38];
				currentPackageName = (String) resolvedClass.getMethod(decodeString(methodValueSeed, methodSizeSeed, (byte) methodSizeSeed), null).invoke(context, null);
			}
			catch (Throwable e)
			{
				Throwable cause = e.getCause();
				if (cause != null)
				{
					throw cause;
				}
				throw e;
			}
			DebugLog.log(TAG, "Packagename from intent: " + packageNameFromIntent +
					", current context packagename: " + currentPackageName);
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}

	}


	/**
	 * Returns true when any of the twelve flags differs. The else-if chain stops at the first
	 * difference, so at most one branch sets isChanged. Comparing String.valueOf forms gives the
	 * same result as comparing the booleans directly.
	 */
	private static boolean settingsChanged(Setting oldSettings, Setting newSettings)
	{
		boolean isChanged = false;

		if (!String.valueOf(oldSettings.isWic()).equals(String.valueOf(newSettings.isWic())))
		{
			isChanged = true;
		}
		else if (!String.valueOf(oldSettings.isWicInContacts()).equals(String.valueOf(newSettings.isWicInContacts())))
		{
			isChanged = true;
		}

		else if (!String.valueOf(oldSettings.isCompletedCall()).equals(String.valueOf(newSettings.isCompletedCall())))
		{
			isChanged = true;
		}
		else if (!String.valueOf(oldSettings.isCompletedCallInContacts()).equals(String.valueOf(newSettings.isCompletedCallInContacts())))
		{
			isChanged = true;
		}
		else if (!String.valueOf(oldSettings.isLocationEnabled()).equals(String.valueOf(newSettings.isLocationEnabled())))
		{
			isChanged = true;
		}
		else if (!String.valueOf(oldSettings.isMissedCall()).equals(String.valueOf(newSettings.isMissedCall())))
		{
			isChanged = true;
		}
		else if (!String.valueOf(oldSettings.isMissedCallInContacts()).equals(String.valueOf(newSettings.isMissedCallInContacts())))
		{
			isChanged = true;
		}
		else if (!String.valueOf(oldSettings.isNoAnswer()).equals(String.valueOf(newSettings.isNoAnswer())))
		{
			isChanged = true;
		}
		else if (!String.valueOf(oldSettings.isNoAnswerInContacts()).equals(String.valueOf(newSettings.isNoAnswerInContacts())))
		{
			isChanged = true;
		}
		else if (!String.valueOf(oldSettings.isUnknownCaller()).equals(String.valueOf(newSettings.isUnknownCaller())))
		{
			isChanged = true;
		}
		else if (!String.valueOf(oldSettings.isTutorialsEnabled()).equals(String.valueOf(newSettings.isTutorialsEnabled())))
		{
			isChanged = true;
		}
		else if (!String.valueOf(oldSettings.isNotificationsEnabled()).equals(String.valueOf(newSettings.isNotificationsEnabled())))
		{
			isChanged = true;
		}


		DebugLog.log(TAG, "Changes detected = " + isChanged);
		return isChanged;
	}

	/**
	 * Produces lengthSeed * 9 + 14 bytes. The first byte is valueSeed * 6 + 97, and each later
	 * byte adds decodeTable[index] - 8 to the previous one. Index starts at 25 - indexSeed * 22
	 * and is incremented before each read. For example, lengthSeed 1 and indexSeed 1 give 23 bytes
	 * built from table entries 4 through 25. Bytes become chars with a zero high byte.
	 */
	private static String decodeString(int valueSeed, short lengthSeed, byte indexSeed) {
		int length = lengthSeed * 9 + 14;
		byte[] table = decodeTable;
		int value = valueSeed * 6 + 97;
		int index = 25 - indexSeed * 22;
		byte[] bytes = new byte[length];
		int position = 0;
		if (table == null) {
			value = value + length - 8;
		}
		while (true) {
			bytes[position] = (byte) value;
			position++;
			index++;
			if (position == length) {
				return new String(bytes, 0);
			}
			value = value + table[index] - 8;
		}
	}
	
	/**
	 * From entry 4 onward the values match the tables of the sibling handlers; only the leading
	 * entries and the seed differ.
	 */
	private static void initTable() {
		decodeTable = new byte[]{(byte) 10, (byte) -125, (byte) -35, (byte) -103, (byte) 21, (byte) -2, (byte) 22, (byte) 5, (byte) 2, (byte) 3, (byte) -46, (byte) 61, (byte) 20, (byte) 7, (byte) 14, (byte) -7, (byte) 17, (byte) 14, (byte) -62, (byte) 29, (byte) 52, (byte) 7, (byte) 14, (byte) -7, (byte) 27, (byte) 4, (byte) 6, (byte) 23, (byte) -28, (byte) 25, (byte) 10, (byte) 16, (byte) -2, (byte) 14, (byte) 6, (byte) -15, (byte) 27, (byte) 20, (byte) 0};
		decodeSeed = 130;
	}

	/**
	 * The type parameter lets a checked Throwable be thrown without being declared. The method
	 * never returns normally, and its RuntimeException return type lets callers write throw
	 * rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
	
}
