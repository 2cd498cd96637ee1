// Stand-in for org.webrtc.RendererCommon (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
package org.webrtc;

public class RendererCommon {

    private RendererCommon() {
    }

    public interface RendererEvents {
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT,
        SCALE_ASPECT_FILL,
        SCALE_ASPECT_BALANCED
    }
}
