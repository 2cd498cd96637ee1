// Stand-in for org.webrtc.SessionDescription (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
package org.webrtc;

public class SessionDescription {

    public enum Type {
        OFFER,
        PRANSWER,
        ANSWER
    }

    public final Type type;
    public final String description;

    public SessionDescription(Type type, String description) {
        this.type = type;
        this.description = description;
    }
}
