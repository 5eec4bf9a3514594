/*
 * Scans QR codes from the live camera preview and shows the first text it decodes. onResume opens
 * the camera unless a code was already found, and onPause releases it. The preview starts once the
 * camera is open and the surface exists, whichever comes second; hasSurface tracks the surface.
 * Each preview frame goes to onPreviewFrame, which decodes its luminance plane with the shared
 * QRCodeReader. A hit sets found, shows the text and closes the camera, so later resumes do not
 * reopen it.
 */
package com.dranorio.jiayouzan.ZXing;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.dranorio.jiayouzan.R;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

/**
 * 扫一扫: shows the camera preview and decodes QR codes from its frames; the first text found is
 * shown and the camera is let go.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView preview;
    private TextView result;
    private Camera camera;
    /**
     * True between surfaceCreated and surfaceDestroyed, so openCamera starts the preview only when
     * there is a surface to draw on.
     */
    private boolean hasSurface;
    /**
     * Set once a code is decoded; from then on onResume leaves the camera closed so the result
     * stays on screen.
     */
    private boolean found;
    /**
     * One reader serves every frame; decode resets it after each attempt.
     */
    private final QRCodeReader reader = new QRCodeReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.capture);
        preview = (SurfaceView) findViewById(R.id.preview_view);
        result = (TextView) findViewById(R.id.result);
        preview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!found) {
            openCamera();
        }
    }

    @Override
    protected void onPause() {
        // Releasing the camera here frees it while the activity is in the background; onResume
        // reopens it.
        closeCamera();
        super.onPause();
    }

    private void openCamera() {
        // Camera.open throws a RuntimeException when the camera is busy or not allowed, and
        // returns null when there is no back camera; both cases end in the message below.
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) {
            result.setText("无法打开相机");
            return;
        }
        // Back cameras are mounted turned by 90 degrees against the screen's natural orientation.
        int rotation = getWindowManager().getDefaultDisplay().getRotation() * 90;
        // getRotation gives 0 to 3, which becomes 0, 90, 180 or 270 degrees. For example, portrait
        // (0) gives 90, landscape 90 gives (90 - 90 + 360) % 360 = 0, and 270 gives 180; adding
        // 360 keeps the result non-negative.
        camera.setDisplayOrientation((90 - rotation + 360) % 360);
        // Frames reach onPreviewFrame only after startPreview has run.
        camera.setPreviewCallback(this);
        // Without a surface yet, surfaceCreated starts the preview later instead.
        if (hasSurface) {
            startPreview(preview.getHolder());
        }
    }

    private void startPreview(SurfaceHolder holder) {
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (IOException e) {
            // A failed setPreviewDisplay leaves no usable preview, so the camera is released at
            // once and camera becomes null.
            closeCamera();
            result.setText("无法打开相机");
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is cleared before stopping so that no frame arrives for a released
            // camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        // camera is null when opening failed or the activity is paused; in that case openCamera
        // starts the preview later.
        if (camera != null) {
            startPreview(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Until a new surface is created, openCamera skips startPreview.
        hasSurface = false;
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The frame's width and height come from the camera's preview size, which is needed to
        // read the luminance plane.
        Camera.Size size = camera.getParameters().getPreviewSize();
        String text = decode(data, size.width, size.height);
        if (text != null) {
            found = true;
            result.setText(text);
            // Closing the camera stops further frames, so only the first decoded text is shown.
            closeCamera();
        }
    }

    /**
     * The text of a QR code in an NV21 preview frame (its first width*height bytes are the
     * luminance), or null when the frame shows none.
     */
    private String decode(byte[] data, int width, int height) {
        // Guards a short buffer: for example, a 640x480 frame needs at least 307200 luminance
        // bytes before the source can read it.
        if (data == null || data.length < width * height) {
            return null;
        }
        // The crop is the whole frame (left 0, top 0, full width and height), and the image is not
        // mirrored.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // The reader keeps state between decodes; resetting it in finally clears that state
            // whether or not decode succeeded.
            reader.reset();
        }
    }
}
