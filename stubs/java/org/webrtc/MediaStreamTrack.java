// Stand-in for org.webrtc.MediaStreamTrack (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
// Base of AudioTrack and VideoTrack: an id and an enabled flag (a plain media stand-in carries no media).
package org.webrtc;

public class MediaStreamTrack {

    private final String id;
    private boolean enabled = true;

    MediaStreamTrack(String id) {
        this.id = id;
    }

    public String id() {
        return id;
    }

    public synchronized boolean enabled() {
        return enabled;
    }

    public synchronized boolean setEnabled(boolean enable) {
        enabled = enable;
        return true;
    }
}
