/*
 * Static helpers for sharing the app, opening Play Store pages or installed apps, removing
 * duplicates from a list, picking random numbers, matching EU country codes and handling the
 * fine-location permission. The methods are independent of one another, except that distinctList
 * calls isEmpty.
 */
package messenger.free.video.call.chat.utils;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.ActivityCompat;

import java.util.List;
import java.util.Random;

public class Utils {


    public static void shareApp(Context context) {
        Log.d("Utils", "SHARE");
        String body = "Access all your Videocall apps at one place. Get the app : https://play.google.com/store/apps/details?id=" + context.getPackageName();
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(sharingIntent, "Share AppModel Link"));
    }

    public static void openAppInPlayStore(Context context) {
        try {

            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName())));
            Log.d("Utils", "TRY");

        } catch (ActivityNotFoundException anfe) {
            Log.d("Utils", "CATCH" + anfe.getMessage());
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="
                    + context.getPackageName())));
        }
    }

    public static void openApp(Context context, String packagename) {
        try {
            // Returns null when the package is not installed or has no launcher activity. In that
            // case the Play Store web page for the package is opened instead.
            Intent i = context.getPackageManager().getLaunchIntentForPackage(packagename);
            if (i == null) {
                i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + packagename));
            }
            // NEW_TASK allows starting the activity when context is not an Activity, such as an
            // application context. Any failure is only logged.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        } catch (Exception e) {
            Log.d("Utils", "EXC" + e.getMessage());
        }
    }

    public static int getRandomNumber(int min, int max) {
        Random r = new Random();
        // The result lies in [min, max): min 3 and max 7 give 3 to 6. max must exceed min,
        // otherwise nextInt throws IllegalArgumentException.
        return r.nextInt(max - min) + min;
    }

    public static <V> List distinctList(List<V> list) {
        if (isEmpty(list)) {
            return list;
        }
        int size = list.size();
        // Removes later duplicates in place and keeps each first occurrence. After a removal, size
        // and j are decremented so the element that slid into slot j is compared too. For example,
        // [a,b,a,a] loses index 2 to become [a,b,a], then loses index 2 again, leaving [a,b]. The
        // passed list itself is changed and returned, so it must support remove.
        for (int i = 0; i < size; i++) {
            for (int j = i + 1; j < size; ++j) {
                if (list.get(i).equals(list.get(j))) {
                    list.remove(j);
                    --size;
                    --j;
                }
            }
        }
        return list;
    }

    public static <V> boolean isEmpty(List<V> list) {
        if (list == null || list.size() == 0) {
            return true;
        }
        return false;
    }

    public static Boolean isEUCountry(String countryCode) {

        // Each pair holds an ISO 3166-1 alpha-3 code and an English name, so a match on either
        // form counts: "fra" and "FRANCE" both return true. The loop bound of 56 equals the array
        // length, 28 countries times two.
        String[] EU_COUNTRIES_ISO_CODE = new String[]{"AUT", "Austria", "BEL", "Belgium",
                "BGR", "Bulgaria", "HRV", "Croatia", "CYP", "Cyprus", "CZE", "Czech Republic",
                "DNK", "Denmark", "EST", "Estonia", "FIN", "Finland", "FRA", "France", "DEU",
                "Germany", "GRC", "Greece", "HUN", "Hungary", "IRL", "Ireland", "ITA", "Italy",
                "LVA", "Latvia", "LTU", "Lithuania", "LUX", "Luxembourg", "MLT", "Malta",
                "NLD", "Netherlands", "POL", "Poland", "PRT", "Portugal", "ROU", "Romania",
                "SVK", "Slovakia", "SVN", "Slovenia", "ESP", "Spain", "SWE", "Sweden", "GBR",
                "United Kingdom"};

        for (int i = 0; i < 56; i++) {
            // A null countryCode throws NullPointerException at this call.
            if (countryCode.equalsIgnoreCase(EU_COUNTRIES_ISO_CODE[i])) {
                return true;
            }
        }
        return false;
    }

    public static void requestLocationPermissions(Activity activity, int requestCode) {
        // The user's answer arrives in the activity's onRequestPermissionsResult with this same
        // requestCode.
        ActivityCompat.requestPermissions(activity,
                new String[]{ACCESS_FINE_LOCATION},
                requestCode);
    }

    public static boolean isLocationPermissionsAllowed(Activity activity) {
        // Runtime permission checks exist from API 23 (SDK_INT > 22). On older versions this
        // method returns false.
        if (Build.VERSION.SDK_INT > 22) {
            if (activity.checkSelfPermission(ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ||
                    activity.checkSelfPermission(ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
            return true;
        }
        return false;
    }
}
