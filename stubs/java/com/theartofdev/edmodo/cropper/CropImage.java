// Stand-in for com.theartofdev.edmodo.cropper.CropImage (Android-Image-Cropper 2.x), which no registry serves.
// A small working replacement without the library's crop screen:
// - startPickImageActivity opens the system chooser for an image (ACTION_GET_CONTENT, image/*) with PICK_IMAGE_CHOOSER_REQUEST_CODE;
//   getPickImageResultUri returns the Uri it picked (the real chooser's camera option is not offered);
// - activity(uri)...start(activity) crops nothing: the picked Uri comes back unchanged as the crop result, delivered to the
//   activity's own onActivityResult(CROP_IMAGE_ACTIVITY_REQUEST_CODE, RESULT_OK, data) on the main thread once start() has
//   returned, as a finished crop screen's result would be. onActivityResult is protected, so it is called through reflection
//   (a result activity of our own would need a manifest entry the stand-in can't add); getActivityResult(data) reads it back.
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.reflect.Method;

public final class CropImage {

    public static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;

    private CropImage() {
    }

    public static void startPickImageActivity(Activity activity) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        activity.startActivityForResult(Intent.createChooser(pick, "Select source"), PICK_IMAGE_CHOOSER_REQUEST_CODE);
    }

    public static Uri getPickImageResultUri(Context context, Intent data) {
        return data != null ? data.getData() : null;
    }

    /** As in the library: on API 23+, without READ_EXTERNAL_STORAGE granted, true when the Uri can't be opened. */
    public static boolean isReadExternalStoragePermissionsRequired(Context context, Uri uri) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                && !canOpen(context, uri);
    }

    private static boolean canOpen(Context context, Uri uri) {
        try {
            InputStream stream = context.getContentResolver().openInputStream(uri);
            if (stream != null) {
                stream.close();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data != null ? new ActivityResult(data.getData(), null) : null;
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static final class ActivityResult {
        private final Uri uri;
        private final Exception error;

        ActivityResult(Uri uri, Exception error) {
            this.uri = uri;
            this.error = error;
        }

        public Uri getUri() {
            return uri;
        }

        public Exception getError() {
            return error;
        }
    }

    public static final class ActivityBuilder {
        private final Uri source;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Crop screen option; there is no crop screen. */
        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            return this;
        }

        /** Crop screen option; there is no crop screen. */
        public ActivityBuilder setMultiTouchEnabled(boolean multiTouchEnabled) {
            return this;
        }

        public void start(final Activity activity) {
            final Intent result = new Intent().setData(source);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                        onActivityResult.setAccessible(true);
                        onActivityResult.invoke(activity, CROP_IMAGE_ACTIVITY_REQUEST_CODE, Activity.RESULT_OK, result);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Can't deliver the crop result", e);
                    }
                }
            });
        }
    }
}
