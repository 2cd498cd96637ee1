package messenger.free.video.call.chat.NEW;

/** The cropper's view options (as in the Android-Image-Cropper sample); the defaults are used. */
public class CropImageViewOptions {
}
