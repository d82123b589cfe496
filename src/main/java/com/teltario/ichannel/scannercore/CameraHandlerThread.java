/*
 * Runs camera opening on a dedicated background looper thread, then hands the opened camera back
 * to the main thread to attach it to the scanner view. The thread starts itself in the
 * constructor, so startCamera can be called right after construction.
 */
package com.teltario.ichannel.scannercore;

import android.hardware.Camera;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import me.dm7.barcodescanner.core.BarcodeScannerView;
import me.dm7.barcodescanner.core.CameraUtils;
import me.dm7.barcodescanner.core.CameraWrapper;

public class CameraHandlerThread extends HandlerThread{

    /**
     * start() runs here so that getLooper() in startCamera has a live looper to post to.
     */
    public CameraHandlerThread(BarcodeScannerView scannerView) {
        super(LOG_TAG);
        mScannerView = scannerView;
        start();
    }

    // Opens the camera on this thread, then sets up the preview on the main thread
    public void startCamera(final int cameraId) {
        Handler localHandler = new Handler(getLooper());
        Runnable mRunnable = new Runnable() {
            @Override
            public void run() {
                final Camera mCamera = CameraUtils.getCameraInstance(cameraId);
                Handler mainHandler = new Handler(Looper.getMainLooper());
                Runnable mRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // The preview is set up on the main looper because the scanner view is a
                        // UI component.
                        mScannerView.setupCameraPreview(CameraWrapper.getWrapper(mCamera, cameraId));
                    }
                };
                mainHandler.post(mRunnable);
            }
        };
        localHandler.post(mRunnable);
    }



    private static final String LOG_TAG = "CameraHandlerThread";

    private BarcodeScannerView mScannerView;


}
