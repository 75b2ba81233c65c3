/*
 * Starts the MIDlet on the phone and follows it from the loading scene to the main menu, checking
 * its soft keys, the loaded plane image, and that statistics saved during loading are the ones
 * picked up.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {

	@Test
	public void startLoadsTheImagesAndTheSavedStateThenShowsTheMenu() throws Exception {
		start();
		assertSame(flow, Display.getDisplay(iMidlet.instance).getCurrent());
		Vector keys = softKeys();
		assertEquals(2, keys.size());
		assertEquals("Меню", ((Command) keys.elementAt(0)).getLabel());
		assertEquals("Выход", ((Command) keys.elementAt(1)).getLabel());
		assertTrue(flow.screen instanceof LoadingScene);

		// the last run's statistics and air-strike setting
		GameStats saved = new GameStats();
		// saved while still loading, so the load at its end reads these values.
		saved.wins = 7;
		saved.losses = 2;
		saved.mode = 0;
		saved.saveGame();

		// one image a frame: the menu comes once every image is loaded
		frames(ctx.images.count() - 1);
		// with one image still to load, the Меню soft key leaves the loading scene showing.
		softKey("Меню");
		assertTrue(flow.screen instanceof LoadingScene);
		frames(1);
		assertTrue(flow.screen instanceof MainMenu);
		assertEquals(Image.createImage("/plane.png").getWidth(), ctx.images.getImage("plane").getWidth());
		assertEquals(7, ctx.stats.wins);
		assertEquals(2, ctx.stats.losses);
		assertFalse(ctx.airStrikeOn);
	}
}
