/*
 * Static helpers for activities: hiding the keyboard, one shared progress dialog, input checks,
 * date and time formatting, age and country-code lookup, screen dimming, and sign-out. Shared
 * state lives in static fields. Each showLoading call replaces progress and asnservice, and
 * hideLoading dismisses only the dialog shown last. signOut recreates session, mAuth and
 * mGoogleSignInClient on every call. The three date and time helpers catch parse errors and return
 * a fixed fallback string instead of throwing.
 */
package messenger.free.video.call.chat.WebResources;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import messenger.free.video.call.chat.NEW.LoginActivity;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.utils.Session;

public class Utils {
    /**
     * These fields are reassigned by signOut each time it runs, so they reflect the last call.
     */
    static public Session session;
    public static FirebaseAuth mAuth;
    public static GoogleSignInClient mGoogleSignInClient;
    /**
     * Only the most recently shown dialog can be reached from hideLoading.
     */
    public static ProgressDialog progress;
    public static AsyncTask<String, Void, String> asnservice;

    public static void hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        // With nothing focused, the decor view's window token is used so the keyboard still hides.
        if (activity.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        else
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    /**
     * Tags which request a JSON response belongs to when it is passed through
     * Result.getWebResponse.
     */
    public enum TYPE {
        SignUpEmail, SignUpSocial, SignUpPhone,
        LoginEmail, LoginPhone, LoginSocial,UsernameCheck, Referral, UserProfile, SearchUser, AddFriend, GetFriendList, GetFriendRequestList, GetUserProfile, UserProfileUpdate, UserProfilePicUpdate,
        RequestStatus, GetGemsOffers, UploadImage, GetMessages, GetUserMessages, ChangePassword, GetHistory, DeleteHistory, MarkRead, GetInstaImages, GetInstaUserId, GetBlockedUserList,
        ReportUser, DeleteMessage, DeleteMessageBlock, Logout, CreateMatch, GemsHistory, UnblockUser, PurchaseHistory, CheckGems, CheckCallGems, FAQ, Feedback, DeleteUser, BuyCoins,
        ChatHistoryMessage, GetGift, SendGift, SendLove, RedeemGift, GetLove, SendMessage, SendNodeMessage, RemoveMatch, ForgetPassword, DefaultSettings, TnC, EarnCoins, PrivacyPolicy,UpdateCallDuration,
        CallStart, CallPickUp, PerMinuteBilling, SetCallingRate, GetCallingRate, UpdateCall, UpdateEmail, TRANSLATE_MSG,
    }

    public static String setFormattedMessageDate(String date) {
        String timeHour = "00:00 am";
        try {
            // Expects UTC input with milliseconds and a literal trailing Z.
            SimpleDateFormat utcFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            utcFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date original = utcFormat.parse(date);
            // This formatter has no time zone set, so the UTC instant is shown in the device's
            // zone, without seconds; a ParseException leaves the "00:00 am" fallback.
            timeHour = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(original);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeHour;
    }

    public static void showToast(Context context, String msgg) {
        Toast.makeText(context, msgg, Toast.LENGTH_LONG).show();
    }

    public static String getAppVersion(Context context) {
        // The result is null if the package info carries no versionName.
        String APP_VERSION = null;
        try {
            PackageInfo pinfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            APP_VERSION = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package should always resolve, so a lookup failure is rethrown as
            // unchecked.
            throw new RuntimeException("Could not get package name: " + e);
        }
        return APP_VERSION;
    }

    public static String deviceID(Context con) {
        final TelephonyManager tm = (TelephonyManager) con.getSystemService(Context.TELEPHONY_SERVICE);
        String androidId;
        // Only Settings.Secure.ANDROID_ID is returned; the TelephonyManager lookup above plays no
        // part in the result.
        androidId = android.provider.Settings.Secure.getString(con.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);

        return androidId;
    }

    public static void showLoading(Context mContext, String msg, AsyncTask<String, Void, String> service, boolean cancelable) {
        // msg is not shown; only the dialog style and the cancel behaviour come from the
        // arguments.
        progress = new ProgressDialog(mContext, R.style.NewDialog);
        progress.setCancelable(cancelable);
        progress.setCanceledOnTouchOutside(false);
        asnservice = service;
        // When the dialog is cancelled, the captured task is cancelled with interruption allowed;
        // a null task means cancelling only closes the dialog.
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface dialog) {
                if (service != null) {
                    service.cancel(true);
                }
            }
        });
        // This overrides the false set above, so a touch outside the dialog cancels it exactly
        // when cancelable is true.
        progress.setCanceledOnTouchOutside(cancelable);
        // A transparent window background leaves only the style's content visible.
        progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progress.show();
    }

    public static void showLoading(Context mContext, String msg, boolean cancelable) {
        showLoading(mContext, msg, null, cancelable);
    }

    public static void hideLoading() {
        // Does nothing if no dialog was ever shown.
        if (progress != null) {
            progress.dismiss();
        }
    }

    public static boolean isValidEmail(String email) {
        return android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        // The password needs at least 7 characters: "abcdef" fails and "abcdefg" passes.
        return (password != null && password.length() > 6);
    }

    public static boolean isValidMobile(CharSequence phone) {
        boolean result = false;
        try {
            // Any exception here, such as a null phone, hides the loading dialog and returns
            // false.
            result = android.util.Patterns.PHONE.matcher(phone).matches();
        } catch (Exception e) {
            hideLoading();
            e.printStackTrace();
        }

        return result;
    }

    public static boolean isCheckPassword(String password, String cpassword) {
        // Case-sensitive exact match; if either value is null, the result is false.
        return (cpassword != null && password != null && password.equals(cpassword));
    }

    public static String convertServerDateToUserTimeZone(String serverTime) {
        String localTime = "";
        try {
            Calendar cal = Calendar.getInstance(); // creates calendar
            // The input is parsed as UTC, then reformatted in the device zone with the same
            // pattern, so the output still ends in a literal Z even though it is local time. At
            // UTC+5:30, a time part of T10:00:00.000Z becomes T15:30:00.000Z.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            sdf.setTimeZone(TimeZone.getTimeZone("UTC"));

            Date serverTimeZone = (sdf.parse(serverTime));
            TimeZone userTimeZone = cal.getTimeZone();
            sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault());
            sdf.setTimeZone(userTimeZone);
            localTime = sdf.format(serverTimeZone);
        } catch (Exception e) {
            // Any failure, including null input, returns this fixed placeholder.
            localTime = "0000-00-00 00:00:00";
            e.printStackTrace();
        }
        return localTime;
    }

    public static String convert24to12hours(String formatHour) {
        String timeHour = "00:00 am";
        try {
            // "H:mm" accepts hours 0 to 23. "14:05" becomes "2:05 PM" under an English locale,
            // because the am/pm marker follows the default locale.
            Date original = new SimpleDateFormat("H:mm").parse(formatHour);
            timeHour = new SimpleDateFormat("h:mm aa").format(original);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeHour;
    }

    public static void applyDim(ViewGroup parent, float dimAmount) {
        Drawable dim = new ColorDrawable(Color.BLACK);
        // The bounds use the parent's size at call time, so a parent that has not been laid out
        // yet gives an empty dim.
        dim.setBounds(0, 0, parent.getWidth(), parent.getHeight());
        // dimAmount from 0 to 1 becomes an alpha from 0 to 255; 0.5 gives 127, since the cast
        // truncates 127.5.
        dim.setAlpha((int) (255 * dimAmount));

        ViewGroupOverlay overlay = parent.getOverlay();
        // Every call adds another layer, so repeated calls stack and darken further.
        overlay.add(dim);
    }

    public static void clearDim(ViewGroup parent) {
        ViewGroupOverlay overlay = parent.getOverlay();
        // Removes every overlay drawable on the parent, not only the dims added by applyDim.
        overlay.clear();
    }

    public static String getAge(int year, int month, int day) {
        Calendar dob = Calendar.getInstance();
        Calendar today = Calendar.getInstance();

        // The month is zero-based, as Calendar expects, so January is 0.
        dob.set(year, month, day);

        // The year difference is lowered by one if today's day-of-year is before the birth date's.
        // For example, born on day 200 and checked on day 150 thirty years later gives 29.
        int age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR);

        if (today.get(Calendar.DAY_OF_YEAR) < dob.get(Calendar.DAY_OF_YEAR)) {
            age--;
        }

        Integer ageInt = new Integer(age);
        String ageS = ageInt.toString();

        return ageS;
    }

    ///****  get country code from country name
    public static String getCountryCode(String countryName) {

        // Scans the ISO 3166 two-letter codes and compares each display name, in the default
        // locale, exactly with the input. Under English "Germany" gives "DE"; no match gives "".
        String[] locales = Locale.getISOCountries();
        for (String countryCode : locales) {
            Locale obj = new Locale("", countryCode);
            if (obj.getDisplayCountry().equals(countryName)) {
                return countryCode;
            }
        }
        return "";
    }

    public static void signOut(Activity mContext) {
        session = new Session(mContext);
        mAuth = FirebaseAuth.getInstance();
        mGoogleSignInClient = GoogleSignIn.getClient(mContext,
                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                        .requestEmail()
                        .build());
        // Stored login fields are cleared before either sign-out path runs, so the session is
        // empty even if the sign-out request has not finished.
        session.setIsLoggedIn(false);
        session.setMobileLogin(false);
        session.setSocialLogin(false);
        session.setloginid("");
        session.setMobile("");
        session.setpassword("");
        session.settoken("");
        session.setreferralcode("");
        session.setgems(0);
        session.setid("");
        session.setemail("");
        session.setusername("");
        session.setcountry("");
        session.setdob("");
        session.setgender("");
        session.setname("");
        session.setprofileimage("");
        session.setLove("");
        session.settotalEarnings("");
        session.setpref_gender("");
        session.setpref_country("");
        session.set_insta_token("");

        // With a Firebase user present, Firebase signs out and LoginActivity starts at once.
        // Otherwise the Google client signs out and LoginActivity starts when that task completes.
        if (mAuth.getCurrentUser() != null) {
            mAuth.signOut();
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            mContext.startActivity(intent);

        } else {
            mGoogleSignInClient.signOut()
                    .addOnCompleteListener(mContext, new OnCompleteListener<Void>() {
                        @Override
                        public void onComplete(Task<Void> task) {
                            Intent intent = new Intent(mContext, LoginActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            mContext.startActivity(intent);
                        }
                    });
        }
    }

    public static boolean isPackageInstalled(String packagename, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packagename, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


}
