// Stand-in for org.webrtc.SdpObserver (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
package org.webrtc;

public interface SdpObserver {

    void onCreateSuccess(SessionDescription sdp);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
