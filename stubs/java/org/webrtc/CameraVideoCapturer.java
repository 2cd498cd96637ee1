// Stand-in for org.webrtc.CameraVideoCapturer (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
package org.webrtc;

public interface CameraVideoCapturer extends VideoCapturer {

    interface CameraEventsHandler {
    }

    interface CameraSwitchHandler {
    }

    void switchCamera(CameraSwitchHandler switchEventsHandler);
}
