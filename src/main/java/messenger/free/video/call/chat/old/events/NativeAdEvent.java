/*
 * Marker type with no fields; only its class carries any meaning.
 */
package messenger.free.video.call.chat.old.events;

public class NativeAdEvent {

    public NativeAdEvent() {
        //Empty CONSTRUCTOR
    }

}
