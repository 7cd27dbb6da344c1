/*
 * Drives the setup wizard under Robolectric. It checks that its ViewPager and its RadioGroup of
 * dots stay in step in both directions, and that an "index" extra chooses the starting page. It
 * also checks that this page and its image background survive recreation of the activity.
 */
package com.telsalix.RedXiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Job 11: the setup wizard pages through its guide images with the dots following. */
@RunWith(RobolectricTestRunner.class)
public class SetupWizardTest {

	@Test
	public void dotFollowsPageAndPageFollowsDot() {
		SetupWizardActivtiy a = Robolectric.buildActivity(SetupWizardActivtiy.class).setup().get();
		ViewPager pager = (ViewPager) a.findViewById(R.id.vp_contains);
		RadioGroup dots = (RadioGroup) a.findViewById(R.id.rg_nav_content);
		assertEquals(5, dots.getChildCount());
		assertEquals(5, pager.getAdapter().getCount());
		assertTrue(((RadioButton) dots.getChildAt(0)).isChecked());

		pager.setCurrentItem(3);
		// Page-change callbacks go through the main looper, and idle() runs them before the dots
		// are read.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((RadioButton) dots.getChildAt(3)).isChecked());
		// Exactly one checked dot shows that the old dot was cleared, not just that the new one
		// was set.
		assertEquals(1, countChecked(dots));

		dots.getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, pager.getCurrentItem());
		assertEquals(1, countChecked(dots));
	}

	@Test
	public void startsOnTheGivenPageAndKeepsItsImagesWhenRecreated() {
		ActivityController<SetupWizardActivtiy> c = Robolectric.buildActivity(SetupWizardActivtiy.class,
				new Intent().putExtra("index", 2)).setup();
		ViewPager pager = (ViewPager) c.get().findViewById(R.id.vp_contains);
		assertEquals(2, pager.getCurrentItem());
		// A checked id of 2 means each dot's view id equals its page index.
		assertEquals(2, ((RadioGroup) c.get().findViewById(R.id.rg_nav_content)).getCheckedRadioButtonId());

		c.recreate();
		pager = (ViewPager) c.get().findViewById(R.id.vp_contains);
		assertEquals(2, pager.getCurrentItem());
		// After recreate, the lookup finds R.id.iv within the rebuilt pager. A non-null background
		// shows that the page's image was set again.
		assertTrue(pager.findViewById(R.id.iv).getBackground() != null);
	}

	private static int countChecked(RadioGroup dots) {
		int n = 0;
		for (int i = 0; i < dots.getChildCount(); i++)
			if (((RadioButton) dots.getChildAt(i)).isChecked())
				n++;
		return n;
	}
}
