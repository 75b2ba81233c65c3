// Stand-in for the score service's page launcher (ads.client.core), which can't be had.
// It asks the platform to open the score page and puts the game's canvas back on the display.
package ads.client.core;

import javax.microedition.io.ConnectionNotFoundException;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class ScoreLauncher {
	public static void open(String url, MIDlet midlet, Canvas canvas, Display display, Object listener) {
		try {
			midlet.platformRequest(url);
		} catch (ConnectionNotFoundException e) {
		}
		display.setCurrent(canvas);
	}
}
