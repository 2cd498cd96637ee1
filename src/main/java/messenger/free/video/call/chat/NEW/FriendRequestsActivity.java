/*
 * Lists pending friend requests and lets the user approve or reject each one, or open the sender's
 * profile. onCreate starts an authenticated GET and builds an adapter over the shared
 * friendRequestModelList; replies reach getWebResponse, which refills that list in the
 * GetFriendRequestList case. Approve and reject POST a new status for the request's id, and a 200
 * reply to that RequestStatus call starts a fresh fetch, so the list is rebuilt from the server
 * after each change.
 */
package messenger.free.video.call.chat.NEW;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.clevertap.android.sdk.CleverTapAPI;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.NEW.adapters.FriendRequestAdapter;
import messenger.free.video.call.chat.NEW.model.FriendRequestModel;
import messenger.free.video.call.chat.R;
import messenger.free.video.call.chat.WebResources.GET_TOKEN;
import messenger.free.video.call.chat.WebResources.NetworkUtils;
import messenger.free.video.call.chat.WebResources.POST_TOKEN;
import messenger.free.video.call.chat.WebResources.Result;
import messenger.free.video.call.chat.WebResources.URI;
import messenger.free.video.call.chat.WebResources.Utils;
import messenger.free.video.call.chat.utils.Session;

import org.json.JSONArray;
import org.json.JSONObject;

public class FriendRequestsActivity extends BaseActivity implements Result {
    private RecyclerView recycler_friend_request;
    private RelativeLayout layout;

    private TextView back;

    private FriendRequestAdapter friendRequestAdapter;
    /**
     * Passed to the adapter and only ever cleared and refilled in place, with notifyDataSetChanged
     * called afterwards.
     */
    private List<FriendRequestModel> friendRequestModelList = new ArrayList<>();

