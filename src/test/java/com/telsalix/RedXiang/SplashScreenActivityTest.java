/*
 * Builds the splash activity and checks that it starts nothing at once. After the main looper's
 * clock advances 2100 ms, it must have started MainActivity and be finishing.
 */
package com.telsalix.RedXiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** Job 1: the launcher's splash screen opens the camera list. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenActivityTest {

	@Test
	public void startingTheAppReachesMainActivity() {
		SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
		assertNull(shadowOf(splash).getNextStartedActivity());

		// idleFor runs main-looper messages due within 2.1 s of simulated time, so any launch
		// delay up to that passes and a longer one fails.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));

		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
