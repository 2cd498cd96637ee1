/*
 * Bridges an OkHttp WebSocket signalling channel to a WebRTC call. When the socket opens it sends
 * the JSON payload given to the constructor. It then parses each incoming text frame by its "type"
 * field and forwards it to a Message callback, closing the socket itself after room_not_exist,
 * room_left, busy and reject_call. For "rtc" frames it reads data.sdp.type and data.type to send
 * offers, answers and ICE candidates to separate callback methods. setMessgae must be called
 * before the first text, close or failure event, because those handlers call the callback without
 * a null check.
 */
package messenger.free.video.call.chat.WebResources;

import android.util.Log;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;

public final class CustomWebSocketListener extends WebSocketListener {
    /**
     * The WebSocket "going away" close code; every close this class starts uses it.
     */
    public static final int CLOSE = 1001;
    /**
     * Set true when any "rtc" frame arrives; nothing in this class resets it.
     */
    public static boolean isRTCConnected;
    public static boolean isRoomJoined;
    public static boolean isRoomLeft;

    private static final String TAG = "WEBSOCKET--> ";
    public static String toUser = "x";
    /**
     * Filled only by setWebSocket or onClosing, so disconnect and mInstance see null until one of
     * those has run.
     */
    private WebSocket webSocket1;
    private boolean isReadyToJoin;
    private Message message;
    private PeerConnection peerConnection;
    JSONObject jsonObject;

    /**
     * The object is kept by reference and serialized only in onOpen, so changes made to it before
     * the socket opens are what gets sent.
     */
    public CustomWebSocketListener(JSONObject jsonObject) {
        this.jsonObject = jsonObject;
    }

