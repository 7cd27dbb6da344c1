package com.telsalix.RedXiang;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.tutk.IOTC.AVIOCTRLDEFs;
import com.tutk.IOTC.Camera;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** MyCamera: the frame conversion the recorder uses and the PTZ codes the live view sends. */
@RunWith(RobolectricTestRunner.class)
public class MyCameraTest {
	private static final String UID = "PTZT1234ABCD5678EFGH";

	@After
	public void tearDown() {
		System.clearProperty("iotc.devices");
	}

	@Test
	public void yuv420spKeepsLumaAndInterleavesVThenU() {
		// 4x2 frame: 8 luma bytes, then a U plane and a V plane of 2 bytes each
		byte[] planar = { 1, 2, 3, 4, 5, 6, 7, 8, 20, 21, 30, 31 };
		byte[] nv21 = new byte[4 * 2 * 3];

		MyCamera.yuv420sp(planar, nv21, 4, 2);

		byte[] expected = { 1, 2, 3, 4, 5, 6, 7, 8, 30, 20, 31, 21 };
		assertArrayEquals(expected, Arrays.copyOf(nv21, expected.length));
	}

	@Test
	public void ptzPressAndReleaseReachTheCameraAsTwoCodes() {
		System.setProperty("iotc.devices", UID + "=127.0.0.1:8080");
		MyCamera camera = new MyCamera("Door", UID, "admin", "888888");
		camera.connect(UID);
		camera.start(0, "admin", "888888");

		// the live view's "left" control
		camera.PanCtrl_stdown(0, 4, (byte) 0);
		camera.PanCtrl_stup(0, 5, (byte) 0);

		List<Camera.IOCtrl> received = camera.getReceivedIOCtrl();
		assertEquals(2, received.size());
		assertEquals(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND, received.get(0).type);
		assertEquals(AVIOCTRLDEFs.IOTYPE_USER_IPCAM_PTZ_COMMAND, received.get(1).type);
		// the control code leads the PTZ payload
		assertEquals(4, received.get(0).data[0]);
		assertEquals(5, received.get(1).data[0]);
		camera.disconnect();
	}
}
