// Stand-in for org.webrtc.VideoTrack (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
package org.webrtc;

public class VideoTrack extends MediaStreamTrack {

    VideoTrack(String id) {
        super(id);
    }

    /** The plain media stand-in produces no frames, so a renderer has nothing to draw. */
    public void addRenderer(VideoRenderer renderer) {
    }
}
