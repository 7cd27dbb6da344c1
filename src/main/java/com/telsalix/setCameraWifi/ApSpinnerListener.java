/*
 * Copies the spinner choice into ConfigAP_Activity.selectedSsid; pos indexes apSsidList directly
 * because that same list backs the spinner's adapter.
 */
package com.telsalix.setCameraWifi;

import android.view.View;
import android.widget.AdapterView;

class ApSpinnerListener implements AdapterView.OnItemSelectedListener {
	final ConfigAP_Activity activity;
	
	ApSpinnerListener(ConfigAP_Activity act){
		activity = act;
	}
	
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int pos,
			long id) {
		activity.selectedSsid = activity.apSsidList.get(pos);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
