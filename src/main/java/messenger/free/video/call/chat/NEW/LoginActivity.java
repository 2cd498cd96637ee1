/*
 * Signs the user in through Google or Facebook, then registers that identity with the app's own
 * server and stores the result in Session before moving on. onCreate starts a server settings
 * request and wires the two buttons. Each provider's result comes back through onActivityResult,
 * and both paths end in loginSocial, which posts the email and device token. The server's replies
 * to the settings and login requests arrive later in getWebResponse, which fills Session and opens
 * the main screen or the blocked-user screen, or signs the user out. For Google, a background
 * People API lookup runs alongside and adds gender and birth date to Session.
 */
package messenger.free.video.call.chat.NEW;

import android.accounts.Account;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.clevertap.android.sdk.CleverTapAPI;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.Scopes;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException;
import com.google.api.client.googleapis.json.GoogleJsonResponseException;
import com.google.api.client.http.HttpTransport;
import com.google.api.client.json.jackson2.JacksonFactory;
import com.google.api.services.people.v1.PeopleService;
import com.google.api.services.people.v1.model.Birthday;
import com.google.api.services.people.v1.model.Date;
import com.google.api.services.people.v1.model.Gender;
import com.google.api.services.people.v1.model.Person;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FacebookAuthProvider;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements Result so the GET and POST helpers can hand their responses back to getWebResponse,
 * tagged with the Utils.TYPE given when each request was built.
 */
public class LoginActivity extends BaseActivity implements Result {

