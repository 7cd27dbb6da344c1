// Stand-in for the TUTK IOTC camera SDK (com.tutk.IOTC): the view that shows the video frames of
// the camera channel attached to it, fitted to the view; pinching zooms up to the maximum zoom.
package com.tutk.IOTC;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * attachCamera registers the view as the camera's listener, and deattachCamera removes it again.
 * receiveFrameData keeps only the attached channel's latest bitmap and asks for a redraw through
 * postInvalidate, so it can be called from any thread. The other callbacks do nothing.
 */
public class Monitor extends View implements IRegisterIOTCListener {

	private Camera mCamera;
	private int mAVChannel = -1;
	private volatile Bitmap mLastFrame;
	private float mMaxZoom = 1.0f;
	private float mZoom = 1.0f;
	private float mFocusX;
	private float mFocusY;
	private final Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private final RectF mFrameRect = new RectF();
	private final ScaleGestureDetector mScaleDetector;

	public Monitor(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				mZoom = Math.max(1.0f, Math.min(mMaxZoom, mZoom * detector.getScaleFactor()));
				mFocusX = detector.getFocusX();
				mFocusY = detector.getFocusY();
				invalidate();
				return true;
			}
		});
	}

	public void setMaxZoom(float maxZoom) {
		mMaxZoom = maxZoom;
		mZoom = Math.min(mZoom, mMaxZoom);
		invalidate();
	}

	public void attachCamera(Camera camera, int avChannel) {
		deattachCamera();
		mCamera = camera;
		mAVChannel = avChannel;
		if (mCamera != null) {
			mCamera.registerIOTCListener(this);
		}
	}

	public void deattachCamera() {
		if (mCamera != null) {
			mCamera.unregisterIOTCListener(this);
		}
		mCamera = null;
		mAVChannel = -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		Bitmap frame = mLastFrame;
		if (frame == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		float scale = Math.min((float) getWidth() / frame.getWidth(), (float) getHeight() / frame.getHeight());
		float w = frame.getWidth() * scale;
		float h = frame.getHeight() * scale;
		mFrameRect.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
		canvas.save();
		canvas.scale(mZoom, mZoom, mFocusX, mFocusY);
		canvas.drawBitmap(frame, null, mFrameRect, mPaint);
		canvas.restore();
	}

	public void receiveFrameData(Camera camera, int avChannel, Bitmap bmp) {
		if (camera == mCamera && avChannel == mAVChannel) {
			mLastFrame = bmp;
			postInvalidate();
		}
	}

	public void receiveFrameInfo(Camera camera, int avChannel, long bitRate, int frameRate, int onlineNm,
			int frameCount, int incompleteFrameCount) {
	}

	public void receiveSessionInfo(Camera camera, int resultCode) {
	}

	public void receiveChannelInfo(Camera camera, int avChannel, int resultCode) {
	}

	public void receiveIOCtrlData(Camera camera, int avChannel, int avIOCtrlMsgType, byte[] data) {
	}
}
