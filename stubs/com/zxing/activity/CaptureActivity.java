/*
 * Replacement for the QR scanner screen com.zxing.activity.CaptureActivity (outside code, not
 * available), built on com.google.zxing:core. It opens the device camera, reads QR codes from the
 * preview frames and returns the first text found as the extra "result" with RESULT_OK. The
 * preview shows on a SurfaceView once its surface exists; frames come through the camera's preview
 * callback either way (under Robolectric the host's camera, ShadowCamera, delivers them).
 */
package com.zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;

public class CaptureActivity extends Activity implements Camera.PreviewCallback, SurfaceHolder.Callback {
	private SurfaceView surfaceView;
	private Camera camera;
	private boolean hasSurface;
	private final QRCodeReader reader = new QRCodeReader();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		surfaceView = new SurfaceView(this);
		surfaceView.getHolder().addCallback(this);
		setContentView(surfaceView);
	}

	@Override
	protected void onResume() {
		super.onResume();
		try {
			camera = Camera.open();
		} catch (RuntimeException e) {
			camera = null;
		}
		if (camera == null) {
			// no camera, or no permission to use it
			setResult(RESULT_CANCELED);
			finish();
			return;
		}
		camera.setPreviewCallback(this);
		camera.startPreview();
		if (hasSurface) {
			showPreview(surfaceView.getHolder());
		}
	}

	@Override
	protected void onPause() {
		closeCamera();
		super.onPause();
	}

	private void closeCamera() {
		if (camera != null) {
			camera.setPreviewCallback(null);
			camera.stopPreview();
			camera.release();
			camera = null;
		}
	}

	@Override
	public void onPreviewFrame(byte[] data, Camera cam) {
		if (camera == null || data == null) {
			return;
		}
		Camera.Size size = cam.getParameters().getPreviewSize();
		if (data.length < size.width * size.height) {
			return;
		}
		// the first width*height bytes of an NV21 frame are its luminance
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
				size.width, size.height, false);
		Result result;
		try {
			result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
		} catch (ReaderException e) {
			return;
		} finally {
			reader.reset();
		}
		closeCamera();
		Intent intent = new Intent();
		intent.putExtra("result", result.getText());
		setResult(RESULT_OK, intent);
		finish();
	}

	private void showPreview(SurfaceHolder holder) {
		try {
			// the preview started without a surface, so it may be given one now
			camera.setPreviewDisplay(holder);
		} catch (IOException e) {
			// frames still arrive without a shown preview
		}
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		hasSurface = true;
		if (camera != null) {
			showPreview(holder);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;
	}
}
