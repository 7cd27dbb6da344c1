/*
 * Gives a ViewPager five wizard pages as plain views. instantiateItem inflates the layout for the
 * position, adds it to the container and returns the view itself as the page key, which
 * destroyItem later removes.
 */
package com.telsalix.RedXiang;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SetupWizardPagerAdapter extends PagerAdapter {


	final SetupWizardActivtiy activity;

	public SetupWizardPagerAdapter(SetupWizardActivtiy activity) {
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return false;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		LayoutInflater inflater = activity.getLayoutInflater();
		View page = null;
		switch(position)
		{
		case 0:
			// The layout is inflated with no parent, so the root's layout params from the XML are
			// not applied, and the container supplies its own on addView.
			page = inflater.inflate(R.layout.guide01_content, null);
			break;
			case 1:
				page = inflater.inflate(R.layout.guide2_content, null);
				break;
				case 2:
					page = inflater.inflate(R.layout.guide3_content, null);
					break;
					case 3:
						page = inflater.inflate(R.layout.guide4_content, null);
						break;
						case 4:
							page = inflater.inflate(R.layout.guide5_content, null);
							break;
		}
		container.addView(page, 0);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object view) {
		container.removeView((View) view);
	}

}
