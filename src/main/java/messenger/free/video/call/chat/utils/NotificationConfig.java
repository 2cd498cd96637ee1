/*
 * Defines three public string constants named for browser, home and play.
 */
package messenger.free.video.call.chat.utils;

public class NotificationConfig {
    public static final String BROWSER = "browser";
    public static final String HOME = "home";
    public static final String PLAY = "play";
}
