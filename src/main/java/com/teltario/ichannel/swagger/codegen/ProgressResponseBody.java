/*
 * Decorates an OkHttp response body so a download can be followed. source() wraps the original
 * source in a counting one, and each read through it reports the running total, the body's
 * declared length and whether the end was reached.
 */
package com.teltario.ichannel.swagger.codegen;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.ResponseBody;

import java.io.IOException;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * Wraps a response body and reports every chunk read from it to the listener.
 */
public class ProgressResponseBody extends ResponseBody {

    public interface DownloadProgressListener {
        void onProgress(long bytesRead, long contentLength, boolean done);
    }

    private final ResponseBody responseBody;
    private final DownloadProgressListener progressListener;
    /**
     * Created on the first source() call and reused afterwards, so every reader shares one buffer
     * and one running total.
     */
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, DownloadProgressListener progressListener) {
        this.responseBody = responseBody;
        this.progressListener = progressListener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() throws IOException {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(source(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source source(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read returns -1 at the end of the body: that call reports done without adding
                // to the total.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // contentLength() is asked of the wrapped body on every read; even when it is -1,
                // done still turns true on the read that hits the end.
                progressListener.onProgress(totalBytesRead, responseBody.contentLength(), bytesRead == -1);
                return bytesRead;
            }
        };
    }
}
