/*
 * Marker type with no state; only its class carries any meaning.
 */
package messenger.free.video.call.chat.old.events;

public class BannerFetchEvent {
    public BannerFetchEvent() {
        //Empty CONSTRUCTOR
    }
}
