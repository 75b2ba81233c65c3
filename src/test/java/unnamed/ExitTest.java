/*
 * Presses the Выход soft key on the main menu and checks that the MIDlet's context is gone and
 * that the wins and losses set just before were stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static unnamed.Phone.*;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class ExitTest {

	@Test
	public void exitSoftKeySavesTheStatisticsAndEndsTheMidlet() throws Exception {
		menu();
		ctx.stats.wins = 5;
		ctx.stats.losses = 3;
		softKey("Выход");
		assertNull(MIDletBridge.getMIDletContext(iMidlet.instance));
		GameStats saved = new GameStats();
		saved.loadGame();
		assertEquals(5, saved.wins);
		assertEquals(3, saved.losses);
	}
}
