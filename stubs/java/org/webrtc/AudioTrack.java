// Stand-in for org.webrtc.AudioTrack (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
package org.webrtc;

public class AudioTrack extends MediaStreamTrack {

    AudioTrack(String id) {
        super(id);
    }
}
