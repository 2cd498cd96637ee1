/*
 * Shows and edits the signed-in user's profile, starting from values stored in Session and then
 * refreshing them with a token-authenticated fetch whose reply is handled in getWebResponse. Every
 * network request is tagged with a Utils.TYPE, and getWebResponse switches on that tag to parse
 * the reply, write the Session and call setValues so both panels show the stored values. Edit and
 * cancel toggle between a read-only panel and an edit panel. Save validates four fields and relies
 * on isUserNameAvilable, which the username-check replies set while the user types. A new photo
 * runs a chain: permission request, image chooser, crop, file upload, then a profile update
 * carrying the uploaded image's id and url. Instagram images fetched by user id fill a
 * three-column grid, and tapping one opens it in a popup that dims the screen.
 */
package messenger.free.video.call.chat.NEW;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.CleverTapAPI;
import com.haipq.android.flagkit.FlagImageView;
import com.squareup.picasso.Picasso;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import messenger.free.video.call.chat.NEW.InstagramConnect.AuthenticationDialog;
import messenger.free.video.call.chat.NEW.InstagramConnect.AuthenticationListener;
import messenger.free.video.call.chat.NEW.adapters.InstagramAdapter;
import messenger.free.video.call.chat.NEW.model.InstagramModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.POST_UPLOAD;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Receives network replies through getWebResponse (Result), the Instagram dialog's code through
 * onCodeReceived (AuthenticationListener), and the chosen birth date through the material date
 * picker's onDateSet.
 */
