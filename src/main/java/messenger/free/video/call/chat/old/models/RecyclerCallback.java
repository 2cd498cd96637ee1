/*
 * Reports a tap on a list row by its adapter position.
 */
package messenger.free.video.call.chat.old.models;

public interface RecyclerCallback {

    void onClick(int position);
}
