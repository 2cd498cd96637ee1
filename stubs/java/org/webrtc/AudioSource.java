// Stand-in for org.webrtc.AudioSource (Google WebRTC Android API, pre-2018 / before M66), which no registry serves.
// No microphone is opened: the plain media stand-in carries no audio.
package org.webrtc;

public class AudioSource {

    AudioSource() {
    }
}
