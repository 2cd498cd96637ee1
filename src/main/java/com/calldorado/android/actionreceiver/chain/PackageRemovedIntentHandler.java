/*
 * Handles package-removal and data-clear broadcasts. For the two data-clear actions it takes the
 * affected package from the "packageName" extra or the intent's data URI. It skips that package
 * when it equals a value obtained by reflection on the context; otherwise it increments the
 * blacklist count and appends the package to the stored PackageBlacklist. Matching actions then
 * schedule a consent sync, unless the data-clear path returned early; other intents go to the next
 * handler.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;

import aftercall.ConsentUpdater;
import com.calldorado.android.ClientConfig;
import com.calldorado.android.DebugLog;
import com.calldorado.data.PackageBlacklist;

import java.util.ArrayList;

/**
 * Package removed
 */

public class PackageRemovedIntentHandler extends IntentHandler {

    /**
     * Masked with & 7 to form the method-name seed for the reflective call.
     */
    private static int decodeSeed;
    /**
     * Read by decodeString and indexed directly at entry 38.
     */
    private static byte[] decodeTable;
    private final static String TAG;

    static {
        initTable();
        TAG = PackageRemovedIntentHandler.class.getSimpleName();
    }

    public PackageRemovedIntentHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        try {
            // Four actions are accepted, and an inactive handler passes even these on to the next
            // handler.
            if (isActive && (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)
                    || intent.getAction().equals(Intent.ACTION_PACKAGE_FULLY_REMOVED)
                    || intent.getAction().equals(Intent.ACTION_PACKAGE_DATA_CLEARED)
                    || intent.getAction().equals("com.calldorado.android.intent.DATA_CLEARED"))) {

                DebugLog.log(TAG, " processing intent ... " + intent.getAction());
                currentIntent = intent;

                if (intent.getAction().equals("com.calldorado.android.intent.DATA_CLEARED")
                        || intent.getAction().equals(Intent.ACTION_PACKAGE_DATA_CLEARED)) {
                    try {
                        ClientConfig config = app.getClientConfig();
                        String packageName = intent.getStringExtra("packageName");
                        // System package broadcasts carry the package as a data URI of the form
                        // package:name, so the scheme-specific part gives the bare name.
                        if (packageName == null && intent.getData() != null) {
                            packageName = intent.getData().getSchemeSpecificPart();
                        }

                        // Returning here also skips the consent sync below.
                        if (packageName == null) return;

                        // looked up by reflection
                        Object thisPackageName;
                        // Same reflective pattern as in DevSettingsIntentHandler, except that the
                        // method-name seed comes from decodeSeed & 7.
                        try {
                            byte valueSeed = (byte) decodeTable[38];
                            byte sizeSeed = (byte) (valueSeed + 1);
                            Class<?> resolvedClass = Class.forName(decodeString(valueSeed, sizeSeed, (byte) sizeSeed));
                            byte methodValueSeed = (byte) (decodeSeed & 7);
                            byte methodSizeSeed = (byte) decodeTable[38];
                            thisPackageName = resolvedClass.getMethod(decodeString(methodValueSeed, methodSizeSeed, (byte) methodSizeSeed), null).invoke(context, null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }

                        // The value matching the context's own reflective result is never
                        // blacklisted, and this return also skips the sync.
                        if (packageName.equals(thisPackageName)) return;

                        PackageBlacklist tp = config.getPackageBlacklist();
                        if (tp == null) tp = new PackageBlacklist();

                        // The count rises on every clear. Clearing the same package twice gives
                        // count 2 and two identical list entries, since no check for an existing
                        // entry is made.
                        tp.setCount(tp.getCount() + 1);

                        ArrayList<String> blackList = tp.getPackages();
                        if (blackList == null) blackList = new ArrayList<String>();
                        blackList.add(packageName);

                        tp.setPackages(blackList);
                        config.setPackageBlacklist(tp);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                new ConsentUpdater().scheduleSync(context);

            } else if (nextHandler != null) {
                nextHandler.handle(intent);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same scheme as DevSettingsIntentHandler.decodeString. It produces lengthSeed * 9 + 14 bytes,
     * starting from valueSeed * 6 + 97 and adding decodeTable[index] - 8 per byte. Index starts at
     * 25 - indexSeed * 22 and is incremented before each read.
     */
    private static String decodeString(byte valueSeed, int lengthSeed, short indexSeed) {
    	int value = valueSeed * 6 + 97;
    	byte[] table = decodeTable;
    	int length = lengthSeed * 9 + 14;
    	int index = 25 - indexSeed * 22;
    	byte[] bytes = new byte[length];
    	int position = 0;
    	if (table == null) {
    		value = value + index - 8;
    	}
    	while (true) {
    		index++;
    		bytes[position] = (byte) value;
    		if (++position == length) {
    			return new String(bytes, 0);
    		}
    		value = value + table[index] - 8;
    	}
    }
    
    
    private static void initTable() {
    	decodeTable = new byte[]{(byte) 87, (byte) -102, (byte) -64, (byte) 11, (byte) 21, (byte) -2, (byte) 22, (byte) 5, (byte) 2, (byte) 3, (byte) -46, (byte) 61, (byte) 20, (byte) 7, (byte) 14, (byte) -7, (byte) 17, (byte) 14, (byte) -62, (byte) 29, (byte) 52, (byte) 7, (byte) 14, (byte) -7, (byte) 27, (byte) 4, (byte) 6, (byte) 23, (byte) -28, (byte) 25, (byte) 10, (byte) 16, (byte) -2, (byte) 14, (byte) 6, (byte) -15, (byte) 27, (byte) 20, (byte) 0};
    	decodeSeed = 145;
    }

    /**
     * Throws the given Throwable unchecked through the type parameter and never returns; the
     * return type exists only so callers can write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
    
}
