/*
 * Lets the user rename one camera. onCreate finds its DeviceInfo in the shared
 * MainActivity.DeviceList and puts the current nickname in the text box, and the button calls
 * SetCamNickName. That method saves a changed name both on the shared DeviceInfo and through
 * DatabaseManager, then hands the name back to the caller and closes.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class jakeadd_modifyname
  extends Activity
{
  private DeviceInfo mDevice = null;
  private Button mStartModifyBtn;
  private EditText mTextViewNameInfo;
  
  final void SetCamNickName()
  {
    String name = this.mTextViewNameInfo.getText().toString();
    // An empty name is refused with an alert and the screen stays open; a name of only spaces
    // passes this check.
    if (name.length() == 0) {
      MainActivity.showAlert(this, getText(R.string.tips_warning), getText(R.string.tips_camera_name), getText(R.string.ok));
      return;
    }
    // The database write runs only when the name differs; the toast and the result below run
    // either way.
    if (!name.equals(this.mDevice.NickName))
    {
      this.mDevice.NickName = name;
      new DatabaseManager(this).updateDeviceInfoByDBID(this.mDevice.DBID, this.mDevice.UID, name, "", "", this.mDevice.View_Account, this.mDevice.View_Password, this.mDevice.EventNotification, this.mDevice.ChannelIndex);
    }
    Toast.makeText(this, getText(R.string.tips_edit_camera_ok).toString(), Toast.LENGTH_SHORT).show();
    Bundle bundle = new Bundle();
    bundle.putString("dev_nickname", this.mDevice.NickName);
    Intent intent = new Intent();
    intent.putExtras(bundle);
    // -1 is Activity.RESULT_OK; the caller gets "dev_nickname" even when the name was left
    // unchanged.
    setResult(-1, intent);
    finish();
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.jakeadd_modifyname);
    Bundle extras = getIntent().getExtras();
    String uuid = extras.getString("dev_uuid");
    String uid = extras.getString("dev_uid");
    // UUID and UID are compared ignoring case. Both extras must be present and a matching device
    // must exist, since uuid, uid and mDevice are used below without null checks.
    for (DeviceInfo info : MainActivity.DeviceList)
    {
      if (uuid.equalsIgnoreCase(info.UUID) && uid.equalsIgnoreCase(info.UID))
      {
        this.mDevice = info;
        break;
      }
    }
    this.mTextViewNameInfo = ((EditText)findViewById(R.id.edit_nickname));
    this.mTextViewNameInfo.setText(this.mDevice.NickName);
    this.mStartModifyBtn = ((Button)findViewById(R.id.btn_modify_name));
    this.mStartModifyBtn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        jakeadd_modifyname.this.SetCamNickName();
      }
    });
  }
}