    private static final String TAG = "LoginActivity";
    @BindView(R.id.facebook)
    TextView fbLogin;
    @BindView(R.id.google)
    TextView googleLogin;
    CallbackManager callbackManager;
    private Session session;
    private GoogleSignInAccount account;
    private FirebaseAuth mAuth;
    private GoogleSignInClient mGoogleSignInClient;
    /**
     * Request code that onActivityResult uses to pick out the Google sign-in result; every other
     * code is passed to the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 100;
    private int coins;
    /**
     * These fields cache the latest values from the providers and the server; profile_url starts
     * with a default image and is replaced whenever a provider or the server supplies one.
     */
    private String user_id = "", useremail = "", token = "", referralCode = "", userName = "", country = "", dob = "", gender = "",
            name = "",mVerificationId="",profile_url = "https://www.shareicon.net/data/256x256/2016/07/05/791214_man_512x512.png";
    /**
     * Handed to GetProfileDetails so its result is applied only while this activity can still be
     * reached.
     */
    private WeakReference<LoginActivity> weakAct = new WeakReference<>(LoginActivity.this);
    /**
     * Stays null if the analytics instance cannot be obtained in onCreate, so every event push
     * checks it first.
     */
    private CleverTapAPI ct = null;
    /**
     * One map shared by both buttons; each click overwrites the Type entry before the event is
     * sent.
     */
    HashMap<String, Object> login_type = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        // Any failure to get the analytics instance is ignored and leaves ct null.
        try {
            ct = CleverTapAPI.getDefaultInstance(getApplicationContext());
        } catch (Exception e) {
        }
        if (ct != null) ct.pushEvent("Login");
        mAuth = FirebaseAuth.getInstance();
        session = new Session(this);
        // Starts the settings request before any login can begin; its reply is handled in the
        // DefaultSettings case of getWebResponse.
        getdefaultsettings();
        // Must exist before fblogin registers its callback and before onActivityResult forwards
        // Facebook results to it.
        callbackManager = CallbackManager.Factory.create();
        fbLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_type.put("Type","Facebook");
                if (ct != null) ct.pushEvent("Login",login_type);
                fblogin();
            }
        });
        googleLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login_type.put("Type","Google");
                if (ct != null) ct.pushEvent("Login",login_type);
                googleLogin();
            }
        });

        // Email is requested because loginSocial identifies the user to the server by email alone.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(LoginActivity.this, gso);

    }

    private void googleLogin() {
        // The chosen account comes back through onActivityResult under RC_SIGN_IN.
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private void fblogin() {
        // Starts the Facebook login; its outcome reaches the callback below only after
        // onActivityResult hands the result to callbackManager.
        LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this,
                Arrays.asList("email", "public_profile"));
        // Registered on every click, after the login has started; it still receives the outcome
        // because that arrives later through onActivityResult.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        handleFbLoginSuccess(loginResult.getAccessToken());
                    }

                    @Override
                    public void onCancel() {
                        showToast("Login Cancelled");
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        showToast(exception.toString());
                    }
                });
    }

    /**
     * Exchanges the Facebook access token for a Firebase sign-in and stores the Firebase display
     * name and photo. It then asks the Graph API for the email that is used for the server login.
     */
    private void handleFbLoginSuccess(final AccessToken accessToken) {
        AuthCredential credential = FacebookAuthProvider.getCredential(accessToken.getToken());
        mAuth.signInWithCredential(credential).addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
            @Override
            public void onComplete(@NonNull Task<AuthResult> task) {
                if (task.isSuccessful()) {
                    final FirebaseUser user = mAuth.getCurrentUser();
                    // The Graph request is sent only if the name and photo steps above complete
                    // without throwing; otherwise the exception is printed and no server login
                    // follows.
                    try {
                        name = user.getDisplayName();
                        session.setname(name);
                        profile_url = user.getPhotoUrl().toString();
                        session.setprofileimage(profile_url);
                        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(JSONObject object, GraphResponse response) {
                                try {
                                    try {
                                        String email = object.getString("email");
                                        Log.e(TAG, "onCompleted: " + email);
                                        loginSocial(email);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                        loginSocial(object.getString("id") + "@facebook.com");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        Bundle parameters = new Bundle();
                        // Only the fields listed here are returned; the callback uses email and,
                        // as a fallback, id.
                        parameters.putString("fields", "id,name,email,gender,birthday");
                        request.setParameters(parameters);
                        request.executeAsync();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // A failed Firebase sign-in shows a toast and leaves the user on this screen.
                    Log.e(TAG, "onComplete: " + task.getException().getMessage());
                    showToast("Authencation failed. Please try again!!");
                }

            }
        });
    }

    /**
     * Posts the provider email and the stored device token to the social-login endpoint. The reply
     * arrives in getWebResponse as LoginSocial, which also hides the loading dialog shown here.
     */
    private void loginSocial(String email) {
        JSONObject json = new JSONObject();
        try {
            json.put("email", email);
            json.put("deviceToken", session.get_firebase_token());

            // When offline, only a toast is shown; neither the request nor the loading dialog is
            // started.
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST postObj = new POST(this, URI.www + "api/auth/social-login", json, Utils.TYPE.LoginSocial, this);
                Utils.showLoading(this,getResources().getString(R.string.logging_in),false);
                postObj.execute();
            } else {
                Toast.makeText(LoginActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (Exception e) {
            // Hides the dialog in case the failure came after it was shown.
            Utils.hideLoading();
            Toast.makeText(LoginActivity.this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            // This result is read only to log its status code; the account itself comes from the
            // Task below.
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            Log.e("Status Code", String.valueOf(result.getStatus().getStatusCode()));

            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        } else {
            // Every other request code, including the Facebook login result, goes to
            // callbackManager, which fires the callback registered in fblogin.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; everything below
            // is then skipped and only the status code is logged.
            account = completedTask.getResult(ApiException.class);
            // Starts the People API lookup in the background. It runs alongside the server login
            // below, so the profile lookup and the server reply may finish in either order.
            new GetProfileDetails(account,weakAct,TAG).execute();
            // Name and photo are best effort: a failure here, such as an account without a photo,
            // is printed and the server login still goes ahead.
            try{
                name = account.getDisplayName();
                session.setname(name);
                profile_url =account.getPhotoUrl().toString();
                session.setprofileimage(profile_url);
            }catch (Exception e){
                e.printStackTrace();
            }
            loginSocial(account.getEmail());
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            Log.e("Error", "signInResult:failed code=" + e.getStatusCode());

        }
    }

    /**
     * Fetches the app settings so that getWebResponse can store the coin amounts in Session; when
     * offline it only shows a toast.
     */
    private void getdefaultsettings(){
        try {
            if(NetworkUtils.getInstance(this).isConnectedToInternet()){
                GET getObj = new GET(this, URI.www + "api/config?type=App Settings",Utils.TYPE.DefaultSettings,this);
                getObj.execute();
            }else{
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                return;
            }
        }catch (Exception e){
            Utils.hideLoading();
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }


    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Background People API call that fetches the signed-in Google user's names, genders and
     * birthdays, then passes the result to saveAdvanced on the main thread. authError records
     * which failure happened: -1 none, 0 an auth problem the user can resolve, 1 an error response
     * from the API, 2 any other I/O failure.
     */
    class GetProfileDetails extends AsyncTask<Void, Void, Person> {

        private WeakReference<LoginActivity> weakAct;
        private int authError = -1;
        private String TAG;
        private PeopleService ps;

        /**
         * Builds a People API client authorized with the profile scope for the account's email.
         * weakAct must still hold the activity here, because its context is used to create the
         * credential.
         */
        GetProfileDetails(GoogleSignInAccount acct, WeakReference<LoginActivity> weakAct, String tag) {
            TAG = tag;
            this.weakAct = weakAct;
            GoogleAccountCredential credential = GoogleAccountCredential.usingOAuth2(weakAct.get(), Collections.singleton(Scopes.PROFILE));
            credential.setSelectedAccount(new Account(acct.getEmail(), "com.google"));

            HttpTransport transport = AndroidHttp.newCompatibleTransport();
            JacksonFactory jsonFactory = JacksonFactory.getDefaultInstance();


            ps = new PeopleService.Builder(transport, jsonFactory, credential)
                    .setApplicationName("Google Sign In Quickstart")
                    .build();
        }

        @Override
        protected Person doInBackground(Void... params) {
            try {
                // Runs on a worker thread; on any of the caught failures it returns null with
                // authError set.
                return ps.people()
                        .get("people/me")
                        .setPersonFields("names,genders,birthdays")
                        .execute();
            } catch (UserRecoverableAuthIOException e) {
                // This catch and the next must come before the IOException catch, because both
                // exception types are subclasses of IOException.
                e.printStackTrace();
                authError = 0;
            } catch (GoogleJsonResponseException e) {
                e.printStackTrace();
                authError = 1;
            } catch (IOException e) {
                e.printStackTrace();
                authError = 2;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Person person) {
            // Results are applied only while the activity can still be reached through the weak
            // reference.
            if (weakAct.get() != null) {
                saveAdvanced(person);
                // Code 0 restarts Google sign-in so the user can grant access again; codes 1 and 2
                // are only logged.
                switch (authError) {
                    case 0:
                        googleLogin(); // handle auth again!
                        break;
                    case 1:
                        Log.w(TAG, "People API might not enable at https://console.developers.google.com/apis/library/people.googleapis.com/?project=<project name>");
                        break;
                    case 2:
                        Log.w(TAG, "API io error");
                        break;
                    // Reached only when doInBackground recorded no failure.
                    default:
                        if(person != null){
                            saveAdvanced(person);
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void getWebResponse(String result,Utils.TYPE resultType) {
        JSONArray config_array;
        JSONObject json, config_obj;

        switch (resultType){
            // Settings reply: messageCode only needs to contain 200. The config array holds
            // key/value pairs, and each of the five known coin keys, matched ignoring case, is
            // stored in Session; other keys are skipped.
            case DefaultSettings:
                try {
                json = new JSONObject(result);
                if (json.getString("messageCode").contains("200")) {
                    config_array = json.getJSONArray("config");
                    for (int i = 0; i < config_array.length(); i++) {
                    config_obj = config_array.getJSONObject(i);
                    if (config_obj.getString("key").equalsIgnoreCase("CoinsForSignup")) {
                    session.set_CoinsForSignup(config_obj.getString("value"));
                } else if (config_obj.getString("key").equalsIgnoreCase("CoinsForRegionalFilter")) {
                    session.set_CoinsForRegionalFilter(config_obj.getString("value"));
                } else if (config_obj.getString("key").equalsIgnoreCase("CoinsForGenderFilter")) {
                    session.set_CoinsForGenderFilter(config_obj.getString("value"));
                } else if (config_obj.getString("key").equalsIgnoreCase("CoinsForReferral")) {
                    session.set_CoinsForReferral(config_obj.getString("value"));
                } else if (config_obj.getString("key").equalsIgnoreCase("CoinsForSendingMessageToUnknownUser")) {
                    session.set_CoinsForSendingMessageToUnknownUser(config_obj.getString("value"));
                }
            }
        }
    } catch (Exception e) {
        e.printStackTrace();
    }
                break;
            // Login reply: a messageCode of exactly 200 means success. Otherwise a code containing
            // 303 opens the blocked-user screen, one containing 401 signs the user out, and any
            // other code changes nothing. Any parse error is only printed.
            case LoginSocial:
        try {
            Utils.hideLoading();
            JSONObject obj = new JSONObject(result);
            if (obj.getString("messageCode").equals("200")) {
                JSONObject userInfo = new JSONObject(obj.getString("user"));
                useremail = String.valueOf(userInfo.getString("email"));
                user_id = String.valueOf(userInfo.getString("_id"));
                coins = userInfo.getInt("gems");
                token = obj.getString("token");
                // New users are stored with isCompleted false and only the account basics, so the
                // provider name and photo saved at sign-in stay in Session. Returning users get
                // the full server profile and isCompleted true, and the server's name replaces the
                // provider's.
                if (obj.getBoolean("isNewUser")) {
                    session.setIsLoggedIn(true);
                    session.setSocialLogin(true);
                    session.setMobileLogin(false);
                    session.setIsCompleted(false);
                    session.settoken(token);
                    session.setgems(coins);
                    session.setid(user_id);
                    session.setemail(useremail);
                    session.setLove(userInfo.getString("love"));
                } else {
                    userName = String.valueOf(userInfo.getString("userName"));
                    country = String.valueOf(userInfo.getString("country"));
                    dob = String.valueOf(userInfo.getString("dob"));
                    gender = String.valueOf(userInfo.getString("gender"));
                    name = String.valueOf(userInfo.getString("name"));
                    session.setIsLoggedIn(true);
                    session.setSocialLogin(true);
                    session.setMobileLogin(false);
                    session.setIsCompleted(true);
                    session.settoken(token);
                    session.setreferralcode(userInfo.getString("referralCode"));
                    session.setusername(userName);
                    session.setname(name);
                    session.setgems(coins);
                    session.setid(user_id);
                    session.setemail(useremail);
                    session.setcountry(country);
                    session.setdob(dob);
                    session.setgender(gender);
                    session.setLove(userInfo.getString("love"));
                    // If the profile image is missing or malformed, the provider photo stored at
                    // sign-in stays in Session.
                    try {
                        JSONObject obj2 = new JSONObject(userInfo.getString("profileImage"));
                        profile_url = obj2.getString("url");
                        session.setprofileimage(profile_url);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // Both new and returning users go on to MainActivity; the clear flags and finish
                // remove this screen, so Back does not return to login.
                Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(mainIntent);
                finish();
            } else if (obj.getString("messageCode").contains("303")) {
                Intent currentIntent = new Intent(LoginActivity.this, UserBlockedActivity.class);
                currentIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(currentIntent);
                finish();
            } else if (obj.getString("messageCode").contains("401")) {
                Toast.makeText(LoginActivity.this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                session.setIsLoggedIn(false);
                Utils.signOut(LoginActivity.this);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        break;
    }
    }

    /**
     * Copies gender and birth date from the People API result into Session and into the matching
     * fields. It returns early when no Google account is signed in. Any exception is printed and
     * stops the copy at the point where it happened.
     */
    private void saveAdvanced(Person person) {
        account = GoogleSignIn.getLastSignedInAccount(LoginActivity.this);
        if (account == null) {
            Log.w(TAG, "saveAdvanced no acc");
            return;
        }
        try{
            List<Gender> genderlist = person.getGenders();
            // Only the first gender entry is used, and only male or female (in any case) is
            // stored; any other value leaves Session unchanged.
            if (genderlist != null && genderlist.size() > 0) {
                String sGender = genderlist.get(0).getValue();
                Log.e(TAG, "onPostExecute gender: " + sGender);
                if (sGender.equalsIgnoreCase("male")) {
                    session.setgender("Male");
                    gender = "Male";
                } else if (sGender.equalsIgnoreCase("female")) {
                    session.setgender("Female");
                    gender = "Female";
                }
            } else {
                Log.e(TAG, "onPostExecute no gender if set to private ");
            }
            List<Birthday> listBday = person.getBirthdays();
            if (listBday != null && listBday.size() > 0){
                // Every birthday entry is processed in turn, so the last complete one is the date
                // left in Session.
                for (Birthday bday : listBday) {
                    Date date = bday.getDate();
                    String aDate = "";
                    String aMonth = "";
                    String aYear = "";
                    // A date part that is absent stays empty, so parseInt throws and the catch
                    // below stops processing the remaining entries.
                    if (date != null) {
                        if (date.getDay() != null) {
                            aDate = date.getDay().toString();
                        }
                        if (date.getMonth() != null) {
                            aMonth = date.getMonth().toString();
                        }
                        if (date.getYear() != null) {
                            aYear = date.getYear().toString();
                        }
                        Log.e("bday", aDate);
                        Log.e("bmonth", aMonth);
                        Log.e("byear", aYear);
                        final int day = Integer.parseInt(aDate);
                        final int month = Integer.parseInt(aMonth);
                        final int year = Integer.parseInt(aYear);

                        // A month or day below 10 gets a leading zero, giving yyyy/MM/dd: year
                        // 1990, month 3, day 7 gives 1990/03/07, and month 11, day 5 gives
                        // 1990/11/05.
                        if (month < 10) {
                            if (day < 10) {
                                session.setdob(String.valueOf(year) + "/0" + String.valueOf(month) + "/0" + String.valueOf(day));
                                dob = String.valueOf(year) + "/0" + String.valueOf(month) + "/0" + String.valueOf(day);
                            } else {
                                session.setdob(String.valueOf(year) + "/0" + String.valueOf(month) + "/" + String.valueOf(day));
                                dob = String.valueOf(year) + "/0" + String.valueOf(month) + "/" + String.valueOf(day);
                            }
                        } else {
                            if (day < 10) {
                                session.setdob(String.valueOf(year) + "/" + String.valueOf(month) + "/0" + String.valueOf(day));
                                dob = String.valueOf(year) + "/" + String.valueOf(month) + "/0" + String.valueOf(day);

                            } else {
                                session.setdob(String.valueOf(year) + "/" + String.valueOf(month) + "/" + String.valueOf(day));
                                dob = String.valueOf(year) + "/" + String.valueOf(month) + "/" + String.valueOf(day);

                            }
                        }
                    }
                }
            }else{
                Log.w(TAG, "saveAdvanced no birthday");
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }
}
