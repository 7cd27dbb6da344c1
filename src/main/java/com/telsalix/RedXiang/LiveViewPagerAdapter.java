/*
 * Feeds the activity's viewList to a ViewPager: each page is the list's View at that position,
 * added to the container when instantiated and removed when destroyed. Because the View itself is
 * returned as the page key, isViewFromObject is a plain reference comparison.
 */
package com.telsalix.RedXiang;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

class LiveViewPagerAdapter extends PagerAdapter {
    final jakeadd_liveviewActivity activity;

    LiveViewPagerAdapter(jakeadd_liveviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(this.activity.viewList.get(position));
    }

    @Override
    public int getCount() {
        return this.activity.viewList.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Keeps the PagerAdapter default, which reports every page as unchanged.
        return super.getItemPosition(object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(this.activity.viewList.get(position));
        return this.activity.viewList.get(position);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        if (arg0 == arg1) {
            return true;
        }
        return false;
    }
}
