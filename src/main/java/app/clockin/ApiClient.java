/*
 * Thin wrappers that run API tasks and open HTTP streams synchronously through HttpHelper. execute
 * is the generic entry point and executeList builds on it. The stream helpers forward to
 * HttpHelper and either return null or throw IOException on failure.
 */
package app.clockin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.network.HttpHelper;

import com.teltario.ichannel.webservice.api.BaseApiTask;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs the hand-written API tasks on the calling thread, so callers use it from a worker thread.
 * Not to be confused with com.teltario.ichannel.webservice.api.ApiClient, the base class of those
 * tasks.
 */
public class ApiClient {

    /**
     * Runs task.fetch() and returns task.getResult2() as whatever type the caller expects. Every
     * exception of fetch, such as ErrorStateCodeException, SessionTimeOutException or
     * UnknownHostException, reaches the caller unchanged; task.getStatusCode() is read afterwards.
     */
    @SuppressWarnings("unchecked")
    public static <T> T execute(BaseApiTask task) throws Exception {
        task.fetch();
        // The cast is unchecked, so a result of another type fails with ClassCastException at the
        // caller's assignment, not here.
        return (T) task.getResult2();
    }

    /**
     * Same as execute, for tasks whose result is an ArrayList.
     */
    public static ArrayList executeList(BaseApiTask task) throws Exception {
        return (ArrayList) execute(task);
    }

    /**
     * Downloads and decodes an image. Returns null when the download fails or the data is not an
     * image.
     */
    public static Bitmap loadBitmap(String url) {
        try {
            InputStream in = HttpHelper.openGetStream(url);
            // decodeStream returns null for data it cannot decode, and that null is passed back as
            // it is.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static InputStream openPostStream(String url, HashMap<String, String> headers, String json) throws IOException {
        // For any status but 200 this returns null instead of throwing, so callers must check for
        // null.
        return HttpHelper.postForStream(url, headers, json);
    }
}
