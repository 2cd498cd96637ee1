/*
 * Wraps the app's default SharedPreferences in typed getters and setters for account, profile,
 * referral, coin-price and UI settings. Each setter writes a single key and calls commit(), which
 * saves to disk on the calling thread before returning. Each getter reads the same key with a
 * fixed default: an empty string, 0 or false, with showAdsEntryExit alone defaulting to true.
 * Values written through one Session instance are visible to every other, since they all read the
 * same preference file.
 */
package messenger.free.video.call.chat.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class Session {

    /**
     * Fetched once in the constructor. The framework hands back one cached object per preference
     * file, so extra Session instances do not reload the file.
     */
    private SharedPreferences prefs;

    /**
     * Uses the default preferences file, which is separate from the package-named file that
     * SharedPrefs uses. The "token" and "country" keys stored here therefore do not share values
     * with the keys of the same names there.
     */
    public Session(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }
    public void setShowAdsEntryExit(boolean data) {
        // commit() returns a success flag that is discarded here and in every setter below, so a
        // failed write goes unreported to the caller.
        prefs.edit().putBoolean("showAdsEntryExit", data).commit();
    }
    public void setIsInfluencer(boolean data) {
        prefs.edit().putBoolean("IsInfluencer", data).commit();
    }
    public void setIsCompleted(boolean data) {
        prefs.edit().putBoolean("IsCompleted", data).commit();
    }
    public void setprofileId(String data) {
        prefs.edit().putString("profileId", data).commit();
    }
    /**
     * The calling rate is stored as text. Callers must parse it, and getCallingRate returns ""
     * when nothing was saved.
     */
    public void setCallingRate(String data) {
        prefs.edit().putString("CallingRate", data).commit();
    }
    public void set_isFacebookEnable(boolean data) {
        prefs.edit().putBoolean("isFacebookEnable", data).commit();
    }
    public boolean get_showAdsEntryExit() {
        // Defaults to true, so this reports entry/exit ads as enabled until
        // setShowAdsEntryExit(false) has been stored.
        return prefs.getBoolean("showAdsEntryExit", true);
    }
    public boolean getIsInfluencer() {
        return prefs.getBoolean("IsInfluencer", false);
    }
    public boolean getIsCompleted() {
        return prefs.getBoolean("IsCompleted", false);
    }
    public String getCallingRate() {
        return prefs.getString("CallingRate", "");
    }
    public String getprofileId() {
        return prefs.getString("profileId", "");
    }
    public void  setClDoradoStatus(boolean data) {
     prefs.edit().putBoolean("ClDoradoStatus", data).commit();
    }
    public boolean  getClDoradoStatus() {
        return prefs.getBoolean("ClDoradoStatus", false);
    }
    /**
     * Stores whatever long the caller passes. getLastOpenedTimeInMillis returns 0 until a value
     * has been written.
     */
    public void setLastOpenedTimeInMillis(long timeInMillis) {
        prefs.edit().putLong("last_opened_time", timeInMillis).commit();
    }
    public long getLastOpenedTimeInMillis() {
        return prefs.getLong("last_opened_time", 0);
    }

    /**
     * There is no increment or reset helper, so callers compute the new count from
     * getDailyRewardCount and write it back here.
     */
    public void setDailyRewardCount(int count) {
        prefs.edit().putInt("daily_reward_count", count).commit();
    }
    public int getDailyRewardCount() {
        return prefs.getInt("daily_reward_count", 0);
    }

    /**
     * Login state is kept as three independent flags (isLogin, isMobileLogin, isSocialLogin).
     * Nothing here keeps them consistent with each other, so each must be set or cleared
     * separately.
     */
    public void setIsLoggedIn(boolean data) {
        prefs.edit().putBoolean("isLogin", data).commit();
    }
    public void setMobileLogin(boolean data) {
        prefs.edit().putBoolean("isMobileLogin", data).commit();
    }
    public void setSocialLogin(boolean data) {
        prefs.edit().putBoolean("isSocialLogin", data).commit();
    }
    
    
    public void setloginid(String data) {
        prefs.edit().putString("loginid", data).commit();
    }

    public void setMobile(String data) {
        prefs.edit().putString("mobile", data).commit();
    }

    public void setpassword(String data) {
        prefs.edit().putString("password", data).commit();
    }

    public void settoken(String data) {
        prefs.edit().putString("token", data).commit();
    }
    public void setreferralcode(String data) {
        prefs.edit().putString("referralcode", data).commit();
    }
    /**
     * Gems are stored as an int, unlike the coin amounts below, which are strings.
     */
    public void setgems(int data) {
        prefs.edit().putInt("gems", data).commit();
    }
    
    public void setrandomCount(int data) {
        prefs.edit().putInt("randomCount", data).commit();
    }
    public void setid(String data) {
        prefs.edit().putString("id", data).commit();
    }  
    public void setemail(String data) {
        prefs.edit().putString("email", data).commit();
    }

    /**
     * Writes the key "userid", not "username". getusername reads the same key, so the pair stays
     * consistent.
     */
    public void setusername(String data) {
        prefs.edit().putString("userid", data).commit();
    }
    public void setcountry(String data) {
        prefs.edit().putString("country", data).commit();
    }
    public void setdob(String data) {
        prefs.edit().putString("dob", data).commit();
    }
    public void setgender(String data) {
        prefs.edit().putString("gender", data).commit();
    }
    public void setname(String data) {
        prefs.edit().putString("name", data).commit();
    }
    public void setprofileimage(String data) {
        prefs.edit().putString("profileimage", data).commit();
    }
    
    public void setLove(String data) {
        prefs.edit().putString("love", data).commit();
    }
    public void settotalEarnings(String data) {
        prefs.edit().putString("totalEarnings", data).commit();
    }
    public void setpref_gender(String data) {
        prefs.edit().putString("pref_gender", data).commit();
    }
    public void setpref_country(String data) {
        prefs.edit().putString("pref_country", data).commit();
    }

    public void set_insta_token(String data) {
        prefs.edit().putString("insta_token", data).commit();
    }
    public void set_firebase_token(String data) {
        prefs.edit().putString("firebase_token", data).commit();
    }

    /**
     * Coin amounts are kept as strings. Their getters return "" when unset, so any numeric parsing
     * by callers has to handle the empty string.
     */
    public void set_CoinsForSignup(String data) {
        prefs.edit().putString("CoinsForSignup", data).commit();
    }
    public void set_CoinsForRegionalFilter(String data) {
        prefs.edit().putString("CoinsForRegionalFilter", data).commit();
    }
    public void set_CoinsForGenderFilter(String data) {
        prefs.edit().putString("CoinsForGenderFilter", data).commit();
    }
    public void set_CoinsForReferral(String data) {
        prefs.edit().putString("CoinsForReferral", data).commit();
    }
    public void set_CoinsForSendingMessageToUnknownUser(String data) {
        prefs.edit().putString("CoinsForSendingMessageToUnknownUser", data).commit();
    }
    public void set_referredCode(String data) {
        prefs.edit().putString("referredCode", data).commit();
    }
    public void set_InviteTextShare(String data) {
        prefs.edit().putString("InviteTextShare", data).commit();
    }
    public void set_InviteText1(String data) {
        prefs.edit().putString("InviteText1", data).commit();
    }
    public void set_InviteText2(String data) {
        prefs.edit().putString("InviteText2", data).commit();
    }
    public void set_InviteText3(String data) {
        prefs.edit().putString("InviteText3", data).commit();
    }
    /**
     * isReferred is independent of referredCode: storing a code does not set this flag.
     */
    public void set_isReferred(boolean data) {
        prefs.edit().putBoolean("isReferred", data).commit();    
    }
    /**
     * Coordinates are stored as strings, exactly as passed, and their getters return "" rather
     * than a number when unset.
     */
    public void set_lat(String data) {
        prefs.edit().putString("lat", data).commit(); 
    }
    public void set_lon(String data) {
        prefs.edit().putString("lon", data).commit();
    }
    public void set_localCountry(String data) {
        prefs.edit().putString("localCountry", data).commit();
    }

    /**
     * The friend list is saved as a single string whose inner format is up to the caller. Each
     * call replaces the whole value.
     */
    public void set_friendlist(String data) {
        prefs.edit().putString("friendlist", data).commit();
    }

    public void set_LoveSendAnimation(String data) {
        prefs.edit().putString("LoveSendAnimation", data).commit();
    }
    public void set_LoveReceiveAnimation(String data) {
        prefs.edit().putString("LoveReceiveAnimation", data).commit();
    }
    public String get_friendlist() {
        return prefs.getString("friendlist","");
    }
    /**
     * All string getters in this class default to "", never null, so an unset value cannot be told
     * apart from a stored empty string.
     */
    public String getCoinsForSignup() {
        return prefs.getString("CoinsForSignup","");
    }
    public String getlat() {
        return prefs.getString("lat","");
    }
    public String getlon() {
        return prefs.getString("lon","");
    } public String get_localCountry() {
        return prefs.getString("localCountry","");
    }
    public String get_InviteTextShare() {
        return prefs.getString("InviteTextShare","");
    }
    public String get_InviteText1() {
        return prefs.getString("InviteText1","");
    }
    public String get_InviteText2() {
        return prefs.getString("InviteText2","");
    }
    public String get_InviteText3() {
        return prefs.getString("InviteText3","");
    }
    public String get_LoveSendAnimation() {
        return prefs.getString("LoveSendAnimation","");
    }
    public String get_LoveReceiveAnimation() {
        return prefs.getString("LoveReceiveAnimation","");
    }
    public String getCoinsForRegionalFilter() {
        return prefs.getString("CoinsForRegionalFilter","");
    }
    public String getCoinsForGenderFilter() {
        return prefs.getString("CoinsForGenderFilter","");
    }
    public String getCoinsForReferral() {
        return prefs.getString("CoinsForReferral","");
    }
    public String getCoinsForSendingMessageToUnknownUser() {
        return prefs.getString("CoinsForSendingMessageToUnknownUser","");
    }
    public String getreferredCode() {
        return prefs.getString("referredCode","");
    }
    /**
     * Returns false until setIsLoggedIn(true) has been committed, for example on a fresh install.
     */
    public boolean getIsLoggedIn() {
        return prefs.getBoolean("isLogin", false);
    }
    public boolean getisReferred() {
        return prefs.getBoolean("isReferred", false);
    }
    public boolean getisMobileLogin() {
        return prefs.getBoolean("isMobileLogin", false);
    }
    public boolean getisSocialLogin() {
        return prefs.getBoolean("isSocialLogin", false);
    }
    
    
    public String getloginid() {
        return prefs.getString("loginid", "");
    }  public String getMobile() {
        return prefs.getString("mobile", "");
    }
    public String getpassword() {
        return prefs.getString("password", "");
    }
    public String gettoken() {
        return prefs.getString("token", "");
    }

    public String getreferralcode() {
        return prefs.getString("referralcode", "");
    }
    /**
     * Returns 0 when no gem count has been stored yet.
     */
    public int getgems() {
        return prefs.getInt("gems",0);
    }
    
    public int  getrandomCount() {
        return prefs.getInt("randomCount",0);
    }
    public String  getid() {
        return prefs.getString("id","");
    }
    public String  getemail() {
        return prefs.getString("email","");
    }
    /**
     * Reads "userid", the key that setusername writes.
     */
    public String  getusername() {
        return prefs.getString("userid","");
    }
    public String getcountry() {
        return prefs.getString("country","");
    }
    public String getdob() {
        return prefs.getString("dob","");
    }
    public String getgender() {
        return prefs.getString("gender","");
    }
    public String getname() {
        return prefs.getString("name","");
    }
    public String getprofileimage() {
        return prefs.getString("profileimage","");
    }
    
    
    public String getLove() {
        return prefs.getString("love", "");
    }
    public String gettotalEarnings() {
        return prefs.getString("totalEarnings", "");
    }
    public String getpref_gender() {
        return prefs.getString("pref_gender", "");
    }
    public String getpref_country() {
        return prefs.getString("pref_country", "");
    }

    public String get_insta_token() {
        return prefs.getString("insta_token", "");
    }
    public String get_firebase_token() {
        return prefs.getString("firebase_token", "");
    }
}
