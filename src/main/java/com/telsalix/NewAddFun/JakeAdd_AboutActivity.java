/*
 * Screen that shows the app's version: onCreate inflates the about layout and appends the
 * package's versionName to the localized version label.
 */
package com.telsalix.NewAddFun;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

public class JakeAdd_AboutActivity extends Activity{
    private TextView versionText;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.jakeadd_activity_about);
		versionText = (TextView)findViewById(R.id.new_jakeadd_about_version);
		// Starts empty so that, if the package lookup throws, the label is still shown, just with
		// no version appended.
		String versionStr = "";
		try {
			versionStr = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {}
		versionText.setText(getText(R.string.new_jakeadd_about_version)+versionStr);
	}

}
