/*
 * Loads the app's resources under Robolectric and checks that they fit the code that uses them:
 * every app layout inflates, hard-coded numeric ids resolve to the expected entries, view types
 * and strings, the spinner arrays are long enough, and images and sounds decode. Each test
 * instance builds one themed context and takes its Resources. The inflate helper and the
 * numeric-id checks both go through that context, so every lookup sees the same theme.
 */
package com.telsalix.RedXiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Issue 3: R comes from src/main/res, with the numeric ids of the decompiled code pinned. */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

	/**
	 * Layouts are inflated against the Sherlock light theme, so attributes they take from the
	 * theme resolve as they do in the app.
	 */
	private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
			R.style.Theme_Sherlock_Light);
	private final Resources res = context.getResources();

	/**
	 * The FrameLayout only supplies layout params: with attachToRoot false the layout's own root
	 * is returned, so findViewById searches that layout and not a wrapper.
	 */
	private View inflate(int layout) {
		return LayoutInflater.from(context).inflate(layout, new FrameLayout(context), false);
	}

	@Test
	public void everyLayoutOfTheAppInflates() throws Exception {
		// Failures are collected rather than thrown, so one run names every layout that does not
		// inflate, together with its exception.
		List<String> failed = new ArrayList<String>();
		int count = 0;
		// Each public static int field of R.layout is one layout id, and getInt(null) reads the
		// static value. ActionBarSherlock's own layouts are skipped.
		for (Field field : R.layout.class.getFields()) {
			if (field.getName().startsWith("abs__")) // ActionBarSherlock's own layouts
				continue;
			count++;
			try {
				assertNotNull(inflate(field.getInt(null)));
			} catch (RuntimeException e) {
				failed.add(field.getName() + ": " + e);
			}
		}
		// The floor keeps the test from passing when reflection finds few or no layouts, since an
		// empty loop would leave the failure list empty.
		assertTrue(count >= 44);
		// Comparing against "[]" makes a failure print the whole list of broken layouts.
		assertEquals("[]", failed.toString());
	}

	/** Each numeric id is checked where its caller uses it, one per kind of resource. */
	@Test
	public void numericIdsResolveToWhatTheirCallersExpect() {
		// LiveViewReconnectTask: mIsSpeaking ? 2130837742 : 2130837743
		assertEquals("camera_talk_on", res.getResourceEntryName(2130837742));
		assertEquals("camera_talk_off", res.getResourceEntryName(2130837743));

		// jakeadd_AdvanSettingActivity: password dialog 2130903102 and its views
		assertEquals("dialog_modifypwd", res.getResourceEntryName(2130903102));
		View dialog = inflate(2130903102);
		// instanceof is false for null, so an id missing from the layout fails the same way as a
		// view of the wrong class.
		assertTrue(dialog.findViewById(2131231020) instanceof EditText);
		assertTrue(dialog.findViewById(2131231022) instanceof EditText);
		assertTrue(dialog.findViewById(2131230793) instanceof Button);
		assertTrue(dialog.findViewById(2131230794) instanceof Button);
		// the Wi-Fi dialog 2130903101 shares the two buttons
		View wifi = inflate(2130903101);
		assertTrue(wifi.findViewById(2131231015) instanceof Spinner);
		assertTrue(wifi.findViewById(2131231019) instanceof CheckBox);
		assertTrue(wifi.findViewById(2131230793) instanceof Button);

		// the advanced settings screen: buttons are ImageViews, labels TextViews
		View advanced = inflate(2130903082);
		assertTrue(advanced.findViewById(2131230890) instanceof ImageView);
		assertTrue(advanced.findViewById(2131230917) instanceof ImageView);
		assertTrue(advanced.findViewById(2131230914) instanceof TextView);
		// LiveViewAudioModeListener takes listen / speak from the audio radio group
		assertTrue(inflate(R.layout.add_setting_popup).findViewById(2131231064) instanceof RadioButton);

		// motion level 0..4 -> 2131100009..2131100013, and the delete dialog's buttons
		assertEquals(res.getString(R.string.jake_add_montion_off), res.getString(2131100009));
		assertEquals(res.getString(R.string.jake_add_montion_max), res.getString(2131100013));
		assertEquals(res.getString(R.string.ok), res.getString(2131099698));
		assertEquals(res.getString(R.string.cancel), res.getString(2131099697));
		// RemoveCameraConfirmListener: "%s" of ntfAppRunning is filled with app_name
		assertEquals("IP Camera is running",
				String.format(res.getString(2131099845), res.getString(2131099648)));

		// the dialog theme given to ContextThemeWrapper
		assertEquals("style", res.getResourceTypeName(2131165279));
		// Building a wrapper from the id applies it as a theme, and getTheme must return a theme
		// for it.
		assertNotNull(new ContextThemeWrapper(context, 2131165279).getTheme());
	}

	@Test
	public void spinnerArraysHoldEveryIndexTheCodeSelects() {
		// Each length covers the indices the code selects. For example, motion levels 0..4 need 5
		// entries in str_MotionDetection.
		assertEquals(4, res.getStringArray(R.array.str_VideoFlipLevel).length);
		assertEquals(5, res.getStringArray(R.array.str_VideoQuality).length);
		assertEquals(3, res.getStringArray(R.array.str_RecordingMode).length);
		assertEquals(5, res.getStringArray(R.array.str_MotionDetection).length);
		assertEquals(2, res.getStringArray(R.array.str_EnvironmentMode).length);
		// This ties the array's order to the numeric sequence: level 3 is 2131100009 + 3 =
		// 2131100012, which must equal array entry 3.
		assertEquals(res.getString(2131100012), res.getStringArray(R.array.str_MotionDetection)[3]);
	}

	/**
	 * NATIVE graphics mode makes BitmapFactory decode real pixels, so getPixel reads image data.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void splashImagesDecodeAndOnOffImagesDiffer() throws Exception {
		// SplashScreenActivity decodes these from openRawResource
		for (int id : new int[] { R.drawable.start_bg, R.drawable.start_bg_new1, R.drawable.startd,
				R.drawable.start_800, R.drawable.start_bg_425 }) {
			// decodeStream gives null for data it cannot decode. The entry name serves as the
			// failure message, so a failure names the bad drawable.
			assertNotNull(res.getResourceEntryName(id), BitmapFactory.decodeStream(res.openRawResource(id)));
		}
		int[][] pairs = { { R.drawable.camera_listen, R.drawable.camera_listen_off },
				{ R.drawable.camera_talk_on, R.drawable.camera_talk_off },
				{ R.drawable.c_camera_record_on, R.drawable.c_camera_record_off },
				{ R.drawable.c_camera_up_on, R.drawable.c_camera_up_off },
				{ R.drawable.c_camera_phone_big_on, R.drawable.c_camera_phone_big_off } };
		for (int[] pair : pairs) {
			Bitmap on = BitmapFactory.decodeResource(res, pair[0]);
			Bitmap off = BitmapFactory.decodeResource(res, pair[1]);
			// Only pixel (1,1) is sampled, so an on/off pair whose images happen to match at that
			// point fails here.
			assertNotEquals(res.getResourceEntryName(pair[0]), on.getPixel(1, 1), off.getPixel(1, 1));
		}
		// jakeadd_liveviewActivity plays them through openRawResourceFd: stored uncompressed
		for (int id : new int[] { R.raw.camera_click, R.raw.beep_new }) {
			// openRawResourceFd throws for a resource stored compressed, so reaching the length
			// check shows that the sound is stored uncompressed.
			AssetFileDescriptor sound = res.openRawResourceFd(id);
			assertTrue(sound.getLength() > 44);
		}
	}
}
