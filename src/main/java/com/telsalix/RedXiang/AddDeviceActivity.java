/*
 * Checks the form's three fields, refuses a UID already in MainActivity's list, writes the camera
 * through DatabaseManager, then closes with its fields as the result.
 */
package com.telsalix.RedXiang;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Form for a new camera: UID (given as "dev_uid", or picked by the LAN search), name and security
 * code. A saved camera goes into the database and back to the caller with RESULT_OK, in the extras
 * MainActivity reads.
 */
public class AddDeviceActivity extends Activity {

	/**
	 * onActivityResult accepts only answers that carry this code, so the search result can only
	 * fill the UID field.
	 */
	private static final int REQUEST_CODE_SEARCH = 0;

	private EditText edtUID;
	private EditText edtNickName;
	private EditText edtSecurityCode;
	private Button btnSearch;
	private Button btnOK;
	private Button btnCancel;

	/**
	 * camera_name_pre followed by the place the camera takes in the list, for example "Camera3".
	 */
	public static String getDefaultName(Context context) {
		// The number comes from DeviceList's size, so with two saved cameras the suggestion ends
		// in 3.
		return context.getString(R.string.camera_name_pre) + (MainActivity.DeviceList.size() + 1);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.add_device);

		edtUID = (EditText) findViewById(R.id.edtUID);
		edtNickName = (EditText) findViewById(R.id.edtNickName);
		edtSecurityCode = (EditText) findViewById(R.id.edtSecurityCode);
		btnSearch = (Button) findViewById(R.id.btnSearch);
		btnOK = (Button) findViewById(R.id.btnOK);
		btnCancel = (Button) findViewById(R.id.btnCancel);

		Bundle extras = getIntent().getExtras();
		// The UID is filled in only when the caller passed a non-null dev_uid; otherwise it is
		// typed or searched.
		if (extras != null && extras.getString("dev_uid") != null) {
			edtUID.setText(extras.getString("dev_uid"));
		}
		edtNickName.setText(getDefaultName(this));

		btnSearch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AddDeviceActivity.this, SearchDeviceActivity.class);
				startActivityForResult(intent, REQUEST_CODE_SEARCH);
			}
		});

		btnOK.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				addDevice();
			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Cancelling returns no intent, so the caller gets no data and nothing is saved.
				setResult(RESULT_CANCELED);
				finish();
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// SearchDeviceActivity answers with "result" (the UID) and "result_IP".
		if (requestCode == REQUEST_CODE_SEARCH && resultCode == RESULT_OK && data != null) {
			// Only the UID is taken; the IP the search also returns is not used here.
			edtUID.setText(data.getStringExtra("result"));
		}
	}

	final void addDevice() {
		// The UID and name are trimmed, but the security code is kept as typed, so its spaces
		// count.
		String uid = edtUID.getText().toString().trim();
		String nickname = edtNickName.getText().toString().trim();
		String pwd = edtSecurityCode.getText().toString();

		// Because the check runs after trimming, a UID or name of only spaces counts as empty.
		if (uid.length() == 0 || nickname.length() == 0 || pwd.length() == 0) {
			MainActivity.showAlert(this, getText(R.string.tip),
					getText(R.string.tips_all_field_can_not_empty), getText(R.string.OK));
			return;
		}

		// The duplicate check runs before any database write, so a refused UID leaves no rows
		// behind.
		if (MainActivity.isExistDevice(uid)) {
			MainActivity.showAlert(this, getText(R.string.tip),
					getText(R.string.tips_add_camera_duplicated), getText(R.string.OK));
			return;
		}

		DatabaseManager db = new DatabaseManager(this);
		// The device's own name and password are stored empty, the view account is fixed to
		// "admin", and notification and channel start at 0.
		long dbId = db.addDevice(nickname, uid, "", "", "admin", pwd, 0, 0);

		Toast.makeText(this, getText(R.string.tips_add_camera_ok), Toast.LENGTH_SHORT).show();

		// the keys ConfigAP_Activity.addCamera returns
		Bundle bundle = new Bundle();
		bundle.putLong("db_id", dbId);
		bundle.putString("dev_nickname", nickname);
		bundle.putString("dev_uid", uid);
		bundle.putString("dev_name", "");
		bundle.putString("dev_pwd", "");
		bundle.putString("view_acc", "admin");
		bundle.putString("view_pwd", pwd);
		bundle.putInt("video_quality", 0);
		bundle.putInt("camera_channel", 0);
		bundle.putBoolean("bFlag", false);

		Intent intent = new Intent();
		intent.putExtras(bundle);
		// The result must be set before finish, or the caller would not receive these extras.
		setResult(RESULT_OK, intent);
		finish();
	}
}
