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
    if (name.length() == 0) {
      MainActivity.showAlert(this, getText(2131099809), getText(2131099813), getText(2131099698));
      return;
    }
    if (!name.equals(this.mDevice.NickName))
    {
      this.mDevice.NickName = name;
      new DatabaseManager(this).updateDeviceInfoByDBID(this.mDevice.DBID, this.mDevice.UID, name, "", "", this.mDevice.View_Account, this.mDevice.View_Password, this.mDevice.EventNotification, this.mDevice.ChannelIndex);
    }
    Toast.makeText(this, getText(2131099811).toString(), 0).show();
    Bundle bundle = new Bundle();
    bundle.putString("dev_nickname", this.mDevice.NickName);
    Intent intent = new Intent();
    intent.putExtras(bundle);
    setResult(-1, intent);
    finish();
  }
  
  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903089);
    Bundle extras = getIntent().getExtras();
    String uuid = extras.getString("dev_uuid");
    String uid = extras.getString("dev_uid");
    for (DeviceInfo info : MainActivity.DeviceList)
    {
      if (uuid.equalsIgnoreCase(info.UUID) && uid.equalsIgnoreCase(info.UID))
      {
        this.mDevice = info;
        break;
      }
    }
    this.mTextViewNameInfo = ((EditText)findViewById(2131230962));
    this.mTextViewNameInfo.setText(this.mDevice.NickName);
    this.mStartModifyBtn = ((Button)findViewById(2131230963));
    this.mStartModifyBtn.setOnClickListener(new View.OnClickListener()
    {
      public void onClick(View view)
      {
        jakeadd_modifyname.this.SetCamNickName();
      }
    });
  }
}
