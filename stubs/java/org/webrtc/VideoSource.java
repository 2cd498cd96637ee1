// Stand-in for org.webrtc.VideoSource (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
// The plain media stand-in carries no video.
package org.webrtc;

public class VideoSource {

    VideoSource() {
    }
}
