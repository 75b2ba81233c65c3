/*
 * Writes GameStats to the record store and reads it back, and checks what loadGame gives for a
 * record it does not take as its own.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameStatsTest {

	@BeforeClass
	public static void phone() {
		// the emulator is started first, with its record stores kept in memory.
		Phone.start();
	}

	@Test
	public void statisticsAndSettingAreWrittenAndReadBack() {
		GameStats written = new GameStats();
		written.wins = 3;
		written.losses = 4;
		written.mode = 0;
		assertTrue(written.saveGame());
		assertTrue(written.saveGame());

		GameStats read = new GameStats();
		assertTrue(read.loadGame());
		assertEquals(3, read.wins);
		assertEquals(4, read.losses);
		assertEquals(0, read.mode);
	}

	@Test
	public void aRecordOfAnotherVersionGivesTheDefaults() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(9);
		out.writeInt(3);
		out.writeInt(4);
		out.writeInt(0);
		// the store is emptied so the record of four ints led by 9 is the only one.
		RecordStorage.deleteStore();
		RecordStore store = RecordStore.openRecordStore(RecordStorage.RECORD_NAME, true);
		store.addRecord(bytes.toByteArray(), 0, bytes.size());
		store.closeRecordStore();

		GameStats read = new GameStats();
		// wins and mode are set away from the defaults so that loadGame's reset, to 0 wins and
		// mode 1, shows.
		read.wins = 3;
		read.mode = 0;
		assertTrue(read.loadGame());
		assertEquals(0, read.wins);
		assertEquals(0, read.losses);
		assertEquals(1, read.mode);
	}
}
