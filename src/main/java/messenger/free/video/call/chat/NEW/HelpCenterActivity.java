/*
 * Shows help text fetched from the server's App Settings configuration and logs an analytics event
 * when the screen opens. onCreate starts a GET without a token, and getWebResponse scans the
 * returned config entries for the HelpCenterText key and puts its value in help_text.
 */
package messenger.free.video.call.chat.NEW;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.clevertap.android.sdk.CleverTapAPI;

import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

public class HelpCenterActivity extends BaseActivity implements Result {
    private TextView back, help_text;
    /**
     * Null if CleverTap could not be obtained, and the check before pushEvent then skips the
     * event.
     */
    private CleverTapAPI ct = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);

        try {
            ct = CleverTapAPI.getDefaultInstance(getApplicationContext());
        } catch (Exception ignored) {

        }
        if (ct != null) {
            ct.pushEvent("HelpCenter Opened");
        }

        // Requested before help_text is looked up. The reply handler writes to it, so the field
        // must be set by the time the reply is handled.
        getdefaultsettings();
        back = findViewById(R.id.back);
        help_text = findViewById(R.id.help_text);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private void getdefaultsettings(){
        try {
            if (NetworkUtils.getInstance(this).isConnectedToInternet()) {
                // Plain GET without a session token, where the query names the config group to
                // fetch.
                GET get  = new GET(this, URI.www + "api/config?type=App Settings", Utils.TYPE.DefaultSettings, this);
                Utils.showLoading(this, getResources().getString(R.string.please_wait), false);
                get.execute();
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
        switch (type) {
            case DefaultSettings:
                try {

                    // Hidden before parsing so a malformed reply does not leave the dialog up.
                    Utils.hideLoading();
                    JSONObject jsonObject = new JSONObject(result);

                    if(jsonObject.getString("messageCode").contains("200")) {
                        JSONArray config = jsonObject.getJSONArray("config");

                        for(int i=0; i<config.length(); i++){
                            JSONObject conf = config.getJSONObject(i);

                            // Keys match ignoring case. With several matching entries the last one
                            // wins, and with none the text view keeps its layout default.
                            if(conf.getString("key").equalsIgnoreCase("HelpCenterText")) {
                                help_text.setText(conf.getString("value"));
                            }
                        }
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }
}