    private Session session;
    private CleverTapAPI ct = null;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_requests);

        try {
            ct = CleverTapAPI.getDefaultInstance(getApplicationContext());
        } catch (Exception e){}
        // Guarded because ct stays null if getting the CleverTap instance failed above.
        if (ct != null) ct.pushEvent("AllFriendRequest Opened");

        session = new Session(this);
        layout = findViewById(R.id.layout);
        back = findViewById(R.id.back);
        recycler_friend_request = findViewById(R.id.recycler_friend_request);

        // Starts the fetch; its result is handled later in getWebResponse under
        // GetFriendRequestList.
        getFriendRequestList();

        //Back
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Accept and decline both pass the friend request's own id to setFriendRequestStatus,
        // while a row click opens ProfileOtherActivity with the sender's user id under the extra
        // "id".
        friendRequestAdapter = new FriendRequestAdapter(friendRequestModelList, this, new FriendRequestAdapter.onItemClickListener() {
            @Override
            public void onAccept(FriendRequestModel model) {
                if (ct != null) ct.pushEvent("AllFriendRequest : Approved");
                setFriendRequestStatus("Approved",model.getRequest_id());
            }

            @Override
            public void onDecline(FriendRequestModel model) {
                if (ct != null) ct.pushEvent("AllFriendRequest : Rejected");
                setFriendRequestStatus("Rejected",model.getRequest_id());
            }

            @Override
            public void onClick(FriendRequestModel model) {
                if (ct != null) ct.pushEvent("AllFriendRequest : OpenProfile");
                Intent intent = new Intent(FriendRequestsActivity.this, ProfileOtherActivity.class);
                intent.putExtra("id", model.getId());
                startActivity(intent);
            }
        });
        // A GridLayoutManager with a span count of 1 and vertical orientation lays the items out
        // as a single-column list.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(FriendRequestsActivity.this, 1, RecyclerView.VERTICAL, false);
        recycler_friend_request.setItemAnimator(new DefaultItemAnimator());
        recycler_friend_request.setLayoutManager(layoutManager);
        recycler_friend_request.setAdapter(friendRequestAdapter);


    }

    /**
     * Asks only for requests whose status is Pending. The loading dialog shown here is closed in
     * the GetFriendRequestList case of getWebResponse.
     */
    private void getFriendRequestList() {
        try {
            if (NetworkUtils.getInstance(FriendRequestsActivity.this).isConnectedToInternet()){
                GET_TOKEN request_connectGET = new GET_TOKEN(FriendRequestsActivity.this,URI.www + "api/friends/requests?status=Pending", Utils.TYPE.GetFriendRequestList , FriendRequestsActivity.this,session.gettoken());
                Utils.showLoading(FriendRequestsActivity.this, getResources().getString(R.string.please_wait), false);
                request_connectGET.execute();
            }else {
                Toast.makeText(FriendRequestsActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Utils.hideLoading();
            Toast.makeText(FriendRequestsActivity.this,getResources().getString(R.string.something_wrong),Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }
    }
    /**
     * status is the literal "Approved" or "Rejected" from the adapter callbacks, and request_id is
     * appended to the URL path; the reply is tagged RequestStatus.
     */
    private void setFriendRequestStatus(String status, String request_id){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("status", status);

            if (NetworkUtils.getInstance(FriendRequestsActivity.this).isConnectedToInternet()){
                POST_TOKEN friend_requestPOST = new POST_TOKEN(FriendRequestsActivity.this, URI.www +"api/friends/update/request/" + request_id, jsonObject, Utils.TYPE.RequestStatus, FriendRequestsActivity.this,session.gettoken());
                Utils.showLoading(FriendRequestsActivity.this, getResources().getString(R.string.please_wait),false );
                friend_requestPOST.execute();
            }else {
                Toast.makeText(FriendRequestsActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }catch (Exception e){
            Utils.hideLoading();
            Toast.makeText(FriendRequestsActivity.this,getResources().getString(R.string.something_wrong),Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception",e.getMessage());
        }
    }

    @Override
    public void getWebResponse(String result, Utils.TYPE type) {

        switch (type){
            case GetFriendRequestList:
                try {
                    Utils.hideLoading();
                    // The list is cleared before parsing, so a refetch after an approve or reject
                    // replaces the entries instead of adding to them.
                    friendRequestModelList.clear();
                    JSONObject object = new JSONObject(result);
                    if (object.getString("messageCode").equals("200")){
                        JSONArray friendRequests = object.getJSONArray("friendRequests");
                        for (int i=0;i<friendRequests.length();i++) {
                            FriendRequestModel model = new FriendRequestModel();

                            JSONObject friendRequestObj =  friendRequests.getJSONObject(i);
                            // sender, profileImage and location are read as strings and parsed
                            // again into objects; a missing key throws, which ends the loop, and
                            // entries added before that point are still shown by the notify in the
                            // catch.
                            JSONObject senderObj = new JSONObject(friendRequestObj.getString("sender"));
                            JSONObject receiverObj = new JSONObject(friendRequestObj.getString("receiver"));
                            JSONObject location = new JSONObject(senderObj.getString("location"));
                            JSONObject location2 = new JSONObject(senderObj.getString("location"));
                            JSONObject profileImage = new JSONObject(senderObj.getString("profileImage"));

                            // An entry is skipped when its sender userName equals the logged-in
                            // username, so requests sent by the user are left out.
                            if(!senderObj.getString("userName").equals(session.getusername())){
                                model.setName(senderObj.getString("name"));
                                model.setUsername(senderObj.getString("userName"));
                                model.setId(senderObj.getString("_id"));
                                model.setProfileImage(profileImage.getString("url"));
                                model.setCountry(senderObj.getString("country"));
                                // request_id holds the friend request's own _id, used by accept
                                // and decline, while id holds the sender's _id, used to open the
                                // profile.
                                model.setRequest_id(friendRequestObj.getString("_id"));
                                model.setLove(senderObj.getString("love"));

                                friendRequestModelList.add(model);
                            }
                        }
                        // One notify after the loop refreshes the whole list at once.
                        friendRequestAdapter.notifyDataSetChanged();
                    }else if (object.getString("messageCode").contains("401")) {
                        Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(this);
                    }
                }catch (Exception e){
                    friendRequestAdapter.notifyDataSetChanged();
                    Toast.makeText(FriendRequestsActivity.this,getResources().getString(R.string.something_wrong),Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
                break;
            case RequestStatus:
                try {
                    Utils.hideLoading();
                    JSONObject object = new JSONObject(result);
                    if (object.getString("messageCode").equals("200")) {
                        // A successful status change reloads the pending list, so the request that
                        // was just handled is rebuilt from the server's current state.
                        getFriendRequestList();
                        // The message depends on the status in the server's reply, not on the
                        // value sent; anything other than "Approved" shows the rejected text.
                        Toast.makeText(this, object.getString("status").equals("Approved") ? "Added as Friend." : "Friend Request Rejected.", Toast.LENGTH_SHORT).show();
                    }else if (object.getString("messageCode").equals("301")) {
                        // "301" is the code the server returns for a request id it does not
                        // accept.
                        Toast.makeText(this, "Invalid request Id.", Toast.LENGTH_SHORT).show();
                    }else if (object.getString("messageCode").contains("401")) {
                        Toast.makeText(this, "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(this);
                    }
                }catch (Exception e){
                    // Errors in this case are only printed and no toast is shown; the loading
                    // dialog was already hidden at the top of the try.
                    e.printStackTrace();
                }

                break;
        }

    }
}
