/*
 * Lets the user switch a camera's motion-alarm email on or off and set the mail account it sends
 * from, by calling the camera's CGI interface over the LAN. onCreate finds the device from the
 * uuid and uid extras. getEmailAlertInfo then starts two background tasks whose replies reach
 * mHandler as message codes 2 and 0, and these fill the checkbox and the account fields. Saving
 * the account runs a set task (code 4), and its success dialog can start a test send (code 1);
 * toggling the checkbox runs another set task (code 3). Every task reports failure as the string
 * "F".
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.Toast;

import com.tutk.IOTC.Camera;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import support.ui.tip.TipUtil;

public class Jake_EmailMotiniActivity extends Activity{
	
	
	/**
	 * Request templates are filled with String.format; the %s slots are taken in order, starting
	 * with the camera's LAN address and ending with the device password.
	 */
	private String WM_SETTIMEZERO_ADD = "http://%s/cgi-bin/hi3510/param.cgi?cmd=setservertime&-time=%s" +
			"-timerzone=%s&-dstmode=off&-usr=admin&-pwd=%s";
	
	private String WM_RESETSYSTEM_ADD = "http://%s/cgi-bin/hi3510/sysreset.cgi?&-usr=admin&-pwd=%s";
	String WM_GETSMTPATTR_ADD = "http://%s/cgi-bin/hi3510/param.cgi?cmd=getsmtpattr&-usr=admin&-pwd=%s";
	
	/**
	 * Eleven slots: address, SMTP host, sender, recipient, subject, body, login name, mail
	 * password, port, SSL value, device password; TasksetSmtpInfoAttr fills sender, recipient and
	 * login name with the same address.
	 */
	String WM_SETSMTPATTR_ADD = "http://%s/cgi-bin/hi3510/param.cgi?cmd=setsmtpattr&-ma_server=%s&-ma_from=%s" +
			"&-ma_to=%s&-ma_subject=%s&-ma_text=%s&-ma_logintype=1&-ma_username=%s&-ma_password=%s&-ma_port=%s" +
			"&-ma_ssl=%s&-usr=admin&-pwd=%s";
	
	String WM_TESTSMTP_ADD = "http://%s/cgi-bin/hi3510/param.cgi?cmd=testsmtp&-usr=admin&-pwd=%s";
	/**
	 * Asks for two alarm entries, email and emailsnap, in one request; message 2 reads both switch
	 * values from the reply.
	 */
	String WM_GETALAMPARAM_ADD = "http://%s/cgi-bin/hi3510/param.cgi?cmd=getmdalarm&-aname=email"+
								"&cmd=getmdalarm&-aname=emailsnap&-usr=admin&-pwd=%s";
	/**
	 * Both switches receive the same value, so the two entries are set together.
	 */
	String WM_SETALAMPARAM_ADD = "http://%s/cgi-bin/hi3510/param.cgi?cmd=setmdalarm&-aname=email&-switch="+
								"%s&cmd=setmdalarm&-aname=emailsnap&-switch=%s&-usr=admin&-pwd=%s";
	
	CheckBox mCheckBox;
	Button mStartSettingBtn;
	EditText mEmailAddress;
	EditText mEmailPwd;
	
	/**
	 * Account last read from the camera; StartSettingBtnClick compares against it to avoid sending
	 * unchanged values. Both stay empty until message 0 succeeds.
	 */
	String mEmailUserString = "";
	String mEmailPassString = "";
	/**
	 * True only while message 3 puts the checkbox back, so the listener updates the views without
	 * sending a new request.
	 */
	boolean mRestoreAlarm = false;
	
	private MyCamera mTempCamera = null;
	private Camera mCamera = null;
	
	DeviceInfo mDevice = null;
	/**
	 * Camera LAN address taken from the device record in onCreate; passed as the first parameter
	 * of every task.
	 */
	String mSLanIP;
	
	/**
	 * Empty fields stop with a toast; fields equal to the values read from the camera only show a
	 * confirmation and send nothing; otherwise the address must pass CheckEmailFormat before the
	 * account is sent, and the reply arrives as message 4.
	 */
	final void StartSettingBtnClick(){
		// get email addr and password
		String VEmailUserString = mEmailAddress.getText().toString();
		String VEmailPassString = mEmailPwd.getText().toString();
		if (VEmailUserString.equals("") || VEmailPassString.equals("")) 
		{
			Toast.makeText(this, getString(R.string.string_email_null), Toast.LENGTH_SHORT).show();
			return;
		}
		else if (VEmailUserString.equals(mEmailUserString) && VEmailPassString.equals(mEmailPassString)) 
		{
			Toast.makeText(this, getString(R.string.string_alarm_ok_test), Toast.LENGTH_SHORT).show();
		}
		else 
		{
			if(!CheckEmailFormat(VEmailUserString)){
				Toast.makeText(this, getString(R.string.string_error_email_format), Toast.LENGTH_SHORT).show();
				return;
			}
			
			setSmtpInfoAttr(mSLanIP, mDevice.View_Password, VEmailUserString, VEmailPassString);
		}
	}
	
	private boolean CheckEmailFormat(String email){
		String BasicEmailPattern = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))" +
									"([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";
		Pattern p = Pattern.compile(BasicEmailPattern);
		Matcher m = p.matcher(email);
		return m.matches();
	}
	/**
	 * Each wrapper below packs its arguments into the String array the task reads by position and
	 * starts it with execute; results come back through mHandler.
	 */
	private void GetSmtpattr(String mSIP,String mSdvsPwd){
		
		TaskGetSmtpattr VTaskGetSmtpattr = new TaskGetSmtpattr(this);
		String[] VStringPorts = { mSIP, mSdvsPwd };
		VTaskGetSmtpattr.execute(VStringPorts);
	}
	private void getAlamAttr(String mSIP,String mSdvsPwd){
		TaskgetAlamAttr VTaskgetAlamAttr = new TaskgetAlamAttr(this);
		String[] VStringPorts = { mSIP, mSdvsPwd };
		VTaskgetAlamAttr.execute(VStringPorts);
	}
	final void setAlamAttr(String mSIP,String mSdvsPwd,String status){
		TasksetAlamAttr VTasksetAlamAttr = new TasksetAlamAttr(this);
		String[] VStringPorts = { mSIP, mSdvsPwd, status };
		VTasksetAlamAttr.execute(VStringPorts);
	}
	private void setSmtpInfoAttr(String mSIP, String mSdvsPwd,
			String emailUser, String emailPwd) {
		TasksetSmtpInfoAttr VTasksetSmtpInfoAttr = new TasksetSmtpInfoAttr(this);
		String[] VStringPorts = { mSIP, mSdvsPwd, emailUser, emailPwd };
		VTasksetSmtpInfoAttr.execute(VStringPorts);
	}
	final void testSendEmail( String mSIP,String mSdvsPwd ){
		TasktestSendEmail VTasktestSendEmail = new TasktestSendEmail(this);
		String[] VStringPorts = { mSIP, mSdvsPwd };
		VTasktestSendEmail.execute(VStringPorts);
	}
	/**
	 * Starts the alarm read (reply as message 2) before the SMTP read (message 0); only message 0
	 * closes the loading tip shown by onCreate.
	 */
	public void getEmailAlertInfo(){
		this.getAlamAttr(mSLanIP, mDevice.View_Password);
		GetSmtpattr(mSLanIP, mDevice.View_Password);
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jake_dev_email_layout);
		
		// The starting intent must carry dev_uuid and dev_uid, and they must match (ignoring case)
		// an entry of MainActivity.DeviceList, since mDevice is dereferenced right after the loop.
		Bundle bundle = getIntent().getExtras();
		String uuid = bundle.getString("dev_uuid");
		String uid  = bundle.getString("dev_uid");
		
        for (DeviceInfo device : MainActivity.DeviceList) 
        {
            if (uuid.equalsIgnoreCase(device.UUID)==true && uid.equalsIgnoreCase(device.UID)==true) 
            {
            	this.mDevice = device;
            	break;
            }
        }
        // Same match against MainActivity.CameraList; both fields stay null when no camera
        // matches.
        for (MyCamera camera : MainActivity.CameraList) 
        {
            if (uuid.equalsIgnoreCase(camera.getUUID())==true && uid.equalsIgnoreCase(camera.getUID())==true) 
            {
            	this.mTempCamera = camera;
            	this.mCamera = camera;
                break;
            }
        }
		mSLanIP =  mDevice.mAddDvsLanIPStr;
		
        mStartSettingBtn = (Button)this.findViewById(R.id.start_set_email_btn);
        mEmailAddress = (EditText)this.findViewById(R.id.email_username_edit);
    	mEmailPwd = (EditText)this.findViewById(R.id.email_pwd_edit);
        mCheckBox = (CheckBox)this.findViewById(R.id.alarm_on_email_ckbox);
        mStartSettingBtn.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View v) {
				StartSettingBtnClick();
			}});
        // Enables the account views and the button only while the box is checked; unless
        // mRestoreAlarm is set, each change also sends "on" or "off" to the camera (reply as
        // message 3). setChecked in message 2 fires this listener too, so a loaded state that
        // differs from the box's current one is sent back to the camera.
        mCheckBox.setOnCheckedChangeListener(new OnCheckedChangeListener(){
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) 
				{
					mStartSettingBtn.setEnabled(true);
					mEmailAddress.setEnabled(true);
					mEmailPwd.setEnabled(true);
					if (!mRestoreAlarm)
						setAlamAttr(mSLanIP, mDevice.View_Password, "on");
				}else 
				{
					mStartSettingBtn.setEnabled(false);
					mEmailAddress.setEnabled(false);
					mEmailPwd.setEnabled(false);
					if (!mRestoreAlarm)
						setAlamAttr(mSLanIP, mDevice.View_Password, "off");
				}
			}
        });
		// Runs after the listeners are attached; the loading tip stays up until the SMTP reply
		// arrives.
		getEmailAlertInfo();
		TipUtil.show(Jake_EmailMotiniActivity.this, this.getString(R.string.on_loading), false);
	}
	
	/**
	 * Receives every task result on the main thread; msg.what tells which request answered and
	 * msg.obj holds the reply body or "F".
	 */
	Handler mHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			String text = (String)msg.obj;
			// the SMTP attributes reply carries the mail password, so it is not logged
			Log.e("EmailAlarm", msg.what == 0 ? "smtp attributes received" : text);
			switch (msg.what) {
			case 0://WM_GETSMTPATTR
				TipUtil.close();
				if (!text.equals("F")) 
				{
					// values are quoted: skip the opening quote and drop the closing one
					int nIndex  = text.indexOf("ma_username=");
					int nIndex2 = text.substring(nIndex + 13).indexOf(";");
					String str = text.substring(nIndex + 13, nIndex + 13 + nIndex2 - 1);
					int nIndex0  = text.indexOf("ma_password=");
					int nIndex1 = text.substring(nIndex0 + 13).indexOf(";");
					String pwd = text.substring(nIndex0 + 13, nIndex0 + 13 + nIndex1 - 1);
					mEmailAddress.setText(str);
					mEmailPwd.setText(pwd);
					// Remembered so that a later save with unchanged fields sends nothing.
					mEmailUserString = str;
					mEmailPassString = pwd;
				}
				break;
			case 1://WM_TESTSMTP
				if (!text.equals("F")) 
				{
					// After a successful test the activity closes itself two seconds later through
					// runnable.
					handler_jakeadd.postDelayed(runnable,2000);
					TipUtil.closeAndToast(Jake_EmailMotiniActivity.this,getString(R.string.set_succeed));
				}else 
				{
					TipUtil.closeAndToast(Jake_EmailMotiniActivity.this,getString(R.string.test_email_failed));
				}
				break;
			case 2://WM_GETALAMPARAM
				if (!text.equals("F")) 
				{
					// The box is cleared only when both email and emailsnap report off; any other
					// reply that is not "F" checks it.
					if (text.contains("md_email_switch=\"off\"") && text.contains("md_emailsnap_switch=\"off\"")) 
					{
						mStartSettingBtn.setEnabled(false);
						mEmailAddress.setEnabled(false);
						mEmailPwd.setEnabled(false);
						mCheckBox.setChecked(false);
					}else 
					{
						mStartSettingBtn.setEnabled(true);
						mEmailAddress.setEnabled(true);
						mEmailPwd.setEnabled(true);
						mCheckBox.setChecked(true);
					}
				}
				break;
			case 3://WM_SETALAMPARAM
				if (text.equals("F")) 
				{
					// the camera kept its old state: show it again without sending it
					mRestoreAlarm = true;
					// setChecked calls the listener synchronously, so the flag must be set before
					// this call and cleared after it.
					mCheckBox.setChecked(!mCheckBox.isChecked());
					mRestoreAlarm = false;
					Toast.makeText(Jake_EmailMotiniActivity.this, getString(R.string.alarm_set_failed), Toast.LENGTH_SHORT).show();
				}
				break;
			case 4://WM_SETSMTPATTR
				if (!text.equals("F")) 
				{
					// For a saved account, asks whether to test it: the positive button shows the
					// loading tip and sends the test request (reply as message 1), and the
					// negative one closes the activity.
					AlertDialog UpdateAlertDialog=new AlertDialog.Builder(Jake_EmailMotiniActivity.this)
					.setTitle(getString(R.string.alamrt_update_title))
					.setMessage(getString(R.string.need_to_restart_testemail))
					.setPositiveButton(getString(R.string.alamrt_ok_test), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
							TipUtil.show(Jake_EmailMotiniActivity.this,getString(R.string.on_loading),false);
							
							testSendEmail(mSLanIP, mDevice.View_Password);
						}
					})
					.setNegativeButton(getString(R.string.btn_cancel), new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface dialog, int which) {
							
		            		Jake_EmailMotiniActivity.this.finish();
						}
					})
					.create();
		            
					UpdateAlertDialog.show();
				}
				break;
				
				default:
					break;
			}
		}
	};
	/**
	 * Posts runnable after a successful test; runnable just finishes the activity.
	 */
	Handler handler_jakeadd =new Handler();
	Runnable runnable =new Runnable(){
		@Override
		public void run() {
			try {
				Jake_EmailMotiniActivity.this.finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};
}
