/*
 * Keeps the navigation radio group in step with the pager. Selecting a page performs a click on
 * the radio button at the same index, so that button's own click handling runs.
 */
package com.telsalix.RedXiang;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.RadioButton;

class LiveViewPageChangeListener implements OnPageChangeListener {
    final jakeadd_liveviewActivity activity;

    LiveViewPageChangeListener(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        // Skipped when the group is null or has no child at that index.
        if (this.activity.rg_nav_content != null && this.activity.rg_nav_content.getChildCount() > position) {
            ((RadioButton) this.activity.rg_nav_content.getChildAt(position)).performClick();
        }
    }

    /**
     * Scrolling in progress is ignored; only the final page selection drives the radio group.
     */
    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }
}
