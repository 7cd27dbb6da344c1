/*
 * Runs a five-page setup wizard: a ViewPager holds the pages, and a RadioGroup of small radio
 * buttons shows which page is current. onCreate reads an optional "index" extra as the start page,
 * finds both views, sets the pager adapter, builds the buttons and then wires the listeners.
 * Swiping to a page clicks the matching button, and checking a button moves the pager through
 * moveTab, so both paths keep mCurrentSelected in step.
 */
package com.telsalix.RedXiang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class SetupWizardActivtiy extends FragmentActivity {
	private Intent intent;
	private Bundle bundle;
	private LayoutInflater mInflater;
	private SetupWizardFragmentPagerAdapter mAdapter;
	private SetupWizardPagerAdapter adapter;
	private ViewPager mViewPager;

	private int currentIndicatorLeft = 0;
	// tab count
	private final int PageCount = 5;
	RadioGroup rg_nav_content;
	int mCurrentSelected = 0;

	private void findViewById() {
		mViewPager = (ViewPager) findViewById(R.id.vp_contains);
		rg_nav_content = (RadioGroup) findViewById(R.id.rg_nav_content);
	}

	private void initNavigation() {
		rg_nav_content.removeAllViews();
		for (int i = 0; i < PageCount; i++) {
			RadioButton rdobtn = (RadioButton) mInflater.inflate(
					R.layout.nav_item, null);
			// Button ids are the page indexes 0 to 4, so the checkedId that onCheckedChanged
			// passes to moveTab is already a page index.
			rdobtn.setId(i);
			// ViewGroup.LayoutParams takes raw pixels, so each dot is 20x20 pixels whatever the
			// screen density.
			rdobtn.setLayoutParams(new ViewGroup.LayoutParams(20, 20));
			if (mCurrentSelected == i) {
				rdobtn.setChecked(true);
			} else {
				rdobtn.setChecked(false);
			}
			rg_nav_content.addView(rdobtn);
		}
	}

	static SetupWizardFragment mStep1 = null;
	static SetupWizardFragment mStep2 = null;
	static SetupWizardFragment mStep3 = null;
	static SetupWizardFragment mStep4 = null;
	static SetupWizardFragment mStep5 = null;

	private void initView() {
		mAdapter = new SetupWizardFragmentPagerAdapter(this,
				getSupportFragmentManager());
		mViewPager.setAdapter(mAdapter);
		mViewPager.setCurrentItem(mCurrentSelected);

		initNavigation();
	}

	final void moveTab(int index) {
		mViewPager.setCurrentItem(index);
		mCurrentSelected = index;
	}

	private void setListener() {
		mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float positionOffset,
					int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int index) {
				mCurrentSelected = index;
				// The child-count guard skips an index with no button. performClick checks the
				// button, which fires the RadioGroup listener and calls moveTab with the same
				// index.
				if (rg_nav_content != null
						&& rg_nav_content.getChildCount() > index) {
					((RadioButton) rg_nav_content.getChildAt(index))
							.performClick();
				}
			}

		});

		rg_nav_content
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						moveTab(checkedId);
					}
				});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setup_wizard_activtiy);
		intent = getIntent();
		bundle = intent.getExtras();
		if (bundle != null) {
			// getInt returns 0 when "index" is absent, so a bundle without that key opens the
			// first page.
			mCurrentSelected = bundle.getInt("index");
		}
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The views must be found before initView uses mViewPager, and initNavigation relies on
		// mInflater being set on the line above.
		findViewById();
		initView();

		setListener();
	}
}
