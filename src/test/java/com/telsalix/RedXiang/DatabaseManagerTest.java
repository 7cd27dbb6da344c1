/*
 * Writes two cameras and their settings with DatabaseManager, then starts MainActivity and checks
 * that its static lists are filled from the stored rows in insertion order. Removing one camera,
 * quitting, and starting the main screen again shows that the removal was stored. setUp empties
 * the static lists first, because MainActivity fills them when it starts.
 */
package com.telsalix.RedXiang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved cameras: what DatabaseManager stores is what MainActivity loads into its lists. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseManagerTest {
	private static final String UID = "DBTS1234ABCD5678EFGH";
	// a quote in the UID: the statements take it as a value
	private static final String OTHER_UID = "DBTS'OTHER'5678EFGH";

	private Context app;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		MainActivity.DeviceList.clear();
		MainActivity.CameraList.clear();
		MainActivity.LocalDvsSettingList.clear();
		MainActivity.LocalDvsParamList.clear();
	}

	private MainActivity startMain() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	@Test
	public void cameraRoundTripAndRemovalByUid() {
		DatabaseManager db = new DatabaseManager(app);
		// addDevice returns the row id, which must come back as DeviceInfo.DBID.
		long id = db.addDevice("Front door", UID, "", "", "admin", "secret", 1, 2);
		db.addDevice("Garage", OTHER_UID, "", "", "admin", "pw", 0, 0);
		// Only this row is set to false; the other row keeps the default of true, as asserted
		// below.
		db.updateDeviceAskFormatSDCardByUID(UID, false);
		db.updateDeviceSettingByUID(UID, 1);
		// Only UID gets a model row, so LocalDvsParamList gets a single entry.
		db.addDvsParamToTable(UID, "GF-D1NOIR", 0);

		MainActivity main = startMain();
		assertEquals(2, MainActivity.DeviceList.size());
		assertEquals(2, MainActivity.CameraList.size());
		DeviceInfo device = MainActivity.DeviceList.get(0);
		assertEquals(id, device.DBID);
		assertEquals("Front door", device.NickName);
		assertEquals(UID, device.UID);
		assertEquals("admin", device.View_Account);
		assertEquals("secret", device.View_Password);
		assertEquals(1, device.EventNotification);
		assertEquals(2, device.ChannelIndex);
		assertFalse(device.ShowTipsForFormatSDCard);
		assertTrue(MainActivity.DeviceList.get(1).ShowTipsForFormatSDCard);
		// the row and its camera are found by the same UUID
		assertEquals(MainActivity.CameraList.get(0).getUUID(), device.UUID);
		assertEquals(UID, MainActivity.CameraList.get(0).getUID());
		// Both devices get a setting row; the Garage row reads 0 because none was set for it.
		assertEquals(2, MainActivity.LocalDvsSettingList.size());
		assertEquals(UID, MainActivity.LocalDvsSettingList.get(0).UID);
		assertEquals(1, MainActivity.LocalDvsSettingList.get(0).Dvssetting);
		assertEquals(0, MainActivity.LocalDvsSettingList.get(1).Dvssetting);
		assertEquals("GF-D1NOIR", MainActivity.LocalDvsParamList.get(0).DvsModel);
		// CheckDvsModel is false for the UID with a stored model and true for the one without.
		assertFalse(main.CheckDvsModel(UID));
		assertTrue(main.CheckDvsModel(OTHER_UID));

		db.removeDeviceByUID(OTHER_UID);
		db.removeDeviceSettingByUID(OTHER_UID);
		// quit empties DeviceList; the next startMain reloads it from the database, now without
		// the removed camera.
		main.quit();
		assertEquals(0, MainActivity.DeviceList.size());

		startMain();
		assertEquals(1, MainActivity.DeviceList.size());
		assertEquals(UID, MainActivity.DeviceList.get(0).UID);
		assertEquals(1, MainActivity.LocalDvsSettingList.size());
		assertEquals(UID, MainActivity.LocalDvsSettingList.get(0).UID);
	}
}
