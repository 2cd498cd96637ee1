/*
 * Handles banner-state intents as one link in a chain of handlers. When the action matches and
 * isActive is set, it reads the boolean "bannerState" extra and logs a string obtained from the
 * application context. It checks that string and the sender's package with CiaDetector.isActive,
 * and only when both pass does it store the flag in the app config. Other intents go to
 * nextHandler if one is set. The string is fetched by a reflective call whose class and method
 * names are built by decode from encodedTable. Every throwable leaves handle unchecked.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;
import app.aftercall.CiaDetector;

import com.calldorado.android.DebugLog;

public class BannerStateReceiver extends IntentHandler {
    private static int seedValue;
    private static byte[] encodedTable;
    private static final String logTag13;

    static {
        // This must run before anything calls decode, because decode reads encodedTable and would
        // fail on a null table.
        initTable();
        logTag13 = BannerStateReceiver.class.getSimpleName();
    }

    public BannerStateReceiver(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        try {
            // A null action throws here, and the outer catch rethrows that error instead of
            // passing the intent down the chain.
            if (intent.getAction().equals("com.calldorado.android.intent.BANNERSTATE") && isActive) {
                DebugLog.debug(logTag13, " processing intent ...");
                currentIntent = intent;
                // When the extra is missing the flag defaults to true.
                boolean boolExtra = currentIntent.getBooleanExtra("bannerState", true);
                StringBuilder sb = new StringBuilder("Current packagename = ");
                Context applicationContext = context.getApplicationContext();
                String currentPackageName;
                // class and method names are resolved from the encoded table
                try {
                    // The three seeds come from fixed table positions and select the length, first
                    // character and start offset of the decoded class name.
                    byte lengthSeed = (byte) (encodedTable[8] - 1);
                    byte valueSeed = encodedTable[38];
                    Class<?> targetClass = Class.forName(decode(lengthSeed, valueSeed, (byte) (valueSeed + 1)));
                    byte methodSeed = encodedTable[38];
                    currentPackageName = (String) targetClass.getMethod(decode(methodSeed, (byte) (methodSeed + 1), encodedTable[38]), null)
                            .invoke(applicationContext, null);
                } catch (Throwable e) {
                    // A failure inside the invoked method arrives wrapped, so its cause is thrown
                    // to keep the original error. Lookup failures have no cause and are thrown as
                    // they are.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                sb.append(currentPackageName);
                sb.append(" : Sending packagename = ");
                sb.append(currentIntent.getPackage());
                DebugLog.debug(logTag13, sb.toString());
                // The same reflective lookup is repeated here for the check value rather than
                // reusing currentPackageName.
                Context checkContext = context.getApplicationContext();
                String checkedPackageName;
                try {
                    byte lengthSeed = (byte) (encodedTable[8] - 1);
                    byte valueSeed = encodedTable[38];
                    Class<?> targetClass = Class.forName(decode(lengthSeed, valueSeed, (byte) (valueSeed + 1)));
                    byte methodSeed = encodedTable[38];
                    checkedPackageName = (String) targetClass.getMethod(decode(methodSeed, (byte) (methodSeed + 1), encodedTable[38]), null)
                            .invoke(checkContext, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The config changes only when both the context's value and the intent's package
                // pass the check. Otherwise the intent is consumed silently.
                if (CiaDetector.isActive(checkedPackageName) && CiaDetector.isActive(currentIntent.getPackage())) {
                    DebugLog.debug(logTag13, "from an cia application and in the CIA/KA App");
                    app.getConfig().setBannerState(boolExtra);
                }
            } else if (this.nextHandler != null) {
                this.nextHandler.handle(intent);
            }
        } catch (Throwable thrown) {
            // The throw keeps the compiler satisfied, since rethrow itself always throws and never
            // returns.
            throw rethrow(thrown);
        }
    }

    private static void initTable() {
        encodedTable = new byte[]{100, 37, -93, -39, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7,
                27, 4, 6, 23, -28, 25, 10, 16, -2, 14, 6, -15, 27, 20, 0};
        seedValue = 170;
    }

    /**
     * Decodes a string from the encoded table.
     */
    private static String decode(int lengthSeed, short valueSeed, byte indexSeed) {
        // Start value, output length and table offset are each a linear function of one seed. For
        // example, lengthSeed 1 gives 1*9+14 = 23 bytes.
        int value = valueSeed * 6 + 97;
        int length = lengthSeed * 9 + 14;
        int index = 25 - indexSeed * 22;
        byte[] data = encodedTable;
        byte[] out = new byte[length];
        int last = length - 1;
        int pos;
        if (data == null) {
            value = index + last - 8;
            pos = 0;
        } else {
            pos = 0;
        }
        while (true) {
            // The index is advanced before it is read, so the first delta used sits one past the
            // computed start offset.
            index++;
            out[pos] = (byte) value;
            if (pos == last) {
                // The two-argument byte constructor uses high byte 0, so each char is the byte's
                // low eight bits.
                return new String(out, 0);
            }
            byte delta = data[index];
            pos++;
            // Each next character equals the previous one plus the next table byte minus 8.
            value = value + delta - 8;
        }
    }

    /**
     * Rethrows any throwable without declaring it.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Erasure makes this cast unchecked, and T is inferred at the call site, so checked
        // throwables escape without a throws clause.
        throw (T) thrown;
    }
}
