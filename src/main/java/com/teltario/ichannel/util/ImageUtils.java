/*
 * Android image helpers for stamping a caption onto a photo, converting bitmaps to and from JPEG
 * bytes and Base64, picking file locations and URIs for photos, and correcting camera rotation.
 * The rotation path reads the EXIF orientation from a content URI and maps it to 0, 90, 180 or 270
 * degrees. It then decodes the same URI again, rotates, shrinks to a maximum width and writes a
 * JPEG into the cache directory. Most methods report failure by printing the stack trace and
 * returning null; saveBytesToCache and saveBitmapToUri instead throw IOException.
 */
package com.teltario.ichannel.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.util.Base64;

import androidx.core.content.FileProvider;
import androidx.exifinterface.media.ExifInterface;

import app.prefs.UserPreferences;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageUtils {
    /**
     * Returns JPEG bytes of the photo with the caption in a half-transparent black box at the
     * bottom right, or null if the URI cannot be decoded. With isDeviceTimeOpen, an amber "Device
     * Time" tag is also drawn just above the caption.
     */
    public static byte[] addWatermark(Context context, Uri photoUri, String watermarkText, boolean isDeviceTimeOpen) {
        Bitmap original = decodeUri(context, photoUri);

        if (original == null) {
            return null;
        }

        // Drawing needs a mutable bitmap, so the decoded image is copied onto a new ARGB_8888
        // canvas of the same size.
        Bitmap watermarked = Bitmap.createBitmap(original.getWidth(), original.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(watermarked);
        canvas.drawBitmap(original, 0, 0, null);

        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        // Text size is in pixels and is not scaled to the image, so the caption looks smaller on
        // larger photos.
        paint.setTextSize(30);
        paint.setAntiAlias(true);
        paint.setShadowLayer(1f, 0f, 1f, Color.BLACK);

        // Right-aligned with a 50 px margin. On a 1000 px wide photo with a 200 px caption, x is
        // 750 and the box spans 740 to 960 horizontally and y-40 to y+10 vertically.
        float x = original.getWidth() - paint.measureText(watermarkText) - 50;
        float y = original.getHeight() - 50;

        Paint backgroundPaint = new Paint();
        backgroundPaint.setColor(Color.argb(128, 0, 0, 0));
        canvas.drawRect(x - 10, y - paint.getTextSize() - 10, x + paint.measureText(watermarkText) + 10, y + 10, backgroundPaint);

        canvas.drawText(watermarkText, x, y, paint);

        if (isDeviceTimeOpen) {
            String label = "📱 Device Time";
            float labelWidth = paint.measureText(label);
            float labelX = original.getWidth() - labelWidth - 50;
            // Placed one text height plus 20 above the caption baseline, so with size 30 its box
            // runs from y-90 to y-40 and meets the caption box top at y-40 without overlapping.
            float labelY = y - paint.getTextSize() - 20;

            Paint labelBackgroundPaint = new Paint();
            labelBackgroundPaint.setColor(Color.argb(255, 235, 190, 50));
            canvas.drawRect(labelX - 10, labelY - paint.getTextSize() - 10, labelX + labelWidth + 10, labelY + 10, labelBackgroundPaint);

            canvas.drawText(label, labelX, labelY, paint);
        }

        return toJpegBytes(watermarked);
    }

    public static byte[] toJpegBytes(Bitmap bitmap) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Quality 100 keeps maximum JPEG quality at the cost of size, and any transparency is lost
        // in JPEG.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
        return bos.toByteArray();
    }

    public static File saveBytesToCache(Context context, byte[] data, String fileName) throws IOException {
        // A file with the same name in the cache directory is overwritten, and try-with-resources
        // closes the stream even if the write throws.
        File cacheFile = new File(context.getCacheDir(), fileName);
        try (FileOutputStream fos = new FileOutputStream(cacheFile)) {
            fos.write(data);
        }
        return cacheFile;
    }

    public static Uri createPhotoUri(Context context) {
        // getExternalFilesDir returns null when shared storage is unavailable, so the app's
        // internal files directory is used instead.
        File picturesDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (picturesDir == null) {
            picturesDir = context.getFilesDir();
        }
        if (!picturesDir.exists()) {
            picturesDir.mkdirs();
        }

        // Only the path is chosen here; the file itself is not created by this method.
        File imageFile = new File(picturesDir, "photo_" + System.currentTimeMillis() + ".jpg");

        // FileProvider resolves this only if a provider with this authority is declared and its
        // path configuration covers the chosen directory; otherwise it throws
        // IllegalArgumentException.
        return FileProvider.getUriForFile(
                context,
                context.getPackageName() + ".fileprovider",
                imageFile
        );
    }

    // 將 Base64 字串轉成 Bitmap
    public static Bitmap decodeBase64Bitmap(String base64String) {
        // DEFAULT accepts input containing line breaks. Malformed Base64 throws
        // IllegalArgumentException, while valid Base64 that is not an image makes decodeByteArray
        // return null.
        byte[] decodedBytes = Base64.decode(base64String, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
    }

    public static String encodeToBase64(Bitmap bitmap, Bitmap.CompressFormat compressFormat, int quality) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // quality is passed straight to compress, and PNG ignores it.
        bitmap.compress(compressFormat, quality, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        // DEFAULT wraps the output with line breaks, unlike the NO_WRAP used for ciphertext;
        // decodeBase64Bitmap accepts either form.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);
    }

    // Android 系統的常規旋轉角度為四種: 0, 90, 180 和 270, 對於不是這幾種的角度照片則無會法長處裡
    private static int exifOrientationToDegrees(int exifOrientation) {
        int angle = 0;
        // Mirrored orientations and undefined values fall through to 0, so those photos are
        // neither rotated nor flipped.
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
        }
        return angle;
    }

    public static Bitmap decodeUri(Context context, Uri contentUri) {
        Bitmap bitmap = null;
        try {
            // Returns null when the URI cannot be opened, and also when BitmapFactory cannot
            // decode the stream's data.
            InputStream inputStream = context.getContentResolver().openInputStream(contentUri);
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }
        return bitmap;
    }

    // Profile 大頭貼檔案 Uri
    public static Uri getProfilePhotoUri(Context context) {
        ContextWrapper cw = new ContextWrapper(context.getApplicationContext());
        // getDir creates the directory in app-private storage if it is missing.
        File directory = cw.getDir("Profile", Context.MODE_PRIVATE);
        // The account name is appended so each signed-in account has its own profile photo file.
        File myPath = new File(directory, "Photo.png_" + UserPreferences.getUserAccount());
        // This is a file URI rather than a FileProvider one, which suits saveBitmapToUri because
        // that method uses the URI's path directly.
        return Uri.fromFile(myPath);
    }

    // 讀取 Exif 拍照後角度資訊
    private static int readExifRotation(Context context, Uri contentUri) {
        InputStream inputStream = null;
        // Stays 0 when the stream cannot be opened, reading fails or the tag is missing, since a
        // missing tag defaults to NORMAL; callers then skip rotation.
        int degree = 0;
        try {
            inputStream = context.getContentResolver().openInputStream(contentUri);
            if (inputStream != null) {
                ExifInterface exif = new ExifInterface(inputStream);
                int Orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                degree = exifOrientationToDegrees(Orientation);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return degree;
    }

    // 儲存 Bitmap 到 Uri 對應的檔案路徑
    public static Bitmap saveBitmapToUri(Bitmap myBitmap, File directory, Uri contentUri) throws IOException {
        if (!directory.exists()) {
            directory.mkdir();
        }
        // The URI's path is used as a filesystem path, so this works with file URIs like the one
        // from getProfilePhotoUri, but not with content URIs. mkdir above creates only the last
        // directory level.
        File myPath = new File(contentUri.getPath());
        FileOutputStream fOut = new FileOutputStream(myPath);
        myBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
        fOut.close();
        // Returns the same bitmap it was given, so calls can be chained.
        return myBitmap;
    }

    // 旋轉照片檔案縮放到 maxWidth 寬，回傳新檔案
    private static File rotateAndScaleToFile(Context context, Uri contentUri, int angle, int maxWidth) {
        FileOutputStream fos = null;
        try {
            // The millisecond timestamp keeps files from successive calls distinct within the
            // cache directory.
            String timeStamp = new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date());
            File rotatedFile = new File(context.getCacheDir(), "rotated_image_" + timeStamp + ".jpg");

            InputStream inputStream = context.getContentResolver().openInputStream(contentUri);
            if (inputStream != null) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inMutable = true;
                Bitmap originalBitmap = BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.close();

                if (originalBitmap == null) {
                    return null;
                }

                // 先旋轉
                Matrix matrix = new Matrix();
                matrix.postRotate(angle);
                // Filtering smooths the rotated pixels, and for 90 or 270 degrees width and height
                // swap, so 4000x3000 becomes 3000x4000.
                Bitmap rotatedBitmap = Bitmap.createBitmap(originalBitmap, 0, 0,
                        originalBitmap.getWidth(), originalBitmap.getHeight(), matrix, true);

                // 再縮放（如果原圖本身已經小於等於 maxWidth，就不用縮放）
                int scaledWidth = rotatedBitmap.getWidth();
                int scaledHeight = rotatedBitmap.getHeight();
                if (scaledWidth > maxWidth) {
                    // Keeps the aspect ratio: 3000x4000 with maxWidth 1080 gives a ratio of 0.36
                    // and a size of 1080x1440. Only width is limited, so a tall image can stay
                    // very tall.
                    float ratio = (float) maxWidth / scaledWidth;
                    scaledWidth = Math.round(scaledWidth * ratio);
                    scaledHeight = Math.round(scaledHeight * ratio);
                    rotatedBitmap = Bitmap.createScaledBitmap(rotatedBitmap, scaledWidth, scaledHeight, true);
                }

                // 儲存處理後結果
                fos = new FileOutputStream(rotatedFile);
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }
            return rotatedFile;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }

    // 自動判斷旋轉 + 縮放
    public static File rotateImageFile(Context context, Uri contentUri, int maxWidth) {
        // The URI is opened twice, once for EXIF and once for pixels, so it must be readable more
        // than once.
        int degree = readExifRotation(context, contentUri);
        return rotateAndScaleToFile(context, contentUri, degree, maxWidth);
    }
}
