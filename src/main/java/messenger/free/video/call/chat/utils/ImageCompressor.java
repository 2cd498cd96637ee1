package messenger.free.video.call.chat.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shrinks an image file to fit inside reqWidth x reqHeight while keeping its aspect ratio, applies
 * the EXIF rotation, and writes the result.
 */
public class ImageCompressor {

    public File compressImage(File imageFile, float reqWidth, float reqHeight,
                              Bitmap.CompressFormat compressFormat, int quality, String destinationPath) throws IOException {
        FileOutputStream fileOutputStream = null;
        // destinationPath must contain a directory part, since getParentFile() is dereferenced.
        // Missing directories are created.
        File file = new File(destinationPath).getParentFile();
        if(!file.exists())
            file.mkdirs();
        try {
            fileOutputStream = new FileOutputStream(destinationPath);
            decodeSampledBitmapFromFile(imageFile, reqWidth, reqHeight)
                    .compress(compressFormat, quality, fileOutputStream);
        } finally{
            // Flushed and closed in finally, so the stream is released even when decoding or
            // compress throws.
            if(fileOutputStream != null){
                fileOutputStream.flush();
                fileOutputStream.close();
            }
        }
        return new File(destinationPath);
    }

    public Bitmap decodeSampledBitmapFromFile( File imageFile, float reqWidth, float reqHeight)
            throws IOException {

        Bitmap scaledBitmap = null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        // by setting this field as true, the actual bitmap pixels are not loaded in the memory.
        // Just the bounds are loaded. If you try the use the bitmap here, you will get null.
        options.inJustDecodeBounds = true;
        Bitmap bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        int actualHeight = options.outHeight;
        int actualWidth = options.outWidth;
        float imgratio = (float) actualWidth / (float) actualHeight;
        float maxratio = reqWidth / reqHeight;
//      width and height values are set maintaining the aspect ratio of the image
        if(actualHeight > reqHeight || actualWidth > reqWidth){
            if(imgratio < maxratio){
                imgratio = reqHeight / actualHeight;
                actualWidth = (int) (imgratio * actualWidth);
                actualHeight = (int) reqHeight;
            } else if(imgratio > maxratio){
                imgratio = reqWidth / actualWidth;
                actualHeight = (int) (imgratio * actualHeight);
                actualWidth = (int) reqWidth;
            }else{
                actualHeight = (int) reqHeight;
                actualWidth = (int) reqWidth;
            }
        }
        // setting inSampleSize value allows to load a scaled down version of the original image
        options.inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight);
        // inJustDecodeBounds set to false to load the actual bitmap
        options.inJustDecodeBounds = false;
        // this options allow android to claim the bitmap memory if it runs low on memory
        options.inDither = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[ 16 * 1024];
        try{
            //  load the bitmap from its path
            bmp = BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
        } catch (OutOfMemoryError exception) {
            exception.printStackTrace();
        }
        try{
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError exception){
            exception.printStackTrace();
        }
        // After the second decode, outWidth and outHeight describe the sampled bitmap, so these
        // ratios stretch it onto the exact target size.
        float ratioX = actualWidth / (float) options.outWidth;
        float ratioY = actualHeight / (float) options.outHeight;
        float middleX = actualWidth / 2.0f;
        float middleY = actualHeight / 2.0f;
        Matrix scaleMatrix = new Matrix();
        scaleMatrix.setScale(ratioX, ratioY, middleX, middleY);
        Canvas canvas = new Canvas(scaledBitmap);
        canvas.setMatrix(scaleMatrix);
        // The bitmap is centred, then scaled about the centre, so it fills scaledBitmap edge to
        // edge.
        canvas.drawBitmap(bmp,
                middleX - bmp.getWidth() / 2,
                middleY - bmp.getHeight() / 2,
                new Paint(Paint.FILTER_BITMAP_FLAG));
        // check the rotation of the image and display it properly
        bmp.recycle();
        ExifInterface exif;
        try {
            exif = new ExifInterface(imageFile.getAbsolutePath());
            // These are the EXIF orientation values for 90, 180 and 270 degree rotation. Other
            // values, including the mirrored ones and a missing tag (0), leave the identity
            // matrix.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);
            Matrix matrix = new Matrix();
            if (orientation == 6) {
                matrix.postRotate(90);
            } else if (orientation == 3) {
                matrix.postRotate(180);
            } else if (orientation == 8) {
                matrix.postRotate(270);
            }
            // Rotating by 90 or 270 swaps the output width and height.
            scaledBitmap =
                    Bitmap.createBitmap(scaledBitmap,
                            0,
                            0,
                            scaledBitmap.getWidth(),
                            scaledBitmap.getHeight(),
                            matrix,
                            true);
        }catch (IOException e) {
            e.printStackTrace();
        }
        return scaledBitmap;
    }

    /**
     * finding a optimal scaling value for the width and height of the image
     * @param options object defined
     * @param reqWidth desired width
     * @param reqHeight desired height
     * @return value of inSampleSize
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        if(height > reqHeight || width > reqWidth){
            inSampleSize = 2;
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            while((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth){
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
