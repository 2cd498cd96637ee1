// Stand-in for org.webrtc.VideoCapturer (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
package org.webrtc;

public interface VideoCapturer {

    void startCapture(int width, int height, int framerate);

    void stopCapture() throws InterruptedException;

    void dispose();
}
