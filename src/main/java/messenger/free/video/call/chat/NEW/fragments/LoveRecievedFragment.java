/*
 * Shows the users who sent love to the current user and lets the user send love back by tapping
 * one. onViewCreated starts a GET to api/love-history and then builds the adapter over
 * loveModelList. Responses return through getWebResponse, tagged GetLove or SendLove. A GetLove
 * reply refills the shared list with the senders of entries the current user received and
 * refreshes the adapter. A message code containing 401 in either reply marks the session logged
 * out and signs the user out.
 */
package messenger.free.video.call.chat.NEW.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import messenger.free.video.call.chat.NEW.adapters.LoveAdapter;
import messenger.free.video.call.chat.NEW.model.FriendModel;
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

public class LoveRecievedFragment extends Fragment implements Result {

    private RecyclerView recycler_love_received;
    private ProgressBar progress_bar;

    private LoveAdapter loveAdapter;
    /**
     * Shared with the adapter; it is cleared and refilled in place, so the adapter's reference
     * stays valid.
     */
    private List<FriendModel> loveModelList = new ArrayList<>();
    private Session session;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_love_recieved, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        session = new Session(getActivity());

        recycler_love_received = view.findViewById(R.id.recycler_love_received);
        progress_bar = view.findViewById(R.id.progress_bar);


        // getWebResponse uses loveAdapter, which is assigned below, so the response must not
        // arrive before this method has finished.
        getReceivedLove();

        loveAdapter = new LoveAdapter(loveModelList, getActivity(), new LoveAdapter.onItemClickListener() {
            @Override
            public void onClick(FriendModel loveModel) {
                sendLove(loveModel.getId());
            }

        });


        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Reverse layout with stack-from-end draws the last list entry at the top and anchors the
        // list to the bottom of the view.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);

        recycler_love_received.setItemAnimator(new DefaultItemAnimator());
        recycler_love_received.setLayoutManager(linearLayoutManager);
        recycler_love_received.setAdapter(loveAdapter);


    }


    /**
     * Without a connection no response will come, so the progress bar is hidden here instead of in
     * getWebResponse.
     */
    private void getReceivedLove() {
        try {
            if (NetworkUtils.getInstance(getActivity()).isConnectedToInternet()) {
                GET_TOKEN get_token = new GET_TOKEN(getActivity(), URI.www + "api/love-history", Utils.TYPE.GetLove, this, session.gettoken());
                get_token.execute();

            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                progress_bar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            progress_bar.setVisibility(View.GONE);
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }

    /**
     * Sends {"receiver": id} to the same endpoint; the loading dialog shown here is hidden by the
     * SendLove branch of getWebResponse.
     */
    private void sendLove(String receiver) {
        JSONObject object = new JSONObject();
        try {
            object.put("receiver", receiver);
            Log.e("Love Object", String.valueOf(object));
            if (NetworkUtils.getInstance(getActivity()).isConnectedToInternet()) {
                POST_TOKEN post_token = new POST_TOKEN(getActivity(), URI.www + "api/love-history", object, Utils.TYPE.SendLove, this, session.gettoken());
                Utils.showLoading(getActivity(), getResources().getString(R.string.please_wait), false);
                post_token.execute();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Hides the loading dialog in case the exception came after it was shown.
            Utils.hideLoading();
            Toast.makeText(getActivity(), getResources().getString(R.string.something_wrong), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
            Log.e("Exception", e.getMessage());
        }
    }


    @Override
    public void getWebResponse(String result, Utils.TYPE type) {
        // Dispatches on the type tag the request was created with, so one callback serves both
        // requests.
        switch (type) {
            case SendLove:
                try {
                    Utils.hideLoading();

                    JSONObject jsonObject = new JSONObject(result);
                    // Success needs the code to be exactly "200", while any code that contains
                    // "401" counts as an expired session.
                    if (jsonObject.getString("messageCode").equals("200")) {
                        Utils.showToast(getActivity(), "Love Sent.");
                    } else if (jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(getActivity(), "Session Expired,Login again", Toast.LENGTH_LONG).show();
                        // The logged-in flag is cleared before signing out.
                        session.setIsLoggedIn(false);
                        Utils.signOut(getActivity());
                    } else {
                        Utils.showToast(getActivity(), getResources().getString(R.string.something_wrong));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case GetLove:
                try {
                    progress_bar.setVisibility(View.GONE);
                    // Emptying the list before parsing makes each reply replace the rows rather
                    // than add to them.
                    loveModelList.clear();
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getString("messageCode").contains("200")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("loveHistory");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            FriendModel friendModel = new FriendModel();
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Sender and receiver are read as strings and parsed again; org.json's
                            // getString returns a nested object's JSON text.
                            JSONObject receiverObject = new JSONObject(object.getString("receiver"));
                            JSONObject senderObject = new JSONObject(object.getString("sender"));
                            // Only entries whose receiver is the current user are kept, and the
                            // row shows the sender, so a tap sends love back to that sender's id.
                            // A missing field throws and ends the loop, and the exception is
                            // caught below.
                            if (receiverObject.getString("_id").equals(session.getid())) {
                                // profileImage is a nested object, and only its url is used.
                                JSONObject profileImageObject = new JSONObject(senderObject.getString("profileImage"));
                                friendModel.setName(senderObject.getString("name"));
                                friendModel.setId(senderObject.getString("_id"));
                                friendModel.setProfileImage(profileImageObject.getString("url"));
                                friendModel.setCountry(senderObject.getString("country"));
                                loveModelList.add(friendModel);
                            }
                        }
                        loveAdapter.notifyDataSetChanged();
                    } else if (jsonObject.getString("messageCode").contains("401")) {
                        Toast.makeText(getActivity(), "Session Expired,Login again", Toast.LENGTH_SHORT).show();
                        session.setIsLoggedIn(false);
                        Utils.signOut(getActivity());
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
                break;
        }
    }
}
