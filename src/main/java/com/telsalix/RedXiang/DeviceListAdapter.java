/*
 * Adapter that shows MainActivity.DeviceList as rows, one per device. Each row shows the nickname,
 * UID, status and a thumbnail loaded from a per-UID JPEG on external storage. It also gets a click
 * listener that selects the matching camera. Inflated views are reused through a DeviceViewHolder
 * kept in the view's tag.
 */
package com.telsalix.RedXiang;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

class DeviceListAdapter extends BaseAdapter {
  final MainActivity activity;
  private LayoutInflater mInflater;

  public DeviceListAdapter(MainActivity activity, Context context) {
    this.activity = activity;
    mInflater = LayoutInflater.from(context);
  }

  public int getCount() {
    // The count comes from DeviceList alone, yet getView also indexes CameraList by position, so
    // CameraList needs at least as many entries, in the same order.
    return MainActivity.DeviceList.size();
  }

  public Object getItem(int position) {
    return MainActivity.DeviceList.get(position);
  }

  public long getItemId(int position) {
    return position;
  }

  public View getView(int position, View convertView, ViewGroup parent) {

    DeviceViewHolder holder = null;
    String imgPath = null;
    DeviceInfo dev = MainActivity.DeviceList.get(position);
    MyCamera cam = MainActivity.CameraList.get(position);
    if (dev == null || cam == null) {
      return null;
    }

    if (convertView == null) {
      convertView = mInflater.inflate(R.layout.scene_ex, null);

      holder = new DeviceViewHolder(this);
      holder.img = (ImageView) convertView.findViewById(R.id.scene_device_img);
      holder.title = (TextView) convertView.findViewById(R.id.scene_device_title);
      holder.info = (TextView) convertView.findViewById(R.id.scene_device_info);
      holder.status = (TextView) convertView.findViewById(R.id.scene_device_status);
      holder.eventLayout = (FrameLayout) convertView.findViewById(R.id.Event_Layout);
      holder.play = (ImageView) convertView.findViewById(R.id.imageView1);

      convertView.setTag(holder);
    } else {
      holder = (DeviceViewHolder) convertView.getTag();
    }

    if (holder != null) {
      // For UID "ABC" this gives <external storage>/HongXiang/ABC/ABC.jpg.
      imgPath = Environment.getExternalStorageDirectory().getAbsolutePath()
          + "/HongXiang/" + dev.UID + "/" + dev.UID + ".jpg";

      Bitmap bmp = null;
      BitmapFactory.Options opts = new BitmapFactory.Options();
      // BitmapFactory treats a sample size of 0 like 1, so the image decodes at full size.
      opts.inSampleSize = 0;

      File imgFile = new File(imgPath);// picture address
      // When the file is missing, bmp stays null, which clears any image left over on a recycled
      // row.
      if (imgFile.exists())
        bmp = BitmapFactory.decodeFile(imgPath, opts);// generate bitmap
                                                      // through path
      holder.img.setImageBitmap(bmp);
      holder.title.setText(dev.NickName);
      holder.info.setText(dev.UID);
      holder.status.setText(dev.Status);

      // A fresh listener is attached on every bind, so a recycled row acts on its current device
      // and camera.
      holder.eventLayout.setOnClickListener(new DeviceClickListener(this, dev, cam));
    }

    return convertView;
  }

}