public class ProfileOwnActivity extends BaseActivity implements Result,AuthenticationListener,
        DatePickerDialog.OnDateSetListener{

    private ImageView imageView,profileimage;

    /**
     * These three permissions are requested together in the order read, write, camera, and
     * onRequestPermissionsResult reads grantResults by those positions 0, 1 and 2.
     */
    private String READ_STORAGE = android.Manifest.permission.READ_EXTERNAL_STORAGE;
    private String WRITE_STORAGE = android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
    private String ACCESS_CAMERA = android.Manifest.permission.CAMERA;
    /**
     * onRequestPermissionsResult matches this request code as the literal case 1011.
     */
    private static final int IMAGE_UPLOAD_REQ_CODE = 1011;

    private static final String TAG = "ProfileOwnActivity";

    private TextView love;

    /**
     * Holds the picked image while the read-permission request with code 0 is pending, so case 0
     * of onRequestPermissionsResult can crop it once permission is granted; it is only set on that
     * path.
     */
    private Uri mCropImageUri;
    private CropImageViewOptions mCropImageViewOptions = new CropImageViewOptions();

    private RelativeLayout layout_connect_insta,layout,image_layout,profile_show;
    private RelativeLayout profile_edit;
    private TextView name_age,country,username;
    private TextView edit,settings,coins;
    private FlagImageView flagView;

    private EditText et_name,et_username,et_dob,et_location;
    private Session session;

    /**
     * Starts true, so saving with the loaded username unchanged is allowed; UsernameCheck replies
     * set it, and the save button reads it.
     */
    private boolean isUserNameAvilable = true;


    private TextView back,cancel,save;
    /**
     * Filled by parsing the stored dob at character ranges 0-4, 5-7 and 8-10; month keeps the
     * 1-based value as written in the text.
     */
    private int year,month,day;

    private CardView image_edit,instagram;

    private RelativeLayout layout_insta_images;
    private RecyclerView recycler_insta_images;
    private ProgressBar progress_insta;

    private InstagramAdapter instagramAdapter;

    private PopupWindow popup_insta_image;

    private TextView close;
    private ViewGroup root;

    private AuthenticationDialog auth_dialog;

    /**
     * Seeds the date picker's initial year, month and day; it starts at the current date.
     */
    private Calendar myCalendar = Calendar.getInstance();


    /**
     * Shared by reference with instagramAdapter, so the GetInstaImages branch refills this list
     * and then calls notifyDataSetChanged instead of building a new adapter.
     */
    private List<InstagramModel> instagramModelList = new ArrayList<>();

    /**
     * Stays null if getDefaultInstance throws or returns null, which is why its use below is
     * null-guarded.
     */
    private CleverTapAPI ct = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_own);
        // Any analytics setup failure is swallowed so that the profile screen still opens.
        try {
            ct = CleverTapAPI.getDefaultInstance(getApplicationContext());
        } catch (Exception e){}

        if (ct != null) ct.pushEvent("Own profile Opened");


        edit = (TextView)findViewById(R.id. edit);
        save = (TextView)findViewById(R.id. save);
        back = (TextView)findViewById(R.id. back);
        name_age = (TextView)findViewById(R.id. name_age);
        country = (TextView)findViewById(R.id. country);
        username = (TextView)findViewById(R.id. username);
        love = (TextView)findViewById(R.id. love);
        flagView = (FlagImageView)findViewById(R.id.flagView);
        instagram = (CardView)findViewById(R.id. instagram);
        cancel = (TextView)findViewById(R.id. cancel);
        settings = (TextView)findViewById(R.id. settings);
        progress_insta = (ProgressBar)findViewById(R.id. progress_insta);
        coins = (TextView)findViewById(R.id. coins);

        et_name = (EditText)findViewById(R.id. et_name);
        et_username = (EditText)findViewById(R.id. et_username);
        et_dob = (EditText)findViewById(R.id. et_dob);
        et_location = (EditText)findViewById(R.id. et_location);

        session = new Session(this);

        // The fetch reply is applied in the UserProfile branch through setValues, which only
        // touches views that are already bound above this call.
        update_profile(session.getid());

        profileimage = (ImageView) findViewById(R.id.profileimage);
        profile_show = (RelativeLayout)findViewById(R.id. profile_show);
        profile_edit = (RelativeLayout)findViewById(R.id. profile_edit);

        image_layout = (RelativeLayout)findViewById(R.id. image_layout);
        layout_connect_insta = (RelativeLayout)findViewById(R.id. layout_connect_insta);

        layout = (RelativeLayout)findViewById(R.id. layout);


        layout_insta_images = (RelativeLayout)findViewById(R.id. layout_insta_images);
        recycler_insta_images = (RecyclerView)findViewById(R.id. recycler_insta_images);

        image_edit = (CardView)findViewById(R.id. image_edit);

        root = (ViewGroup) getWindow().getDecorView().getRootView();

        love.setText(session.getLove());

        flagView.defaultLocal();
        try {
            // The parse uses fixed positions whatever the separators are, so "1998-04-09" gives
            // 1998, 4 and 9; a dob that is shorter or not numeric throws, and the catch leaves the
            // fields at their previous values (0 on first run).
            year = Integer.parseInt(session.getdob().substring(0, 4));
            month = Integer.parseInt(session.getdob().substring(5, 7));
            day = Integer.parseInt(session.getdob().substring(8, 10));
        }catch (Exception e){
            e.printStackTrace();
        }




        // The photo area only opens the picker in edit mode; the edit listener enables it and
        // cancel disables it again.
        image_layout.setEnabled(false);

        // setText on et_username fires its TextWatcher, so a stored username of six or more
        // characters immediately sends a username check.
        setValues();

        et_username.setEnabled(false);

        try {
            Picasso.get().load(session.getprofileimage()).into(profileimage);
        }catch (Exception e){
            e.printStackTrace();
        }



        // Switches to edit mode. It shows the edit panel and the photo edit card, hides the
        // read-only panel and the back, settings and edit buttons, shows cancel, and enables photo
        // tapping and username editing.
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                profile_edit.setVisibility(View.VISIBLE);

                image_edit.setVisibility(View.VISIBLE);



                profile_show.setVisibility(View.GONE);

                back.setVisibility(View.GONE);
                settings.setVisibility(View.GONE);
                edit.setVisibility(View.GONE);
                cancel.setVisibility(View.VISIBLE);

                image_layout.setEnabled(true);
                et_username.setEnabled(true);


            }
        });

        // Reverses every toggle made by edit. Text typed into the edit fields stays there, because
        // nothing here reloads them from the Session.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                profile_edit.setVisibility(View.GONE);

                image_edit.setVisibility(View.GONE);



                profile_show.setVisibility(View.VISIBLE);

                back.setVisibility(View.VISIBLE);

                edit.setVisibility(View.VISIBLE);
                settings.setVisibility(View.VISIBLE);
                cancel.setVisibility(View.GONE);


                image_layout.setEnabled(false);
                et_username.setEnabled(false);





            }
        });

        // Opens the settings screen on top of this one, so returning lands back here in its
        // current mode.
        settings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ProfileOwnActivity.this,SettingActivity.class);
                startActivity(intent);
            }
        });

        // Tapping the gem count opens GemsActivity.
        coins.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ProfileOwnActivity.this,GemsActivity.class);
                startActivity(intent);
            }
        });


        // Create an OnDateSetListener
        android.app.DatePickerDialog.OnDateSetListener dateSetListener = new android.app.DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePicker view, int year,
                                  int monthOfYear, int dayOfMonth) {
                myCalendar.set(Calendar.YEAR, year);
                myCalendar.set(Calendar.MONTH, monthOfYear);
                myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                updateLabel();
            }
        };

        // The click callback receives the tapped model and passes its image url to
        // insta_image_popup.
        instagramAdapter = new InstagramAdapter(instagramModelList, this, new InstagramAdapter.onItemClickListener() {
            @Override
            public void onClick(InstagramModel instagramModel) {
                insta_image_popup(instagramModel.getImage());
            }
        });
        // Lays out the Instagram images three per row and scrolls vertically.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);

        // With nested scrolling off, the grid does not scroll on its own, and any enclosing scroll
        // container moves it along with the rest of the page.
        recycler_insta_images.setNestedScrollingEnabled(false);

        recycler_insta_images.setItemAnimator(new DefaultItemAnimator());

        recycler_insta_images.setLayoutManager(layoutManager);

        recycler_insta_images.setAdapter(instagramAdapter);



        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        instagram.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view){
                // Passing this activity as the listener routes the dialog's result to
                // onCodeReceived. A new dialog is built on each tap.
                auth_dialog = new AuthenticationDialog(ProfileOwnActivity.this, ProfileOwnActivity.this);
                auth_dialog.setCancelable(true);
                auth_dialog.show();

            }});


        et_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                // A length above 5 means at least six characters. The success tick is cleared
                // first so an earlier result is not shown while the new check, sent on every such
                // keystroke, is pending.
                if (editable.length() > 5) {

                    et_username.setCompoundDrawables(null,null,null,null);

                    checkusername(editable.toString());

                }else{
                    // For short input the flag is left as it was, but save checks the length
                    // itself, so a short username still cannot be saved.
                    et_username.setError("Min 6 characters");
                    et_username.setCompoundDrawables(null,null,null,null);
                }
            }
        });


        image_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestCameraStoragePermissions();
            }
        });

        // Checks the fields in order: name of at least 2 characters, username of at least 6 that
        // is available, dob of at least 2, and location of at least 2. The first field that fails
        // gets an error and nothing is sent. For example, the name "A" stops here even if every
        // other field is valid.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (et_name.getText().length() > 1) {

                    if (et_username.getText().length() > 5 && isUserNameAvilable) {

                        if (et_dob.getText().length() > 1) {

                            if (et_location.getText().length() >1) {

                                updateProfile(et_name.getText().toString(),et_username.getText().toString(),
                                        et_dob.getText().toString(),et_location.getText().toString());
                            } else {


                                et_location.setError("Enter Country name");
                            }
                        } else {


                            et_dob.setError("Select dob");
                        }
                    } else {
                        et_username.setError("Enter Valid Username");

                    }
                } else {

                    et_name.setError("Enter Name");

                }

            }
        });



        // Opens the material date picker at myCalendar's date. Calendar.MONTH is passed through
        // unchanged because the picker also counts months from 0.
        et_dob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePickerDialog dpd = DatePickerDialog.newInstance(
                        ProfileOwnActivity.this,
                        myCalendar.get(Calendar.YEAR),
                        myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)
                );
                dpd.show(getSupportFragmentManager(), "Datepickerdialog");

            }
        });


    }


    /**
     * Writes the date as yyyy/MM/dd, padding month and day to two digits. monthOfYear is 0-based,
     * so year 2001, monthOfYear 2, day 5 gives month 3 and the text "2001/03/05", the same shape
     * that setValues produces.
     */
    @Override
    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
        int month = monthOfYear + 1;
        if(month < 10) {
            if(dayOfMonth < 10) {
                et_dob.setText(String.valueOf(year) + "/0" + String.valueOf(month) + "/0" + String.valueOf(dayOfMonth));
            }
            else {
                et_dob.setText(String.valueOf(year) + "/0" + String.valueOf(month) + "/" + String.valueOf(dayOfMonth));
            }
        }
        else {
            if(dayOfMonth < 10) {
                et_dob.setText(String.valueOf(year) + "/" + String.valueOf(month) + "/0" + String.valueOf(dayOfMonth));
            }
            else {
                et_dob.setText(String.valueOf(year) + "/" + String.valueOf(month) + "/" + String.valueOf(dayOfMonth));
            }
        }
    }

    /**
     * From API 23 on, the permissions are asked for at runtime and the chooser opens only after
     * case 1011 sees all three granted; below 23 they are granted at install, so the chooser opens
     * directly.
     */
    public void requestCameraStoragePermissions() {

        if (Build.VERSION.SDK_INT >= 23) {
            ActivityCompat.requestPermissions(this, new String[]{READ_STORAGE, WRITE_STORAGE, ACCESS_CAMERA}, IMAGE_UPLOAD_REQ_CODE);

        } else {

            onSelectImageClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 comes from onActivityResult when a picked image needs read access, and code 1011
        // comes from requestCameraStoragePermissions.
        switch (requestCode) {
            // read permission asked for in onActivityResult before cropping a picked image
            case 0:
                if (mCropImageUri != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCropImageActivity(mCropImageUri);
                } else {
                    Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
                }
                break;

            case 1011:

                // An empty result array, which Android returns when the request is interrupted, is
                // ignored without a message.
                if (grantResults.length > 0) {
                    boolean readAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    boolean cameraAccepted = grantResults[2] == PackageManager.PERMISSION_GRANTED;

                    // All three permissions must be granted before the chooser opens; any denial
                    // only shows the toast.
                    if (readAccepted && writeAccepted && cameraAccepted) {
                        Log.e(TAG, "Permissions Granted");
                        onSelectImageClick();

                    } else {
                        Toast.makeText(this, "Cancelling, required permissions are not granted", Toast.LENGTH_LONG).show();
                    }
                }


                break;
        }
    }

    // access_token
    @Override
    public void onCodeReceived(String code) {
        // The received code is only logged here; it is neither stored nor used for a request.
        if (code != null) {
            Log.e("Access Token", "Access token received");
        }
    }


    /**
     * Builds a new popup for each tap and loads the tapped image url into it. It dims the window
     * root while the popup is open and clears the dim in the dismiss listener, so every way the
     * popup closes also removes the dim.
     */
    public void insta_image_popup(String image_url) {

        LayoutInflater layoutInflater
                = (LayoutInflater) getBaseContext()
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup_insta_image, null, false);
        imageView = (ImageView) popupView.findViewById(R.id.imageView);
        close = (TextView)popupView.findViewById(R.id. close);
        popup_insta_image = new PopupWindow(
                popupView, LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popup_insta_image.setTouchable(true);


        // Being focusable lets the popup take key events such as back while it is shown.
        popup_insta_image.setFocusable(true);

        try {
            Picasso.get().load(image_url).into(imageView);
        }catch (Exception e){
            e.printStackTrace();
        }





        // The dim is applied before the popup is shown, and clearDim in onDismiss is its only
        // matching undo.
        Utils.applyDim(root, 1.0f);

        popup_insta_image.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Utils.clearDim(root);
            }
        });


        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                popup_insta_image.dismiss();


            }
        });

        popup_insta_image.showAtLocation(popupView, Gravity.CENTER, 0, 0);


    }

    // image upload


    /**
     * On load image button click, start pick  image chooser activity.
     */
    public void onSelectImageClick() {
        // The chooser's result returns to onActivityResult under
        // CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE.
        CropImage.startPickImageActivity(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // A cancelled pick has a result code other than RESULT_OK and is ignored.
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            // For API >= 23 we need to check specifically that we have permissions to read external storage.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // request permissions and handle the result in onRequestPermissionsResult()
                mCropImageUri = imageUri;
                // The literal 0 is the request code that case 0 in onRequestPermissionsResult
                // handles.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                // no permissions required or already granted, can start crop image activity
                startCropImageActivity(imageUri);
            }
        }

        // The cropped file is shown right away as a local preview. Every "file:" is stripped from
        // the URI to get a file path for the upload, so "file:/x/crop.jpg" becomes "/x/crop.jpg".
        // When the upload succeeds, the preview is replaced by the server url.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                profileimage.setImageURI(result.getUri());
                Toast.makeText(this, "Crop successful", Toast.LENGTH_SHORT).show();

                Log.e("Image Url", result.getUri().toString().replace("file:",""));

                uploadImage(result.getUri().toString().replace("file:",""));

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Any other result code, such as a cancelled crop, shows nothing.
                Toast.makeText(this, "Crop failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }

    }

    /**
     * Start crop image activity for the given image.
     */
    private void startCropImageActivity(Uri imageUri) {
        // Shows crop guidelines and allows pinch gestures; the result returns under
        // CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }


    /**
     * Copies Session values into both the read-only and the edit views. The plain name is set
     * first so it remains if the dob parse throws; with a valid dob, name_age becomes the name
     * followed by the age from Utils.getAge in parentheses, and et_dob is rebuilt with slashes.
     */
    private void setValues(){

        name_age.setText(session.getname());
        et_name.setText(session.getname());
        try {
        year = Integer.parseInt(session.getdob().substring(0, 4));
        month = Integer.parseInt(session.getdob().substring(5, 7));
        day = Integer.parseInt(session.getdob().substring(8, 10));

        name_age.setText(session.getname() + " (" + Utils.getAge(year,month,day) + ")");

        et_dob.setText(session.getdob().substring(0, 4) + "/" + session.getdob().substring(5, 7) + "/" + session.getdob().substring(8, 10));
        } catch (Exception e) {
            e.printStackTrace();
        }

        country.setText(session.getcountry());

        // Takes the text after the first comma and removes all spaces, so "Lyon, France" becomes
        // "France". With no comma, indexOf returns -1, the start becomes 0, and the whole string
        // is used.
        String local = session.getcountry().substring(session.getcountry().indexOf(",") + 1, session.getcountry().length()).replaceAll(" ","");

        flagView.setCountryCode(Utils.getCountryCode(local));

        et_location.setText(session.getcountry());

        username.setText(session.getusername());
        et_username.setText(session.getusername());


        // The gem count is shown as plain digits.
        coins.setText(String.valueOf(session.getgems()));

    }


    /**
     * Formats myCalendar in the same yyyy/MM/dd shape that onDateSet writes.
     */
    private void updateLabel() {
        String myFormat = "yyyy/MM/dd";

        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
        et_dob.setText(sdf.format(myCalendar.getTime()));
    }


    /**
     * Fetches the user's profile with an empty JSON body and the session token; the reply is
     * handled under UserProfile. No loading dialog is shown for this request.
     */
    private void update_profile(String id){


        JSONObject jsonObject = new JSONObject();

        try {


            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST_TOKEN networkTask =  new POST_TOKEN(this, URI.www + "api/users/get/"+id, jsonObject,
                        Utils.TYPE.UserProfile,this,session.gettoken());
                networkTask.execute();
            } else {

                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }

    }

    /**
     * Sends the candidate name as part of the URL path without a token; the reply is handled under
     * UsernameCheck.
     */
    private void checkusername(String usernam){


        JSONObject jsonObject = new JSONObject();

        try {


            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST networkTask =  new POST(this, URI.www + "api/users/check/user-name-exists/"+usernam
                        , jsonObject,
                        Utils.TYPE.UsernameCheck,this);
                networkTask.execute();
            } else {

                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }

    }


    /**
     * Sends name, userName, country and dob as JSON keys with the session token. The loading
     * dialog opens just before execute and is hidden in the UserProfileUpdate branch, or in the
     * catch if building the request throws.
     */
    private void updateProfile(String name,String username,String dob,String country){


        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("name",name);
            jsonObject.put("userName",username);
            jsonObject.put("country",country);
            jsonObject.put("dob",dob);


            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST_TOKEN networkTask =  new POST_TOKEN(this, URI.www + "api/users/update/"+session.getid()
                        , jsonObject,
                        Utils.TYPE.UserProfileUpdate,this,session.gettoken());
                Utils.showLoading(ProfileOwnActivity.this, getResources().getString(R.string.please_wait), false);
                networkTask.execute();
            } else {

                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utils.hideLoading();
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }

    }

    /**
     * Wraps the uploaded image's id and url in a nested profileImage object; the reply is handled
     * under UserProfilePicUpdate, which hides the loading dialog opened here.
     */
    private void updateProfilePicture(String id,String url){


        JSONObject jsonObject = new JSONObject();
        JSONObject imageObj = new JSONObject();

        try {

            imageObj.put("id",id);
            imageObj.put("url",url);

            jsonObject.put("profileImage",imageObj);



            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST_TOKEN networkTask =  new POST_TOKEN(this, URI.www + "api/users/update/"+session.getid()
                        , jsonObject,
                        Utils.TYPE.UserProfilePicUpdate,this,session.gettoken());
                Utils.showLoading(ProfileOwnActivity.this, getResources().getString(R.string.updating), false);
                networkTask.execute();
            } else {

                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utils.hideLoading();
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }

    }

    /**
     * Tags its reply as UserProfileUpdate, so a successful answer runs the same branch as a
     * profile save. That branch overwrites the Session and resets the edit panel.
     */
    private void updateInstagramId(String insta_id){


        JSONObject jsonObject = new JSONObject();

        try {

            jsonObject.put("instagramId",insta_id);



            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST_TOKEN networkTask =  new POST_TOKEN(this, URI.www + "api/users/update/"+session.getid()
                        , jsonObject,
                        Utils.TYPE.UserProfileUpdate,this,session.gettoken());
                networkTask.execute();
            } else {

                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }

    }


    /***********
     *
     *
     *
     *
     * image upload
     *
     *
     */

    private void uploadImage(String path){


        // Sends the cropped file with the session token, the label "user" and the user id; the
        // reply is handled under UploadImage, which starts the second request that updates the
        // profile picture.
        try {


            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                POST_UPLOAD networkTask =  new POST_UPLOAD(this, URI.www + "api/file-upload", Utils.TYPE.UploadImage,this,
                        session.gettoken(),path,"user",session.getid());
                Utils.showLoading(ProfileOwnActivity.this, getResources().getString(R.string.uploading), false);
                networkTask.execute();
            } else {

                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Utils.hideLoading();
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }

    }



    /**************
     *
     *
     * Instagram data
     *
     *
     *
     */

    private void getInstaUserId(String tok){


        try {


            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                // Sends the Instagram access token in the query string; the reply is handled under
                // GetInstaUserId.
                GET networkTask = new GET(this, "https://api.instagram.com/v1/users/self/?access_token=" + tok,
                        Utils.TYPE.GetInstaUserId, this);
                networkTask.execute();
            } else {

                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    private void getInstaImages(String insta_id){


        try {


            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                // Uses the Instagram token stored in the Session rather than a parameter; the
                // reply is handled under GetInstaImages.
                GET networkTask = new GET(this, "https://api.instagram.com/v1/users/"+insta_id+
                        "/media/recent/?access_token="+session.get_insta_token(),
                        Utils.TYPE.GetInstaImages, this);
                networkTask.execute();
            } else {

                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Each branch parses inside its own try, so a malformed or unexpected reply is only logged.
     * The UploadImage branch also shows an upload-failed toast.
     */
    @Override
    public void getWebResponse(String result, Utils.TYPE type) {

        switch (type) {
            case GetInstaUserId:


                try{

                    progress_insta.setVisibility(View.GONE);

                    JSONObject jsonObject = new JSONObject(result);
                    // The data field is read as a string and then parsed again as an object.
                    JSONObject data=new JSONObject(jsonObject.getString("data"));


                    // The same Instagram id is saved to the user's server profile and used to
                    // fetch that user's recent images.
                    updateInstagramId(data.getString("id"));

                    getInstaImages(data.getString("id"));



                }catch (Exception e){
                    e.printStackTrace();
                }


                break;



            case GetInstaImages:

                try{

                    // The list is cleared before parsing, so a repeated fetch replaces the grid
                    // contents instead of adding to them.
                    instagramModelList.clear();
                    recycler_insta_images.setVisibility(View.VISIBLE);

                    JSONObject jsonObject = new JSONObject(result);
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        InstagramModel instagramModel = new InstagramModel();
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                        // Each item's picture is taken from images, then standard_resolution, then
                        // url.
                        JSONObject image = new JSONObject(jsonObject1.getString("images"));

                        JSONObject stdResolution = new JSONObject(image.getString("standard_resolution"));



                        instagramModel.setImage(stdResolution.getString("url"));


                        instagramModelList.add(instagramModel);
                    }

                    instagramAdapter.notifyDataSetChanged();

                    progress_insta.setVisibility(View.GONE);


                }catch (Exception e){
                    e.printStackTrace();
                }

                break;

            case UserProfile:
                try{

                    JSONObject jsonObject = new JSONObject(result);
                    // Success here needs messageCode to be exactly "200", while the 401 test below
                    // uses contains.
                    if (jsonObject.getString("messageCode").equals("200")) {

                        session.setid(jsonObject.getString("_id"));
                        session.setemail(jsonObject.getString("email"));
                        session.setreferralcode(jsonObject.getString("referralCode"));
                        session.setusername(jsonObject.getString("userName"));
                        session.setdob(jsonObject.getString("dob"));
                        session.setgender(jsonObject.getString("gender"));
                        session.setname(jsonObject.getString("name"));
                        session.setcountry(jsonObject.getString("country"));


                        try {
                            // The profile image is read in its own try, so a reply without
                            // profileImage still stores the other fields and reaches setValues.
                            JSONObject imageObj = new JSONObject(jsonObject.getString("profileImage"));
                            session.setprofileimage(imageObj.getString("url"));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        setValues();



                    } else {

                        // A 401 clears the logged-in flag and signs out; any other code is ignored
                        // here.
                        if (jsonObject.getString("messageCode").contains("401")) {
                            Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();

                            session.setIsLoggedIn(false);

                            Utils.signOut(this);
                        }

                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                break;


            case  UsernameCheck:


                try{

                    JSONObject jsonObject = new JSONObject(result);
                    // 301 means the name already exists. If the typed name equals the user's own
                    // stored username, it still counts as available; for example, a stored
                    // "sammy1" typed again stays valid.
                    if (jsonObject.getString("messageCode").contains("301")) {

                        if (!session.getusername().equals(et_username.getText().toString())){
                            et_username.setError("Already taken");
                            isUserNameAvilable = false;
                        } else {
                            isUserNameAvilable = true;
                        }



                    } else if (jsonObject.getString("messageCode").contains("200")) {

                        // setCompoundDrawables draws nothing for a drawable without bounds, so the
                        // bounds are set to its intrinsic size first.
                        Drawable img = getResources().getDrawable(R.drawable.ic_success);
                        img.setBounds(0, 0, img.getIntrinsicWidth(), img.getIntrinsicHeight());
                        et_username.setCompoundDrawables(null,null,img,null);

                        isUserNameAvilable = true;



                    }else {

                        if (jsonObject.getString("messageCode").contains("401")) {
                            Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();

                            session.setIsLoggedIn(false);

                            Utils.signOut(this);
                        }

                    }



                }catch (Exception e){

                    e.printStackTrace();

                }



                break;


            case UserProfileUpdate:



                try{

                    Utils.hideLoading();

                    JSONObject jsonObject = new JSONObject(result);
                    // On success the Session is overwritten, including gems. profileImage is
                    // parsed without its own try here, so a reply without it throws before
                    // setValues and before the panels switch back.
                    if (jsonObject.getString("messageCode").equals("200")) {

                        session.setid(jsonObject.getString("_id"));
                        session.setreferralcode(jsonObject.getString("referralCode"));

                        session.setgems(jsonObject.getInt("gems"));

                        session.setemail(jsonObject.getString("email"));
                        session.setusername(jsonObject.getString("userName"));
                        session.setcountry(jsonObject.getString("country"));
                        session.setname(jsonObject.getString("name"));
                        session.setdob(jsonObject.getString("dob"));
                        session.setgender(jsonObject.getString("gender"));


                        JSONObject imageObj = new JSONObject(jsonObject.getString("profileImage"));
                        session.setprofileimage(imageObj.getString("url"));

                        setValues();

                        // Returns to the read-only panel. The settings button and the enabled
                        // state of the photo area and username field are not changed here.
                        profile_edit.setVisibility(View.GONE);
                        image_edit.setVisibility(View.GONE);


                        profile_show.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        edit.setVisibility(View.VISIBLE);
                        cancel.setVisibility(View.GONE);


                    } else {

                        if (jsonObject.getString("messageCode").contains("401")) {
                            Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();

                            session.setIsLoggedIn(false);

                            Utils.signOut(this);
                        }

                    }



                }catch (Exception e){

                    e.printStackTrace();

                }

                break;

            // The same Session refresh as UserProfileUpdate, followed by the return to read-only
            // mode, which here also disables the photo area.
            case UserProfilePicUpdate:
                  try{

                    Utils.hideLoading();

                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("messageCode").equals("200")) {

                        session.setid(jsonObject.getString("_id"));
                        session.setreferralcode(jsonObject.getString("referralCode"));

                        session.setgems(jsonObject.getInt("gems"));

                        session.setemail(jsonObject.getString("email"));
                        session.setusername(jsonObject.getString("userName"));
                        session.setcountry(jsonObject.getString("country"));
                        session.setname(jsonObject.getString("name"));
                        session.setdob(jsonObject.getString("dob"));
                        session.setgender(jsonObject.getString("gender"));


                        JSONObject imageObj = new JSONObject(jsonObject.getString("profileImage"));
                        session.setprofileimage(imageObj.getString("url"));

                        setValues();

                        profile_edit.setVisibility(View.GONE);
                        image_edit.setVisibility(View.GONE);

                        profile_show.setVisibility(View.VISIBLE);
                        back.setVisibility(View.VISIBLE);
                        edit.setVisibility(View.VISIBLE);
                        cancel.setVisibility(View.GONE);


                        image_layout.setEnabled(false);


                    } else {

                        if (jsonObject.getString("messageCode").contains("401")) {
                            Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();

                            session.setIsLoggedIn(false);

                            Utils.signOut(this);
                        }

                    }



                }catch (Exception e){

                    e.printStackTrace();

                }

                break;

            case UploadImage:

                try{

                    Utils.hideLoading();
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("messageCode").equals("200")) {


                        // The upload reply's profileImage id and url start the second request,
                        // which saves them as the user's profile picture; the preview is reloaded
                        // from the server url at the same time.
                        JSONObject imgObj = new JSONObject(jsonObject.getString("profileImage"));
                        updateProfilePicture(imgObj.getString("id"),imgObj.getString("url"));
                        try {
                            Picasso.get().load(imgObj.getString("url")).into(profileimage);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    } else {

                        if (jsonObject.getString("messageCode").contains("401")) {
                            Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();

                            session.setIsLoggedIn(false);

                            Utils.signOut(this);
                        } else {

                            Toast.makeText(this, getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();

                    Toast.makeText(this, getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
