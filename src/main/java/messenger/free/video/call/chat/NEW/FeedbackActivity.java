/*
 * Collects a written feedback message and a one-to-five emoji rating, posts them to the server and
 * handles the reply. onCreate loads a grey and a green icon for each of five rating views and
 * wires them so a tap highlights that view in green, greys the other four and stores its position
 * in the shared rating field. The submit listener checks the text and the rating before calling
 * feedback, which builds the JSON body and starts an authenticated POST. The reply comes back
 * through getWebResponse under the Feedback type, which hides the loading dialog and then closes
 * the screen, signs the user out on a 401 code, or shows an error toast.
 */
package messenger.free.video.call.chat.NEW;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.clevertap.android.sdk.CleverTapAPI;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity implements Result {
    private TextView back, submit,sad,meh,nah,happy,yay;

    private EditText feedback_text;
    /**
     * 0 means no emoji has been chosen yet, and submit refuses to send while it stays 0; the click
     * handlers set 1 (sad) through 5 (yay), and only the most recent tap counts.
     */
    private int rating=0;

    /**
     * Each rating view has a grey (unselected) and a green (selected) icon; all ten are loaded
     * once in onCreate and reused by every click handler instead of being looked up on each tap.
     */
    Drawable drawable_sad_grey,drawable_sad_green,drawable_meh_grey,drawable_meh_green,drawable_nah_grey,drawable_nah_green,drawable_happy_grey,
            drawable_happy_green,drawable_yay_grey,drawable_yay_green;

    private Session session;
    /**
     * Stays null if the default CleverTap instance cannot be obtained, so each event push is
     * guarded by a null check.
     */
    private CleverTapAPI ct = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        //CT: push Feedback Opened event
        try {
            // Any exception here is swallowed so that an analytics failure cannot stop the screen
            // from opening; ct then stays null and the push below is skipped.
            ct = CleverTapAPI.getDefaultInstance(getApplicationContext());
        } catch (Exception e){}
        if (ct != null) {
            ct.pushEvent("Feedback Opened");
        }

        //Drawables
        drawable_sad_grey = getResources().getDrawable(R.drawable.ic_sad);
        drawable_sad_green = getResources().getDrawable(R.drawable.ic_sad_green);
        drawable_meh_grey = getResources().getDrawable(R.drawable.ic_meh);
        drawable_meh_green = getResources().getDrawable(R.drawable.ic_meh_green);
        drawable_nah_grey = getResources().getDrawable(R.drawable.ic_nah);
        drawable_nah_green = getResources().getDrawable(R.drawable.ic_nah_green);
        drawable_happy_grey = getResources().getDrawable(R.drawable.ic_happy);
        drawable_happy_green = getResources().getDrawable(R.drawable.ic_happy_green);
        drawable_yay_grey = getResources().getDrawable(R.drawable.ic_yay);
        drawable_yay_green = getResources().getDrawable(R.drawable.ic_yay_green);
        //End of Drawables

        session = new Session(this);
        back = findViewById(R.id.back);
        feedback_text = findViewById(R.id.feedback_text);
        submit = findViewById(R.id.submit);

        sad = findViewById(R.id.sad);
        meh = findViewById(R.id.meh);
        nah = findViewById(R.id.nah);
        happy = findViewById(R.id.happy);
        yay = findViewById(R.id.yay);
        // The padding is given in pixels and sets the gap between each emoji icon and its label.
        sad.setCompoundDrawablePadding(30);
        meh.setCompoundDrawablePadding(30);
        nah.setCompoundDrawablePadding(30);
        happy.setCompoundDrawablePadding(30);
        yay.setCompoundDrawablePadding(30);

        // Back only closes the activity; nothing typed or selected is kept and no request is sent.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The five handlers share one pattern: they set all five text colours and all five top
        // icons so that only the tapped view is green, then record its rating. A change to one
        // handler must be repeated in the others, or two emojis can look selected at once.
        sad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sad.setTextColor(getResources().getColor(R.color.green_dark));
                meh.setTextColor(getResources().getColor(R.color.text_hint));
                nah.setTextColor(getResources().getColor(R.color.text_hint));
                happy.setTextColor(getResources().getColor(R.color.text_hint));
                yay.setTextColor(getResources().getColor(R.color.text_hint));

                // The icon goes in the second (top) slot, so it sits above the label, and it is
                // drawn at the drawable's own intrinsic size.
                sad.setCompoundDrawablesWithIntrinsicBounds(null,drawable_sad_green,null,null);
                meh.setCompoundDrawablesWithIntrinsicBounds(null,drawable_meh_grey,null,null);
                nah.setCompoundDrawablesWithIntrinsicBounds(null,drawable_nah_grey,null,null);
                happy.setCompoundDrawablesWithIntrinsicBounds(null,drawable_happy_grey,null,null);
                yay.setCompoundDrawablesWithIntrinsicBounds(null,drawable_yay_grey,null,null);

                // For example, tapping sad after yay overwrites 5 with 1.
                rating = 1;
            }
        });
        meh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sad.setTextColor(getResources().getColor(R.color.text_hint));
                meh.setTextColor(getResources().getColor(R.color.green_dark));
                nah.setTextColor(getResources().getColor(R.color.text_hint));
                happy.setTextColor(getResources().getColor(R.color.text_hint));
                yay.setTextColor(getResources().getColor(R.color.text_hint));

                sad.setCompoundDrawablesWithIntrinsicBounds(null,drawable_sad_grey,null,null);
                meh.setCompoundDrawablesWithIntrinsicBounds(null,drawable_meh_green,null,null);
                nah.setCompoundDrawablesWithIntrinsicBounds(null,drawable_nah_grey,null,null);
                happy.setCompoundDrawablesWithIntrinsicBounds(null,drawable_happy_grey,null,null);
                yay.setCompoundDrawablesWithIntrinsicBounds(null,drawable_yay_grey,null,null);

                rating = 2;
            }
        });
        nah.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sad.setTextColor(getResources().getColor(R.color.text_hint));
                meh.setTextColor(getResources().getColor(R.color.text_hint));
                nah.setTextColor(getResources().getColor(R.color.green_dark));
                happy.setTextColor(getResources().getColor(R.color.text_hint));
                yay.setTextColor(getResources().getColor(R.color.text_hint));

                sad.setCompoundDrawablesWithIntrinsicBounds(null,drawable_sad_grey,null,null);
                meh.setCompoundDrawablesWithIntrinsicBounds(null,drawable_meh_grey,null,null);
                nah.setCompoundDrawablesWithIntrinsicBounds(null,drawable_nah_green,null,null);
                happy.setCompoundDrawablesWithIntrinsicBounds(null,drawable_happy_grey,null,null);
                yay.setCompoundDrawablesWithIntrinsicBounds(null,drawable_yay_grey,null,null);

                // nah is the middle of the scale, so it stores 3.
                rating = 3;
            }
        });
        happy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sad.setTextColor(getResources().getColor(R.color.text_hint));
                meh.setTextColor(getResources().getColor(R.color.text_hint));
                nah.setTextColor(getResources().getColor(R.color.text_hint));
                happy.setTextColor(getResources().getColor(R.color.green_dark));
                yay.setTextColor(getResources().getColor(R.color.text_hint));

                sad.setCompoundDrawablesWithIntrinsicBounds(null,drawable_sad_grey,null,null);
                meh.setCompoundDrawablesWithIntrinsicBounds(null,drawable_meh_grey,null,null);
                nah.setCompoundDrawablesWithIntrinsicBounds(null,drawable_nah_grey,null,null);
                happy.setCompoundDrawablesWithIntrinsicBounds(null,drawable_happy_green,null,null);
                yay.setCompoundDrawablesWithIntrinsicBounds(null,drawable_yay_grey,null,null);

                rating = 4;
            }
        });
        yay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sad.setTextColor(getResources().getColor(R.color.text_hint));
                meh.setTextColor(getResources().getColor(R.color.text_hint));
                nah.setTextColor(getResources().getColor(R.color.text_hint));
                happy.setTextColor(getResources().getColor(R.color.text_hint));
                yay.setTextColor(getResources().getColor(R.color.green_dark));

                sad.setCompoundDrawablesWithIntrinsicBounds(null,drawable_sad_grey,null,null);
                meh.setCompoundDrawablesWithIntrinsicBounds(null,drawable_meh_grey,null,null);
                nah.setCompoundDrawablesWithIntrinsicBounds(null,drawable_nah_grey,null,null);
                happy.setCompoundDrawablesWithIntrinsicBounds(null,drawable_happy_grey,null,null);
                yay.setCompoundDrawablesWithIntrinsicBounds(null,drawable_yay_green,null,null);

                rating = 5;
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of trim, input made only of spaces or newlines counts as empty and is
                // rejected.
                String feedback =  feedback_text.getText().toString().trim();
                // The text is checked before the rating, so with no text and no emoji only the
                // "Enter feedback." error appears; the emoji check runs only once some text is
                // present.
                if (feedback.length()!=0){
                    if (rating>0){
                        feedback(feedback,rating);
                    }else{
                        Utils.showToast(FeedbackActivity.this,"Select feedback emoji.");
                    }
                }else{
                    // setError shows an inline error on the field itself, and the toast below
                    // repeats the message.
                    feedback_text.setError("Enter feedback.");
                    Utils.showToast(FeedbackActivity.this,"Enter feedback.");
                }
            }
        });
    }


    /**
     * Sends the body as keys user, feedback and rating, with the user id and auth token taken from
     * Session. Without a connection nothing is sent and only a toast is shown. The loading dialog
     * opens before execute and is closed in getWebResponse; if anything here throws, the catch
     * closes it and shows a generic error.
     */
    private void feedback(String feedbackString, int rate){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user", session.getid());
            jsonObject.put("feedback", feedbackString);
            jsonObject.put("rating", rate);

            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                // The Feedback type tag routes the reply to the matching case in getWebResponse,
                // and this activity is passed in as the Result callback that receives it.
                POST_TOKEN post = new POST_TOKEN(this, URI.www +"api/feedback", jsonObject, Utils.TYPE.Feedback, this, session.gettoken());
                Utils.showLoading(this, getResources().getString(R.string.please_wait), false);
                post.execute();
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


    @Override
    public void getWebResponse(String result, Utils.TYPE type) {
        // Only the Feedback type is handled; any other type falls through the switch and does
        // nothing.
        switch (type){
            case Feedback:
                try {
                    // Hiding the dialog first means it is closed even if the parsing below throws.
                    Utils.hideLoading();
                    JSONObject jsonObject = new JSONObject(result);

                    // messageCode is compared as a string: exactly "200" means success, while any
                    // code that contains "401" is treated as an expired session.
                    if (jsonObject.getString("messageCode").equals("200")) {
                        Toast.makeText(this, "Feedback Submitted.", Toast.LENGTH_SHORT).show();
                        finish();
                    } else if (jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();

                        // The logged-in flag is cleared in Session before Utils.signOut is called.
                        session.setIsLoggedIn(false);
                        Utils.signOut(FeedbackActivity.this);
                    } else {
                        Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    Toast.makeText(this, getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
