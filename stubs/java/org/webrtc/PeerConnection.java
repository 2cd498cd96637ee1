// Stand-in for org.webrtc.PeerConnection (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
// Plain media, working signalling: offers and answers are minimal SDP texts listing the media sections and the added local
// streams' tracks (a=msid); descriptions are checked against and move the signaling state as in WebRTC. Each call takes effect
// before it returns (getLocalDescription() sees a description just set); observers are called back later, in order, on the
// factory's signaling thread, as the real library does:
// - createOffer/createAnswer -> onCreateSuccess(description) or onCreateFailure; set*Description -> onSetSuccess or onSetFailure;
// - onSignalingChange on each state change;
// - the first local description starts ICE gathering: GATHERING, one host candidate (loopback, discard port: no media flows), COMPLETE;
// - a remote description announces the remote side's streams (from its a=msid lines) through onAddStream;
// - once both descriptions are set, ICE goes CHECKING -> CONNECTED.
// There is no transport. Two PeerConnections of this process whose remote descriptions name each other (the o= session id of
// each one's remote description is the other's own) are the two ends of one connection: when one end closes, the other, if
// still open and connected, goes to DISCONNECTED (onIceConnectionChange on its signaling thread), as WebRTC's consent checks
// report an end that stops answering. A remote description that names no PeerConnection of this process links to nothing.
package org.webrtc;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PeerConnection {

    public enum SignalingState {
        STABLE, HAVE_LOCAL_OFFER, HAVE_LOCAL_PRANSWER, HAVE_REMOTE_OFFER, HAVE_REMOTE_PRANSWER, CLOSED
    }

    public enum IceConnectionState {
        NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED
    }

    public enum IceGatheringState {
        NEW, GATHERING, COMPLETE
    }

    public static class IceServer {
        public final String uri;
        public final String username;
        public final String password;

        public IceServer(String uri, String username, String password) {
            this.uri = uri;
            this.username = username;
            this.password = password;
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();
    }

    private static final Pattern MSID = Pattern.compile("msid:(\\S+) (\\S+)");
    private static final Pattern ORIGIN = Pattern.compile("(?m)^o=\\S+ (\\S+) ");
    /** The open PeerConnections of this process by their own session id, so that a closing end can reach the other. */
    private static final Map<String, WeakReference<PeerConnection>> OPEN_ENDS = new HashMap<>();

    private final Executor signalingThread;
    private final Observer observer;
    private final List<MediaStream> localStreams = new ArrayList<>();
    private final Set<String> remoteStreamIds = new HashSet<>();
    private final long sessionId = new Random().nextLong() & Long.MAX_VALUE;
    private int sessionVersion;
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private SignalingState signalingState = SignalingState.STABLE;
    private IceConnectionState iceConnectionState = IceConnectionState.NEW;
    private IceGatheringState iceGatheringState = IceGatheringState.NEW;

    PeerConnection(Executor signalingThread, Observer observer) {
        this.signalingThread = signalingThread;
        this.observer = observer;
        synchronized (OPEN_ENDS) {
            OPEN_ENDS.put(String.valueOf(sessionId), new WeakReference<>(this));
        }
    }

    public synchronized boolean addStream(MediaStream stream) {
        if (signalingState == SignalingState.CLOSED || localStreams.contains(stream)) {
            return false;
        }
        localStreams.add(stream);
        post(new Runnable() {
            @Override
            public void run() {
                observer.onRenegotiationNeeded();
            }
        });
        return true;
    }

    public synchronized SessionDescription getLocalDescription() {
        return localDescription;
    }

    public synchronized void createOffer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState == SignalingState.CLOSED) {
            postCreateFailure(sdpObserver, "CreateOffer called when PeerConnection is closed.");
            return;
        }
        List<String[]> sections = new ArrayList<>();
        for (String kind : new String[]{"audio", "video"}) {
            if (hasLocalTrack(kind) || wantsToReceive(constraints, kind)) {
                sections.add(new String[]{kind, kind});
            }
        }
        postCreateSuccess(sdpObserver, new SessionDescription(SessionDescription.Type.OFFER, buildSdp(sections)));
    }

    public synchronized void createAnswer(final SdpObserver sdpObserver, MediaConstraints constraints) {
        if (signalingState != SignalingState.HAVE_REMOTE_OFFER && signalingState != SignalingState.HAVE_LOCAL_PRANSWER) {
            postCreateFailure(sdpObserver, "CreateAnswer called in wrong state: " + signalingState);
            return;
        }
        List<String[]> sections = new ArrayList<>();
        for (Section offered : parse(remoteDescription.description)) {
            sections.add(new String[]{offered.kind, offered.mid});
        }
        postCreateSuccess(sdpObserver, new SessionDescription(SessionDescription.Type.ANSWER, buildSdp(sections)));
    }

    public synchronized void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SignalingState next = nextState(sdp.type, true);
        if (!parsable(sdp)) {
            postSetFailure(sdpObserver, "SetLocalDescription: Failed to parse SessionDescription.");
            return;
        }
        if (next == null) {
            postSetFailure(sdpObserver, "SetLocalDescription: " + sdp.type + " called in wrong state: " + signalingState);
            return;
        }
        localDescription = sdp;
        postSetSuccess(sdpObserver);
        changeSignalingState(next);
        if (iceGatheringState == IceGatheringState.NEW) {
            List<Section> sections = parse(sdp.description);
            final String mid = sections.isEmpty() ? "" : sections.get(0).mid;
            iceGatheringState = IceGatheringState.COMPLETE;
            post(new Runnable() {
                @Override
                public void run() {
                    observer.onIceGatheringChange(IceGatheringState.GATHERING);
                    observer.onIceCandidate(new IceCandidate(mid, 0,
                            "candidate:1 1 udp 2122260223 127.0.0.1 9 typ host generation 0"));
                    observer.onIceGatheringChange(IceGatheringState.COMPLETE);
                }
            });
        }
        connectWhenNegotiated();
    }

    public synchronized void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        SignalingState next = nextState(sdp.type, false);
        if (!parsable(sdp)) {
            postSetFailure(sdpObserver, "SetRemoteDescription: Failed to parse SessionDescription.");
            return;
        }
        if (next == null) {
            postSetFailure(sdpObserver, "SetRemoteDescription: " + sdp.type + " called in wrong state: " + signalingState);
            return;
        }
        remoteDescription = sdp;
        changeSignalingState(next);
        for (final MediaStream stream : remoteStreams(sdp.description)) {
            if (remoteStreamIds.add(stream.label())) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        observer.onAddStream(stream);
                    }
                });
            }
        }
        postSetSuccess(sdpObserver);
        connectWhenNegotiated();
    }

    /** As in WebRTC, a candidate is only taken once a remote description is set. */
    public synchronized boolean addIceCandidate(IceCandidate candidate) {
        return candidate != null && remoteDescription != null && signalingState != SignalingState.CLOSED;
    }

    public synchronized void close() {
        if (signalingState == SignalingState.CLOSED) {
            return;
        }
        changeSignalingState(SignalingState.CLOSED);
        iceConnectionState = IceConnectionState.CLOSED;
        post(new Runnable() {
            @Override
            public void run() {
                observer.onIceConnectionChange(IceConnectionState.CLOSED);
            }
        });
        final PeerConnection otherEnd = otherEnd();
        if (otherEnd != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    otherEnd.otherEndClosed(sessionId);
                }
            });
        }
    }

    /** As in WebRTC, disposing closes the connection first. */
    public void dispose() {
        close();
    }

    /** Takes this end out of the open ends; returns the open PeerConnection that the remote description names, if any. */
    private PeerConnection otherEnd() {
        String otherId = remoteDescription == null ? null : originSessionId(remoteDescription);
        synchronized (OPEN_ENDS) {
            OPEN_ENDS.remove(String.valueOf(sessionId));
            WeakReference<PeerConnection> otherEnd = otherId == null ? null : OPEN_ENDS.get(otherId);
            return otherEnd == null ? null : otherEnd.get();
        }
    }

    /** The end with this session id closed: if it is this connection's other end and this one is connected, it is lost. */
    private synchronized void otherEndClosed(long closedSessionId) {
        if (signalingState == SignalingState.CLOSED || iceConnectionState != IceConnectionState.CONNECTED
                || !String.valueOf(closedSessionId).equals(originSessionId(remoteDescription))) {
            return;
        }
        iceConnectionState = IceConnectionState.DISCONNECTED;
        post(new Runnable() {
            @Override
            public void run() {
                observer.onIceConnectionChange(IceConnectionState.DISCONNECTED);
            }
        });
    }

    private static String originSessionId(SessionDescription sdp) {
        Matcher origin = ORIGIN.matcher(sdp.description);
        return origin.find() ? origin.group(1) : null;
    }

    private void connectWhenNegotiated() {
        if (localDescription == null || remoteDescription == null || iceConnectionState != IceConnectionState.NEW) {
            return;
        }
        iceConnectionState = IceConnectionState.CONNECTED;
        post(new Runnable() {
            @Override
            public void run() {
                observer.onIceConnectionChange(IceConnectionState.CHECKING);
                observer.onIceConnectionChange(IceConnectionState.CONNECTED);
            }
        });
    }

    private static boolean parsable(SessionDescription sdp) {
        return sdp.description != null && sdp.description.startsWith("v=0");
    }

    /** The state a description of this type moves to from the current one, or null where WebRTC refuses it. */
    private SignalingState nextState(SessionDescription.Type type, boolean local) {
        SignalingState haveOwnOffer = local ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.HAVE_REMOTE_OFFER;
        SignalingState haveOtherOffer = local ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.HAVE_LOCAL_OFFER;
        SignalingState haveOwnPranswer = local ? SignalingState.HAVE_LOCAL_PRANSWER : SignalingState.HAVE_REMOTE_PRANSWER;
        if (type == SessionDescription.Type.OFFER) {
            return signalingState == SignalingState.STABLE || signalingState == haveOwnOffer ? haveOwnOffer : null;
        }
        if (signalingState != haveOtherOffer && signalingState != haveOwnPranswer) {
            return null;
        }
        return type == SessionDescription.Type.ANSWER ? SignalingState.STABLE : haveOwnPranswer;
    }

    private void changeSignalingState(final SignalingState next) {
        if (next == signalingState) {
            return;
        }
        signalingState = next;
        post(new Runnable() {
            @Override
            public void run() {
                observer.onSignalingChange(next);
            }
        });
    }

    private boolean hasLocalTrack(String kind) {
        for (MediaStream stream : localStreams) {
            if (!("audio".equals(kind) ? stream.audioTracks : stream.videoTracks).isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private static boolean wantsToReceive(MediaConstraints constraints, String kind) {
        String key = "audio".equals(kind) ? "OfferToReceiveAudio" : "OfferToReceiveVideo";
        if (constraints != null) {
            for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
                if (key.equalsIgnoreCase(pair.getKey())) {
                    return "true".equals(pair.getValue());
                }
            }
        }
        return false;
    }

    /** A minimal SDP: one media section per {kind, mid}, with the local tracks of that kind. */
    private String buildSdp(List<String[]> sections) {
        StringBuilder sdp = new StringBuilder()
                .append("v=0\r\n")
                .append("o=- ").append(sessionId).append(' ').append(++sessionVersion).append(" IN IP4 127.0.0.1\r\n")
                .append("s=-\r\n")
                .append("t=0 0\r\n");
        for (String[] section : sections) {
            String kind = section[0];
            boolean audio = "audio".equals(kind);
            sdp.append("m=").append(kind).append(audio ? " 9 UDP/TLS/RTP/SAVPF 111\r\n" : " 9 UDP/TLS/RTP/SAVPF 96\r\n")
                    .append("c=IN IP4 0.0.0.0\r\n")
                    .append("a=mid:").append(section[1]).append("\r\n")
                    .append(hasLocalTrack(kind) ? "a=sendrecv\r\n" : "a=recvonly\r\n")
                    .append(audio ? "a=rtpmap:111 opus/48000/2\r\n" : "a=rtpmap:96 VP8/90000\r\n");
            for (MediaStream stream : localStreams) {
                for (MediaStreamTrack track : audio ? stream.audioTracks : stream.videoTracks) {
                    sdp.append("a=msid:").append(stream.label()).append(' ').append(track.id()).append("\r\n");
                }
            }
        }
        return sdp.toString();
    }

    /** The streams a remote description sends, built from the msid lines of its sending audio and video sections. */
    private static List<MediaStream> remoteStreams(String description) {
        Map<String, MediaStream> streams = new LinkedHashMap<>();
        for (Section section : parse(description)) {
            if (!section.sends) {
                continue;
            }
            if (section.msids.isEmpty()) {
                section.msids.add("default default" + section.kind);
            }
            for (String streamAndTrack : section.msids) {
                String[] msid = streamAndTrack.split(" ");
                MediaStream stream = streams.get(msid[0]);
                if (stream == null) {
                    stream = new MediaStream(msid[0]);
                    streams.put(msid[0], stream);
                }
                if ("audio".equals(section.kind)) {
                    stream.addTrack(new AudioTrack(msid[1]));
                } else if ("video".equals(section.kind)) {
                    stream.addTrack(new VideoTrack(msid[1]));
                }
            }
        }
        return new ArrayList<>(streams.values());
    }

    private static final class Section {
        String kind;
        String mid;
        boolean sends = true;
        final Set<String> msids = new LinkedHashSet<>();
    }

    private static List<Section> parse(String description) {
        List<Section> sections = new ArrayList<>();
        Section section = null;
        for (String line : description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                section = new Section();
                section.kind = line.substring(2).split(" ")[0];
                section.mid = String.valueOf(sections.size());
                sections.add(section);
            } else if (section != null) {
                if (line.startsWith("a=mid:")) {
                    section.mid = line.substring("a=mid:".length()).trim();
                } else if (line.equals("a=recvonly") || line.equals("a=inactive")) {
                    section.sends = false;
                } else {
                    Matcher msid = MSID.matcher(line);
                    if (line.startsWith("a=") && msid.find()) {
                        section.msids.add(msid.group(1) + " " + msid.group(2));
                    }
                }
            }
        }
        return sections;
    }

    private void postCreateSuccess(final SdpObserver sdpObserver, final SessionDescription sdp) {
        post(new Runnable() {
            @Override
            public void run() {
                sdpObserver.onCreateSuccess(sdp);
            }
        });
    }

    private void postCreateFailure(final SdpObserver sdpObserver, final String error) {
        post(new Runnable() {
            @Override
            public void run() {
                sdpObserver.onCreateFailure(error);
            }
        });
    }

    private void postSetSuccess(final SdpObserver sdpObserver) {
        post(new Runnable() {
            @Override
            public void run() {
                sdpObserver.onSetSuccess();
            }
        });
    }

    private void postSetFailure(final SdpObserver sdpObserver, final String error) {
        post(new Runnable() {
            @Override
            public void run() {
                sdpObserver.onSetFailure(error);
            }
        });
    }

    private void post(Runnable callback) {
        signalingThread.execute(callback);
    }
}
