/*
 * Stand-in for com.zxing.view.TasksCompletedView, the progress ring view the vendor bundles with
 * its zxing scanner code: a ring filled clockwise by setProgress (0 to 100), with the percentage in
 * its middle.
 */
package com.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class TasksCompletedView extends View {
	private static final int MAX_PROGRESS = 100;

	private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF oval = new RectF();
	private int progress;

	public TasksCompletedView(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = context.getResources().getDisplayMetrics().density;
		trackPaint.setStyle(Paint.Style.STROKE);
		trackPaint.setStrokeWidth(6 * density);
		trackPaint.setColor(Color.LTGRAY);
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(6 * density);
		ringPaint.setColor(0xff2196f3);
		textPaint.setColor(Color.DKGRAY);
		textPaint.setTextSize(18 * density);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	public void setProgress(int progress) {
		this.progress = Math.max(0, Math.min(MAX_PROGRESS, progress));
		postInvalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		float half = trackPaint.getStrokeWidth() / 2;
		float size = Math.min(getWidth(), getHeight());
		float left = (getWidth() - size) / 2 + half;
		float top = (getHeight() - size) / 2 + half;
		oval.set(left, top, left + size - 2 * half, top + size - 2 * half);
		canvas.drawArc(oval, 0, 360, false, trackPaint);
		canvas.drawArc(oval, -90, 360f * progress / MAX_PROGRESS, false, ringPaint);
		float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
		canvas.drawText(progress + "%", oval.centerX(), baseline, textPaint);
	}
}
