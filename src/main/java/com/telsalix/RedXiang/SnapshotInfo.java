/*
 * Groups a captured bitmap with the path and name of its file.
 */
package com.telsalix.RedXiang;

import android.graphics.Bitmap;

public class SnapshotInfo {
	Bitmap snapshot;
	String filePath;
	String fileName;
}
