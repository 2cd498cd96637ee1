/*
 * Marker type with no state; an instance signals by its class alone.
 */
package messenger.free.video.call.chat.old.events;

public class TokenExpireEvent {
    public TokenExpireEvent() {
        //EMPTY CONSTRUCTOR
    }
}
