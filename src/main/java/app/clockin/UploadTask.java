/*
 * Sends a file to a URL as multipart form data with OkHttp and reports the outcome on the main
 * thread. Set the callback before calling execute, because the worker thread reads it when the
 * reply arrives. execute starts a thread that builds the client, the body and the request, then
 * runs the call. The code and body go to deliverSuccess or deliverFailure, which post to the main
 * looper through mainHandler.
 */
package app.clockin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.prefs.UserPreferences;

import com.squareup.okhttp.Headers;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

/**
 * Uploads one file as a multipart form POST with the session headers, on a worker thread. The
 * outcome is passed to the callback on the main thread: onSuccess for a 2xx reply with its body,
 * onFailure with the status and body otherwise, or with code -1 and the error message when the
 * request could not be made.
 */
public class UploadTask {

    public interface UploadCallback {
        void onSuccess(int code, String body);

        void onFailure(int code, String body);
    }

    private String url;
    private UploadCallback callback;
    /**
     * Bound to the main looper whatever thread builds the task, so callbacks always run on the
     * main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadTask(Context context, String url) {
        this.url = url;
        // Binds the shared preferences that the session headers are read from.
        new UserPreferences(context);
    }

    /**
     * Returns this so the call can be chained into execute.
     */
    public UploadTask setCallback(UploadCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Returns at once; only the first file is sent.
     */
    public void execute(final File... files) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Any further files are ignored.
                upload(files[0]);
            }
        }).start();
    }

    private void upload(File file) {
        // The same timeouts as the other API calls: 15 s to connect and 60 s to read.
        OkHttpClient client = new OkHttpClient();
        client.setConnectTimeout(15, TimeUnit.SECONDS);
        client.setReadTimeout(60, TimeUnit.SECONDS);

        RequestBody body = new MultipartBuilder()
                .type(MultipartBuilder.FORM)
                .addPart(Headers.of("Content-Disposition", "form-data; name=\"file\"; filename=\"" + file.getName() + "\""),
                        RequestBody.create(MediaType.parse(guessContentType(file)), file))
                .build();
        Request request = new Request.Builder()
                .url(url)
                .header("api_key", UserPreferences.getSession())
                .header("apikey", UserPreferences.getNewSession())
                .post(body)
                .build();
        try {
            Response response = client.newCall(request).execute();
            // The body is read before the status check, so a failed reply's body also reaches
            // onFailure.
            String responseBody = response.body().string();
            // isSuccessful is true for codes 200 through 299.
            if (response.isSuccessful()) {
                deliverSuccess(response.code(), responseBody);
            } else {
                deliverFailure(response.code(), responseBody);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // -1 marks that no reply arrived, for example after a timeout or an unreachable host;
            // the body then carries the exception text.
            deliverFailure(-1, e.toString());
        }
    }

    private String guessContentType(File file) {
        String contentType = URLConnection.guessContentTypeFromName(file.getName());
        // A name with no known extension yields null, so the generic binary type is sent.
        if (contentType == null) {
            return "application/octet-stream";
        }
        return contentType;
    }

    private void deliverSuccess(final int code, final String body) {
        // Without a callback the result is dropped silently.
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(code, body);
            }
        });
    }

    private void deliverFailure(final int code, final String body) {
        if (callback == null) {
            return;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(code, body);
            }
        });
    }
}
