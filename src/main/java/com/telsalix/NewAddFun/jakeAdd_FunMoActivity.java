/*
 * Shows eight icons, each given a listener object built with this activity in onCreate, and
 * provides package-private methods that start smart configuration, the QR scanner, a setup wizard,
 * an about screen, a background connect task or a browser page. Smart configuration and the
 * scanner both use request code 4, so an OK result from either is handled as a scan result. A
 * scanned UID already in MainActivity.DeviceList raises an alert. A new UID opens
 * AddDeviceActivity under request code 0, whose OK extras are passed back as this activity's
 * result before it finishes.
 */
package com.telsalix.NewAddFun;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ImageView;

import com.telsalix.RedXiang.AddDeviceActivity;
import com.telsalix.RedXiang.DeviceInfo;
import com.telsalix.RedXiang.MainActivity;
import com.telsalix.RedXiang.R;
import com.telsalix.RedXiang.SetupWizardActivtiy;
import com.zxing.activity.CaptureActivity;

import java.util.Iterator;

public class jakeAdd_FunMoActivity extends Activity {
    private ImageView iconOne;
    private ImageView iconTwo;
    private ImageView iconThree;
    private ImageView iconFour;
    private ImageView iconFive;
    private ImageView iconSix;
    private ImageView iconSeven;
    private ImageView iconEight;
	public Handler handler = new UpdateMessageHandler(this);

	final void startSmartConfig() {
		Intent intent = new Intent(jakeAdd_FunMoActivity.this,
				jakeadd_SmartConfigActivity.class);
		// Request code 4 is shared with startScanner, so this screen's OK result also goes through
		// handleScanResult.
		startActivityForResult(intent, 4);
	}


	/**
	 * 0, 1 and 2 each pick one page; any other value starts nothing.
	 */
	final void openWebsite(int whichWeb) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		if (whichWeb == 0) {
			Uri content_url = Uri.parse("http://www.vendor.example");
			intent.setData(content_url);
			startActivity(intent);
		} else if (whichWeb == 1) {
			Uri content_url = Uri.parse("http://bbs.vendor.example");
			intent.setData(content_url);
			startActivity(intent);
		} else if (whichWeb == 2) {
			Uri content_url = Uri.parse("http://t.vendor.example/wap/");
			intent.setData(content_url);
			startActivity(intent);
		}
	}


	/**
	 * A missing intent or missing extras ends here silently, and this activity stays open.
	 */
	private void handleScanResult(Intent data) {
		if (data == null)
			return;
		Bundle bundle = data.getExtras();
		if (bundle == null)
			return;
		String result = bundle.getString("result");
		// With no "result" string, the returned extras are passed on unchanged as this activity's
		// result, which is how a smart configuration result with other keys reaches the caller.
		if (result == null){
			Intent resultnt = new Intent();
			resultnt.putExtras(data.getExtras());
			setResult(RESULT_OK, resultnt);
			finish();
			return;
		}

		boolean isLocal = false;
		// do not add or edit a local device
		Iterator<DeviceInfo> iterator = MainActivity.DeviceList.iterator();
		while (iterator.hasNext()) {
			DeviceInfo p = iterator.next();
			// The match ignores case, so a UID scanned in lower case still matches a stored
			// upper-case UID.
			if (p.UID.equalsIgnoreCase(result)) {
				isLocal = true;
				break;
			}
		}

		if (isLocal == true) {
			MainActivity.showAlert(this, getText(R.string.tip),
					getText(R.string.LocalDeviceError),
					getText(R.string.OK));
		} else {
			Bundle mbundle = new Bundle();
			Intent mintent = new Intent();

			mbundle.putString("dev_uid", result);
			mintent.putExtras(mbundle);

			mintent.setClass(this, AddDeviceActivity.class);
			// Request code 0 routes AddDeviceActivity's answer to the branch in onActivityResult
			// that finishes this screen.
			startActivityForResult(mintent, 0);
		}
	}

	private void runConnectTask(String uid, String ip) {

		// Order matters: the task gets the UID as the first parameter and the IP as the second.
		String[] params = {uid, ip};

		UpdateCheckTask update = new UpdateCheckTask(
				jakeAdd_FunMoActivity.this);
		update.execute(params);
	}

	final void startScanner() {
		Log.i("FUNMO","dddd");
		Intent openCameraIntent = new Intent(this, CaptureActivity.class);
		// Uses the same request code as startSmartConfig, so both are handled by one branch.
		startActivityForResult(openCameraIntent, 4);
	}

	final void openAbout() {
		Intent mintent = new Intent();
		mintent.setClass(this, JakeAdd_AboutActivity.class);
		startActivity(mintent);
	}

	final void runDefaultTask() {

		// Starts the task with a blank UID and IP.
		runConnectTask("", "");

	}

	final void startSetupWizard() {
		Intent intent = new Intent(jakeAdd_FunMoActivity.this,
				SetupWizardActivtiy.class);
		startActivity(intent);
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		Log.i("FUNMO","AAAA"+requestCode);
		// Results that are not RESULT_OK, such as a cancel, are ignored, leaving this screen open.
		if (requestCode == 4) {
			switch (resultCode) {
			case RESULT_OK:
				handleScanResult(data);
				break;
			}
		} else if (requestCode == 1) {

		} else if (requestCode == 0) {
			switch (resultCode) {
			case RESULT_OK:
			{
				Intent mintent = new Intent();
				// Copies AddDeviceActivity's extras into a new intent so the caller of this
				// activity gets the added device's data.
				mintent.putExtras(data.getExtras());
				setResult(RESULT_OK, mintent);
				finish();
				break;
			}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fun_mo);
		iconOne = (ImageView) findViewById(R.id.one);
		iconOne.setOnClickListener(new OpenSmartConfigListener(this));
		iconTwo = (ImageView) findViewById(R.id.two);
		iconTwo.setOnClickListener(new OpenScannerListener(this));
		iconThree = (ImageView) findViewById(R.id.three);
		iconThree.setOnClickListener(new OpenSetupWizardListener(this));
		iconFour = (ImageView) findViewById(R.id.four);
		iconFour.setOnClickListener(new OpenAboutListener(this));
		iconFive = (ImageView) findViewById(R.id.five);
		iconFive.setOnClickListener(new RunDefaultTaskListener(this));
		iconSix = (ImageView) findViewById(R.id.six);
		// Icons six to eight open the vendor's web pages.
		iconSix.setOnClickListener(new OpenHomePageListener(this));
		iconSeven = (ImageView) findViewById(R.id.seven);
		iconSeven.setOnClickListener(new OpenForumListener(this));
		iconEight = (ImageView) findViewById(R.id.eight);
		iconEight.setOnClickListener(new OpenWapPageListener(this));
	}


}
