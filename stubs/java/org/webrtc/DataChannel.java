// Stand-in for org.webrtc.DataChannel (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
// The app only names it in PeerConnection.Observer.onDataChannel; the stand-in never opens data channels.
package org.webrtc;

public class DataChannel {

    private DataChannel() {
    }
}
