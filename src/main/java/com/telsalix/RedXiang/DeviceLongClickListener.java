/*
 * On a long press it stores the pressed row's camera and device in MainActivity, then builds and
 * shows the icon menu whose choices act on that selection.
 */
package com.telsalix.RedXiang;

import android.view.View;
import android.widget.AdapterView;

class DeviceLongClickListener
  implements AdapterView.OnItemLongClickListener
{
  final MainActivity activity;

  DeviceLongClickListener(MainActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
  {
    // Both lists are read at the same position, so a position past the end of either keeps the old
    // selection and returns false, leaving the press unconsumed.
    if ((position < MainActivity.DeviceList.size()) && (position < MainActivity.CameraList.size()))
    {
      this.activity.selectedCamera = MainActivity.CameraList.get(position);
      this.activity.selectedDevice = MainActivity.DeviceList.get(position);
      this.activity.initContextMenu();
      this.activity.iconContextMenu.createMenu("").show();
      // Returning true marks the long press as consumed.
      return true;
    }
    return false;
  }
}
