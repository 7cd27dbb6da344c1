/*
 * Runs when the user confirms the format. It sends a format-external-storage request on channel 0
 * of the activity's camera, then shows the shared progress dialog, which FormatResultHandler
 * dismisses when the reply arrives.
 */
package com.telsalix.RedXiang;

import android.content.DialogInterface;

import com.tutk.IOTC.AVIOCTRLDEFs;

class FormatConfirmListener implements
		DialogInterface.OnClickListener {

	final FormatClickListener parent;
	
	FormatConfirmListener(FormatClickListener parent)
	{
		this.parent = parent;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		parent.activity.mCamera.sendIOCtrl(0, AVIOCTRLDEFs.IOTYPE_USER_IPCAM_FORMATEXTSTORAGE_REQ, AVIOCTRLDEFs.SMsgAVIoctrlFormatExtStorageReq.parseContent(0));
		parent.activity.processDialog.setMessage(parent.activity.getText(R.string.tips_format_sdcard_processing));
		parent.activity.processDialog.show();
	}
}
