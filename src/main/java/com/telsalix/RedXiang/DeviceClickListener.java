/*
 * Click handler for a device row's event area: makes that row's device and camera the activity's
 * selection, then rebuilds and shows the context menu for them.
 */
package com.telsalix.RedXiang;

import android.view.View;

class DeviceClickListener implements View.OnClickListener {

	private final DeviceListAdapter adapter;
	private final DeviceInfo dev;
	private final MyCamera cam;

	DeviceClickListener(DeviceListAdapter adapter, DeviceInfo devinfo,
			MyCamera Camera) {
		this.adapter = adapter;
		dev = devinfo;
		cam = Camera;

	}

	public void onClick(View v) {
		adapter.activity.selectedDevice = dev;
		adapter.activity.selectedCamera = cam;
		adapter.activity.initContextMenu();
		adapter.activity.iconContextMenu.createMenu("").show();   // show the device's context menu
	}

}
