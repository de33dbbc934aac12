package si.mimedex.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Locale;
import java.util.UUID;

/**
 * Shrinks pictures before they are uploaded.
 */
public class ImageScalingUtilities {
    private static final String DIRECTORY = "compressed";
    private static final int JPEG_QUALITY = 80;

    /**
     * Writes a copy of the image at path that fits in maxWidth x maxHeight (keeping its aspect
     * ratio, never enlarged) and stands upright as the camera's EXIF orientation says. A PNG stays
     * PNG; any other picture becomes a JPEG. The copy keeps the file's name, in its own folder of
     * the cache directory, and its path is returned.
     */
    public static String compress(Context context, String path, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not a picture: " + path);
        }

        int rotation = readRotation(path);
        // The limits apply to the upright picture, so they swap for a sideways stored one.
        int limitWidth = rotation % 180 == 0 ? maxWidth : maxHeight;
        int limitHeight = rotation % 180 == 0 ? maxHeight : maxWidth;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight, limitWidth, limitHeight);
        Bitmap decoded = BitmapFactory.decodeFile(path, options);
        if (decoded == null) {
            throw new IOException("Cannot decode " + path);
        }

        float scale = Math.min(1f, Math.min((float) limitWidth / decoded.getWidth(),
                (float) limitHeight / decoded.getHeight()));
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        matrix.postRotate(rotation);
        Bitmap scaled = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);

        boolean png = path.toLowerCase(Locale.ROOT).endsWith(".png");
        String name = AndroidFileUriHelper.removeExtension(new File(path).getName()) + (png ? ".png" : ".jpg");
        File directory = new File(new File(context.getCacheDir(), DIRECTORY), UUID.randomUUID().toString());
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("Cannot create " + directory);
        }
        File file = new File(directory, name);

        try (OutputStream out = new FileOutputStream(file)) {
            if (!scaled.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out)) {
                throw new IOException("Cannot write " + file);
            }
        } finally {
            if (scaled != decoded) {
                scaled.recycle();
            }
            decoded.recycle();
        }
        return file.getPath();
    }

    /**
     * Largest power of two that still leaves the decoded picture at least as large as the limits,
     * so the final scaling only shrinks.
     */
    private static int sampleSize(int width, int height, int maxWidth, int maxHeight) {
        int sampleSize = 1;
        while (width / (sampleSize * 2) >= maxWidth && height / (sampleSize * 2) >= maxHeight) {
            sampleSize *= 2;
        }
        return sampleSize;
    }

    /**
     * Degrees to turn the stored picture by; 0 when the file has no orientation.
     */
    private static int readRotation(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }
}
