// Stand-in for org.webrtc.EglBase (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
// No EGL context is made: the plain media stand-in renders nothing.
package org.webrtc;

public class EglBase {

    public interface Context {
    }

    private final Context context = new Context() {
    };

    private EglBase() {
    }

    public static EglBase create() {
        return new EglBase();
    }

    public Context getEglBaseContext() {
        return context;
    }

    /** No EGL context was made, so there is none to release. */
    public void release() {
    }
}
