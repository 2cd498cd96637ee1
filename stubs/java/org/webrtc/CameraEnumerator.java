// Stand-in for org.webrtc.CameraEnumerator (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
package org.webrtc;

public interface CameraEnumerator {

    String[] getDeviceNames();

    boolean isFrontFacing(String deviceName);

    CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler);
}
