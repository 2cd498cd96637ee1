// Stand-in for org.webrtc.Camera1Enumerator (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
// Plain device stand-in: offers the stand-in front and back cameras.
package org.webrtc;

public class Camera1Enumerator implements CameraEnumerator {

    public Camera1Enumerator(boolean captureToTexture) {
    }

    @Override
    public String[] getDeviceNames() {
        return CameraCapturer.deviceNames();
    }

    @Override
    public boolean isFrontFacing(String deviceName) {
        return CameraCapturer.FRONT.equals(deviceName);
    }

    @Override
    public CameraVideoCapturer createCapturer(String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new CameraCapturer(deviceName);
    }
}
