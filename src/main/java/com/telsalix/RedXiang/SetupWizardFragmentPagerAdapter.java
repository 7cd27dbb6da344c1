/*
 * Supplies the five setup wizard pages as fragments. Each page is a new SetupWizardFragment
 * showing guide01 to guide05, and it is also stored in the activity's static mStep1 to mStep5
 * field for that position.
 */
package com.telsalix.RedXiang;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

public class SetupWizardFragmentPagerAdapter extends
		FragmentPagerAdapter {
	@Override
	public int getCount() {
		return 5;
	}
SetupWizardActivtiy activity;

	public SetupWizardFragmentPagerAdapter(SetupWizardActivtiy activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public Fragment getItem(int position) {
		Fragment f = null;
		// FragmentPagerAdapter calls getItem only when the FragmentManager does not already hold
		// the fragment for a position, so each static field points at the newest instance made for
		// its page.
		switch (position) {
		case 0:
			SetupWizardActivtiy.mStep1 = new SetupWizardFragment();
			SetupWizardActivtiy.mStep1.setImage(R.drawable.guide01);
			f = SetupWizardActivtiy.mStep1;
			break;
		case 1:
			SetupWizardActivtiy.mStep2 = new SetupWizardFragment();
			SetupWizardActivtiy.mStep2.setImage(R.drawable.guide02);
			f = SetupWizardActivtiy.mStep2;
			break;
		case 2:
			SetupWizardActivtiy.mStep3 = new SetupWizardFragment();
			SetupWizardActivtiy.mStep3.setImage(R.drawable.guide03);
			f = SetupWizardActivtiy.mStep3;
			break;
		case 3:
			SetupWizardActivtiy.mStep4 = new SetupWizardFragment();
			SetupWizardActivtiy.mStep4.setImage(R.drawable.guide04);
			f = SetupWizardActivtiy.mStep4;
			break;
		case 4:
			SetupWizardActivtiy.mStep5 = new SetupWizardFragment();
			SetupWizardActivtiy.mStep5.setImage(R.drawable.guide05);
			f = SetupWizardActivtiy.mStep5;
			break;
		default:
			break;
		}

		return f;
	}

}
