// Part of the org.webrtc stand-in (Google WebRTC Android API, pre-2018 / before M66), which no registry serves:
// the plain camera device both stand-in enumerators offer. There is a front and a back camera; capturing produces no frames.
package org.webrtc;

class CameraCapturer implements CameraVideoCapturer {

    static final String FRONT = "Camera 1, Facing front";
    static final String BACK = "Camera 0, Facing back";

    private String deviceName;

    CameraCapturer(String deviceName) {
        this.deviceName = deviceName;
    }

    static String[] deviceNames() {
        return new String[]{BACK, FRONT};
    }

    @Override
    public void startCapture(int width, int height, int framerate) {
    }

    @Override
    public void stopCapture() {
    }

    @Override
    public void dispose() {
    }

    @Override
    public synchronized void switchCamera(CameraSwitchHandler switchEventsHandler) {
        deviceName = FRONT.equals(deviceName) ? BACK : FRONT;
    }
}