    public void setWebSocket(WebSocket webSocket) {
        webSocket1 = webSocket;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        Log.e("SEND MESSAGE onOpen--> ", jsonObject.toString());
        webSocket.send(jsonObject.toString());
        Log.e(TAG, "onOpen Connected " + response.toString());
        Log.e(TAG, "onOpen Code " + response.code());
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {

        if (text != null) {
            Log.e(TAG, "onMessage--> " + text);
            try {
                // This local hides the field. Bad JSON or a missing "type" throws JSONException,
                // which is caught below, and the frame is dropped after a stack trace.
                JSONObject jsonObject = new JSONObject(text);
                String type = jsonObject.getString("type");
                Log.e(TAG, " Server Type " + type);
                // The checks are separate ifs, but the type strings differ, so at most one branch
                // runs; matching ignores case.
                if (type.equalsIgnoreCase("room_created")) {
                    message.getMess(type, text);
                }
                if (type.equalsIgnoreCase("room_not_exist")) {
                    message.getMess(type, text);
                    webSocket.close(CLOSE, "room_not_exist");
                }
                if (type.equalsIgnoreCase("room_joined")) {
                    message.getMess(type, text);
                    // A joined room both notifies the callback and asks it to build the peer
                    // connection from the raw frame.
                    message.roomCreatedCreatePC(text);
                }
                if (type.equalsIgnoreCase("room_left")) {
                    message.getMess(type, text);
                    webSocket.close(CLOSE, "room_left");
                }
                if (type.equalsIgnoreCase("busy")) {
                    message.getMess(type, text);
                    webSocket.close(CLOSE, "user is busy");
                }
                if (type.equalsIgnoreCase("chat")) {
                    message.getMess(type, text);
                }
                if (type.equalsIgnoreCase("pong")) {
                    message.getMess(type, text);
                }
                if (type.equalsIgnoreCase("reject_call")) {
                    message.getMess(type, text);
                    webSocket.close(CLOSE, "User Rejected");
                }
                if (type.equalsIgnoreCase("rtc")) {
                    Log.d(TAG, "Type " + type);
                    isRTCConnected = true;
                    Log.e(TAG, text);
                    try {

                        // Each lookup sits in its own try, so a frame without "sdp" only logs here
                        // and still reaches the candidate check;
                        // {"type":"rtc","data":{"type":"candidate"}} fails the first two blocks
                        // and matches the third.
                        String type2 = jsonObject.getJSONObject("data").getJSONObject("sdp").getString("type");
                        if (type2.equalsIgnoreCase("offer")) {
                            Log.e(TAG, "Offered By Someone" + jsonObject.getJSONObject("data").getJSONObject("sdp").toString());
                            // Passes both the whole frame and the sdp object serialized again on
                            // its own.
                            message.onSdpReceivedForOffer(text, jsonObject.getJSONObject("data").getJSONObject("sdp").toString());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "AnswerException Offer" + e.getMessage());
                    }
                    try {
                        String type2 = jsonObject.getJSONObject("data").getJSONObject("sdp").getString("type");
                        if (type2.equalsIgnoreCase("answer")) {
                            Log.e(TAG, "Offered By Someone");
                            message.onSdpReceivedForAnswer(text);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "AnswerException Answer" + e.getMessage());
                    }
                    try {
                        String type2 = jsonObject.getJSONObject("data").getString("type");
                        if (type2.equalsIgnoreCase("candidate")) {
                            Log.e(TAG, "IceCandidate ");
                            message.onIceCandidatesRecieved(jsonObject.getJSONObject("data"));
                            message.getMess(type, text);
                        }
                    } catch (Exception e) {
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        Log.e(TAG, "onClosed Code " + code);
        Log.e(TAG, "onClosed Reason " + reason);

        if (webSocket != null) {
            webSocket.close(CLOSE, "MESSAGEonCLosed");
            // The peer's close reason is handed over as the action, with an empty message.
            message.getMess(reason, "");
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        // Keeps the socket so disconnect can still close it during the closing handshake.
        webSocket1 = webSocket;
        if (webSocket != null) {
            // Answers the peer's close frame so the handshake can finish; the reason is then
            // passed to the callback as its action.
            webSocket.close(CLOSE, "MESSAGEonClosing");
            Log.d(TAG, "MESSAGECLOSING");
            message.getMess(reason, "");
        }
        Log.d(TAG, "MESSAGECLOSING " + reason);
        Log.d(TAG, "MESSAGECLOSING " + code);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable throwable, Response response) {
        if (response != null) {
            // OkHttp supplies a response only when the failure came with an HTTP reply; its status
            // message becomes the action.
            message.getMess(response.message(), "null");
            Log.e(TAG, "MESSAGE PASS->On FAILURE " + throwable.getMessage());
        }
        if (webSocket != null) {
            webSocket.close(CLOSE, "onFailure");
            Log.e(TAG, "Close onFailure");
        }
        // Runs on every failure, so one failure can reach the callback twice: once with the
        // response status and once as socket_closed.
        message.getMess("socket_closed", throwable.getMessage());
        Log.e(TAG, "MESSAGE-->On FAILURE  " + throwable.getMessage());
    }

    public void setMessgae(Message message) {
        this.message = message;
    }

    /**
     * Does nothing if no socket has been stored yet.
     */
    public void disconnect() {
        if (webSocket1 != null) {
            webSocket1.close(CLOSE, "Disconnected");
            Log.d(TAG, "disconnected Method");
        }
    }

    public WebSocket mInstance() {
        return webSocket1;
    }

    public void setPeerConnection(PeerConnection peerConnection) {
        this.peerConnection = peerConnection;
    }

    public void saveIceCandidate(JSONObject data) throws JSONException {
        // Reads "id" as the media stream id and "label" as a numeric string for the line index; a
        // non-numeric label throws NumberFormatException. setPeerConnection must have been called
        // first.
        IceCandidate iceCandidate = new IceCandidate(data.getString("id"), Integer.parseInt(data.getString("label")), data.getString("candidate"));
        peerConnection.addIceCandidate(iceCandidate);
    }

    /**
     * The callback that receives parsed events; in getMess the action is either a server type or a
     * close or failure reason.
     */
    public interface Message {
        void getMess(String action, String message);

        void roomCreatedCreatePC(String message);

        void onSdpReceivedForOffer(String message, String sdp);

        void onSdpReceivedForAnswer(String message);

        void onIceCandidatesRecieved(JSONObject data);
    }
}
