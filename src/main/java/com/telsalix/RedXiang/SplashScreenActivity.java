/*
 * Shows a full-screen splash image chosen by exact screen size, then after a delay opens
 * MainActivity and finishes itself. The delay is 2000 ms on the first creation in the process and
 * 500 ms afterwards. This is tracked by a static flag that lasts as long as the process.
 */
package com.telsalix.RedXiang;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.actionbarsherlock.app.SherlockActivity;

import java.io.IOException;
import java.io.InputStream;

public class SplashScreenActivity extends SherlockActivity {
	// 定义屏幕显示时间为2s
	private static final int SPLASH_DISPLAY_TIME = 2000;
	private ImageView start_bg;
	private static boolean isFirstLaunch = true;

	public static Bitmap getTextureFromBitmapResource(Context context,
			int resourceId) {

		// Returns whatever decodeStream yields, which is null for data it cannot decode. The
		// stream is closed in the finally block even if decoding throws, and an error on close is
		// ignored.
		InputStream is = context.getResources().openRawResource(resourceId);
		try {
			return BitmapFactory.decodeStream(is);
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				// Ignore.
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//隐藏系统状态栏
		setContentView(R.layout.activity_splash_screen);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        
        DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		float width = dm.widthPixels;
		float height = dm.heightPixels;
		start_bg = ((ImageView) findViewById(R.id.start_bg));
		Bitmap bitmap = null;
		// Matching is by exact pixel count. A 480x800 screen gets start_800, while an unlisted
		// size such as 1080x1920 falls to the last branch, which uses start_bg like the 720x1280
		// and 1200x1824 cases.
		if (width == 720 && height == 1280) {
			// 720*1280
			bitmap = getTextureFromBitmapResource(this, R.drawable.start_bg);
		} else if (width == 800 && height == 1280) {
			bitmap = getTextureFromBitmapResource(this,
					R.drawable.start_bg_new1);
		} else if (width == 480 && height == 854) {
			bitmap = getTextureFromBitmapResource(this, R.drawable.startd);
		} else if (width == 480 && height == 800) {
			bitmap = getTextureFromBitmapResource(this, R.drawable.start_800);
		} else if (width == 320 && height == 480) {
			bitmap = getTextureFromBitmapResource(this, R.drawable.start_bg_425);
		} else if (width == 1200 && height == 1824) {
			bitmap = getTextureFromBitmapResource(this, R.drawable.start_bg);
		} else {
			bitmap = getTextureFromBitmapResource(this, R.drawable.start_bg);
		}
		start_bg.setImageBitmap(bitmap);
		Log.e("adminpengfei", "width" + width + "  " + height);

		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				// not when the user has left the splash with back
				if (isFinishing())
					return;
				// 跳转至应用主界面MainActivity
				Intent intent = new Intent(SplashScreenActivity.this,
						MainActivity.class);
				SplashScreenActivity.this.startActivity(intent);
				SplashScreenActivity.this.finish();
				// Called right after finish, so the fade and hold animations apply to this switch
				// to MainActivity.
				overridePendingTransition(R.anim.fade, R.anim.hold);
			}

		}, isFirstLaunch ? SPLASH_DISPLAY_TIME : 500); // 首次启动延迟2秒

		// Cleared only after the delay has been chosen, so the first creation waits 2000 ms and
		// any later onCreate in the same process, for example after a rotation, waits 500 ms.
		isFirstLaunch = false;
	}

	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	

}
