/*
 * Pairs the app with a camera that runs its own WiFi access point. onCreate scans for networks
 * whose SSID contains "CloudCam", lists them in a spinner and registers a connectivity receiver.
 * The button then joins the chosen open network, and ConnectivityReceiver, ConfigHandler and
 * HttpRequestTask carry the flow on through the camera's HTTP commands in CGI_URLS. On handler
 * message 101, addCamera stores the camera and builds resultBundle for the button to return. The
 * package-visible fields state, startFlag, succeedFlag, devUid and selectedSsid are the state
 * these classes share.
 */
package com.telsalix.setCameraWifi;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.telsalix.RedXiang.AddDeviceActivity;
import com.telsalix.RedXiang.DatabaseManager;
import com.telsalix.RedXiang.DeviceInfo;
import com.telsalix.RedXiang.MainActivity;
import com.telsalix.RedXiang.MyCamera;
import com.telsalix.RedXiang.R;
import com.zxing.view.TasksCompletedView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfigAP_Activity extends Activity {
	private Spinner apSpinner;
	private Button actionButton;
	TextView statusText;
	LinearLayout containerLayout;
	ImageView iconView;
	TextView titleText;
	TextView hintText;
	TasksCompletedView progressView;
	
	ArrayAdapter spinnerAdapter;
	
	/**
	 * URL templates for the camera's CGI commands; index 1 is filled with String.format from, in
	 * order, an SSID, an auth number, a key and an encryption number.
	 */
	static final String[] CGI_URLS = new String[] {
		"http://192.168.1.88/cgi-bin/hi3510/param.cgi?cmd=wifisearch",
		"http://192.168.1.88/cgi-bin/hi3510/param.cgi?cmd=setapattr&-wf_ssid=%s&-wf_auth=%d&-wf_key=%s&-wf_enc=%d&-wf_mode=0&-wf_phone=0",
		"http://192.168.1.88/cgi-bin/hi3510/param.cgi?cmd=getapresp",
		"http://192.168.1.88/cgi-bin/hi3510/param.cgi?cmd=getp2pattr",
	};
	
	WifiAdmin wifiAdmin;
	String wifiSsid = "";
	String wifiPassword = "";
	private int mode = 0;
	private DatabaseManager databaseManager;
	Context context;
	
	/**
	 * Step the button acts on; ApButtonListener handles 1, 2 and 4, the same numbers passed to
	 * postStep.
	 */
	int state;
	/**
	 * ArrayAdapter keeps this same list object, so any code that refills it must call
	 * notifyDataSetChanged afterwards.
	 */
	List<String> apSsidList = new ArrayList<String>();
	private BaseDialog apTask = null;
	
	static int RETRY_DELAY = 1 * 1000;

	boolean startFlag = false;	// 已开始连接AP的标识
	boolean succeedFlag = false;	// 设置AP成功的标识
	String devUid = "";
	Bundle resultBundle = null;	// 返回的camera参数
	String selectedSsid = "";	// 要连接的SSID
	private Map<String, String> apCameraSsidMap = new HashMap<String, String>();	// AP摄像头的标识map
	
	
	int retryLimit;
	
	/**
	 * Posts a ConfigStateUpdater to the handler rather than running it at once, so it runs after
	 * the current callback returns.
	 */
	private void postStep(int index) {
		this.handler.post(new ConfigStateUpdater(this, index));	
	}
	 
	private void setupViews(Context context) { 
		spinnerAdapter = new ArrayAdapter(context, android.R.layout.simple_spinner_item, this.apSsidList);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		apSpinner.setAdapter(spinnerAdapter);
		apSpinner.setOnItemSelectedListener(new ApSpinnerListener(this));
		actionButton.setOnClickListener(new ApButtonListener(this));
	}
	
	/**
	 * 添加AP摄像头并保持到数据库
	 */
	final void addCamera(Context context, String devUid, String ssid) {
		String nickname = AddDeviceActivity.getDefaultName(context);
		// 先查询摄像头列表
		boolean cameraListed = false;
		for (MyCamera mCamera : MainActivity.CameraList) {
			if (devUid.equalsIgnoreCase(mCamera.getUID())) {
				cameraListed = true;
				break;
			}
		}
		// 如果已经存在了摄像头，则不执行添加
		if(cameraListed) {
			// 检索是否有相同的UID
			DeviceInfo device = null;
			// CameraList alone decides whether to add. DeviceList is searched only to update the
			// stored record, whose view account and password become admin; a UID missing there
			// just skips that update.
			for (DeviceInfo deviceInfo : MainActivity.DeviceList) {
				if (devUid.equalsIgnoreCase(deviceInfo.UID)) {
					device = deviceInfo;
					break;
				}
			}
			Bundle bundle = new Bundle();
			bundle.putString("dev_nickname", nickname);
			bundle.putString("dev_uid", devUid);
			bundle.putString("dev_name", "");
	    	bundle.putString("dev_pwd", "");	    	
	    	bundle.putString("view_acc", "admin");
	    	bundle.putString("view_pwd","admin");
	    	bundle.putInt("video_quality", 0);
	    	bundle.putInt("camera_channel", 0);	   
	    	bundle.putBoolean("bFlag", true);	// 标识已经存在同一台摄像头的信息
	    	
	        if(device != null){
	        	DatabaseManager databaseManager = new DatabaseManager(this);
	    		databaseManager.updateDeviceInfoByDBID(device.DBID, device.UID, device.NickName, "", "", "admin", "admin", device.EventNotification, device.ChannelIndex);
	        }
			
	    	this.resultBundle = bundle;
	    	
			Toast.makeText(context, getText(R.string.tips_add_device_success).toString(), Toast.LENGTH_SHORT).show();
			// 设置成功
			postStep(4);
			return;
		}
		
		// New camera: the record and its AP SSID are both stored. db_id in the bundle identifies
		// the new row, and bFlag false marks it as new.
		DatabaseManager db = new DatabaseManager(context);
		long dbId = db.addDevice(nickname, devUid, "", "", "admin", "admin", 0, 0);
		db.addApCameraSSID(devUid, ssid);
		
		Toast.makeText(context, getText(R.string.tips_add_device_success).toString(), Toast.LENGTH_SHORT).show();
    	Bundle bundle = new Bundle();   	
    	bundle.putLong("db_id", dbId);
    	bundle.putString("dev_nickname", nickname);
    	bundle.putString("dev_uid", devUid);
    	bundle.putString("dev_name", "");
    	bundle.putString("dev_pwd", "");    	
        bundle.putString("view_acc", "admin");
        bundle.putString("view_pwd","admin");
        bundle.putInt("video_quality", 0);
        bundle.putInt("camera_channel", 0);
    	bundle.putBoolean("bFlag", false);
    	
    	this.resultBundle = bundle;
    	
		postStep(4);
	}
	
	/**
     * 连接设备
     * 
     * @param ssid AP
     */
	void connectWifi(String ssid) {
    	// startFlag is set before connecting because ConnectivityReceiver ignores changes while it
    	// is false; succeedFlag is reset so a failure of this attempt gets reported. The camera
    	// network is joined with no password.
    	this.startFlag = true;
		this.succeedFlag = false;
    	postStep(3);
		this.wifiAdmin.connect(ssid, "", WifiCipherType.WIFICIPHER_NOPASS);
	}
    
	public void scanCameraAps() {
		this.apSsidList.clear();
		
		Log.e("admin", String.format(CGI_URLS[1], wifiSsid, 3, "******", 0));
		
		this.apCameraSsidMap.clear();
		// The SSID map is reloaded from the database on every scan.
		this.apCameraSsidMap.putAll(databaseManager.queryApCameraSSID());
		this.wifiAdmin.scan();
		List<ScanResult> results = this.wifiAdmin.getScanResults();
		for (ScanResult result : results) {
			String ssid = result.SSID.toString();
			Log.e("admintester", ssid);
			// Duplicate SSIDs from the scan are kept as separate entries.
			if (ssid.contains("CloudCam")) {
				this.apSsidList.add(result.SSID.toString());
				Log.i("ConfigAP_Activity", "scanResult ap: " + result.SSID.toString());
			}
		}
				
		// With nothing found, the button becomes a retry in step 1. Otherwise the first network is
		// preselected and step 2 lets the button connect to it. The button is re-enabled on both
		// paths.
		if (this.apSsidList.size() == 0) {
			Toast.makeText(this.context, getString(R.string.tips_list_ap_null), Toast.LENGTH_SHORT).show(); // 没有搜索到摄像头
			this.actionButton.setText(getString(R.string.retry));
			postStep(1);
		} else {
			this.selectedSsid = this.apSsidList.get(0);
			this.apSpinner.setSelection(0);
			actionButton.setText(getString(R.string.configure_wifi_next));
			postStep(2);
		}
		
		this.statusText.setVisibility(View.GONE);
		this.actionButton.setEnabled(true);
	}
	
  	@Override
	protected void onCreate(Bundle savedInstanceState) {
  		super.onCreate(savedInstanceState);
  		
  		requestWindowFeature(Window.FEATURE_NO_TITLE);
  		
		setContentView(R.layout.activity_config_ap);
		
		this.apSpinner = this.findViewById(R.id.ap_spinner);
		this.actionButton = this.findViewById(R.id.configure_button);
		this.statusText = this.findViewById(R.id.status_text);
		this.containerLayout = this.findViewById(R.id.container);
		this.iconView = this.findViewById(R.id.icon_image);
		this.titleText = this.findViewById(R.id.title_text);
		this.hintText = this.findViewById(R.id.hint_text);
		this.progressView = this.findViewById(R.id.tasks_view);
		
		this.wifiSsid = getIntent().getStringExtra("wf_ssid");
    	this.wifiPassword = getIntent().getStringExtra("wf_pwd");
		this.context = this;
    	this.wifiAdmin = new WifiAdmin(context);
    	this.databaseManager = new DatabaseManager(context);
    	
    	// This first scan runs before setupViews, while spinnerAdapter is still null;
    	// scanCameraAps never touches the adapter, so the order holds.
    	scanCameraAps();
    	setupViews(context);
    	
    	// 注册WiFi状态监听广播
    	IntentFilter filter = new IntentFilter();
	    // Registered here and unregistered in onDestroy; unregisterReceiver throws if the receiver
	    // was never registered, so the two calls must stay paired.
	    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
	    registerReceiver(apConnectionReceiver, filter);
	}
  	
  	@Override  
    protected void onDestroy() {  
        unregisterReceiver(apConnectionReceiver);
        super.onDestroy();  
    }
  	
  	/**
  	 * Built while the activity is constructed on the main thread, so every message sent to it is
  	 * handled there.
  	 */
  	Handler handler = new ConfigHandler(this);
	  	
	private BroadcastReceiver apConnectionReceiver = new ConnectivityReceiver(this);
}
