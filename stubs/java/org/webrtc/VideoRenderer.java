// Stand-in for org.webrtc.VideoRenderer (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
// The plain media stand-in produces no frames, so Callbacks has nothing to receive.
package org.webrtc;

public class VideoRenderer {

    public interface Callbacks {
    }

    public VideoRenderer(Callbacks callbacks) {
    }
}
