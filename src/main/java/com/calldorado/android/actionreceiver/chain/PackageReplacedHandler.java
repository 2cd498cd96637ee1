/*
 * Handles package-replacement broadcasts by running ActionUtil.handleUpgrade. When the handler is
 * active, ACTION_MY_PACKAGE_REPLACED triggers the upgrade, while ACTION_PACKAGE_REPLACED triggers
 * it only if the intent's package URI contains the String returned by a method invoked
 * reflectively on the context. The reflected class and method names come from decode, which reads
 * a static byte table set in the static initializer, so initStrings must run before any decode
 * call. Exceptions from the reflective calls, checked ones included, leave handle() through
 * sneakyThrow.
 */
package com.calldorado.android.actionreceiver.chain;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calldorado.android.DebugLog;
import com.calldorado.util.ActionUtil;

public class PackageReplacedHandler extends IntentHandler {
    // Encoded table for the reflectively looked up class and method names, filled by initStrings()
    private static byte[] encodedStrings;
    private static int encodedSeed;
    public static final String logTag2;

    static {
        // Must run before logTag2 is used or any instance calls decode, because decode reads
        // encodedStrings.
        initStrings();
        logTag2 = PackageReplacedHandler.class.getSimpleName();
    }

    public PackageReplacedHandler(Context context) {
        super(context);
    }

    @Override
    public final void handle(Intent intent) {
        try {
            // When this app's own package is replaced, the upgrade runs directly and the intent is
            // not forwarded.
            if (intent.getAction().equals(Intent.ACTION_MY_PACKAGE_REPLACED) && isActive) {
                DebugLog.debug(logTag2, " processing intent ...");
                currentIntent = intent;

                ActionUtil.handleUpgrade(context, logTag2);
            }
            else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED) && isActive) {
                DebugLog.debug(logTag2, " processing intent ... replaced2");
                Uri data = intent.getData();
                // Stays false when the intent has no data URI, so such a broadcast only reaches
                // the next handler.
                boolean expectedPackageReplaced = false;

                if (data != null) {
                    // Lower-cases the URI and then strips the scheme; for example,
                    // "package:Com.Example.App" becomes "com.example.app".
                    String packageData = data.toString().trim().toLowerCase().replaceAll("package:", "");
                    String appPackageName;
                    try {
                        // Finds a class and a no-argument method by names built by decode and
                        // invokes the method on context, passing null for both the parameter types
                        // and the arguments.
                        appPackageName = (String) Class.forName(decode(encodedStrings[0], encodedStrings[38], encodedStrings[0]))
                                .getMethod(decode(encodedStrings[38], encodedStrings[0], encodedStrings[38]), null).invoke(context, null);
                    } catch (Throwable e) {
                        // Unwraps the wrapper exception thrown by reflection, so the invoked
                        // method's own exception is what leaves handle().
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // This is a substring match, not an equality check, so a URI package
                    // "com.example.app.extra" also matches a result of "com.example.app".
                    if (packageData.contains(appPackageName.trim().toLowerCase())) expectedPackageReplaced = true;
                }

                if (expectedPackageReplaced) {
                    String appPackageName;
                    try {
                        // Repeats the same reflective call only to get the value for the log line
                        // below.
                        appPackageName = (String) Class.forName(decode(encodedStrings[0], encodedStrings[38], encodedStrings[0]))
                                .getMethod(decode(encodedStrings[38], encodedStrings[0], encodedStrings[38]), null).invoke(context, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    DebugLog.debug(logTag2, "PackageData=" + data.toString().trim().toLowerCase().replaceAll("package:", "") + ", AppPackageName=" + appPackageName.trim().toLowerCase());
                    DebugLog.debug(logTag2, "Running upgrading logic");

                    currentIntent = intent;
                    ActionUtil.handleUpgrade(context, logTag2);
                    // Returning here keeps an upgrade-handled intent from being forwarded.
                    return;
                }
                else if (data != null) {
                    String listeningPackageName;
                    try {
                        listeningPackageName = (String) Class.forName(decode(encodedStrings[0], encodedStrings[38], encodedStrings[0]))
                                .getMethod(decode(encodedStrings[38], encodedStrings[0], encodedStrings[38]), null).invoke(context, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    DebugLog.debug(logTag2, "Skipping upgrade of this package=" + data.toString().trim().toLowerCase().replaceAll("package:", "") + ", Calldorado app listening=" + listeningPackageName.trim().toLowerCase());
                }

                if (nextHandler != null) nextHandler.handle(intent);
            }
            else {
                if (nextHandler != null) nextHandler.handle(intent);
            }
        } catch (Throwable undeclared) {
            // handle() declares no exceptions, so any Throwable, including checked ones rethrown
            // from the reflection blocks, is passed out unchecked.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Rebuilds a string from encodedStrings. The output length is lengthSeed*9+14, reading starts
     * at table index offsetSeed*22+4, and the first byte is 103-valueSeed*6. Each later byte is
     * the previous value minus the current table byte minus 8; for example, a previous value of
     * 100 and a table byte of -5 give 97. Because of this chain, every character depends on all
     * the characters before it.
     */
    private static String decode(byte lengthSeed, byte offsetSeed, short valueSeed) {
        int value = lengthSeed * 9 + 14;
        int position = offsetSeed * 22 + 4;
        byte[] table = encodedStrings;
        int step = 103 - valueSeed * 6;
        byte[] decoded = new byte[value];
        decoding:
        {
            int count;
            int length;
            if (table == null) {
                count = 0;
                length = value;
            } else {
                length = value;
                value = step;
                count = 1;
                decoded[0] = (byte) value;
                if (count == length) {
                    break decoding;
                }
                // Reads the table only after the first byte is written, so a one-byte result never
                // touches the table.
                step = table[position];
            }
            while (true) {
                position++;
                // Subtracting a negative table byte raises the value, so the output can both rise
                // and fall from one byte to the next.
                value = value + -step - 8;
                int slot = count;
                count = slot + 1;
                decoded[slot] = (byte) value;
                if (count == length) {
                    break;
                }
                step = table[position];
            }
        }
        // The hibyte constructor with 0 turns each byte into the char with that low byte, so no
        // charset is involved and a negative byte maps into the range 128 to 255.
        return new String(decoded, 0);
    }

    private static void initStrings() {
        // Read only by decode, whose seed arguments are themselves taken from entries of this same
        // array.
        encodedStrings = new byte[]{1, -25, 6, 48, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7,
                -14, 7, -27, -4, -6, -23, 28, -25, -10, -16, 2, -14, -6, 15, -27, -20, 0};
        encodedSeed = 86;
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original Throwable is thrown unchanged; the
        // RuntimeException return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
