/*
 * Concrete MIDlet that wraps the game in an ad manager, which startApp creates and starts once.
 * The ad side calls back through the fx methods to start the game, restore the saved display, read
 * the app name and id, or end the app. Destroying takes two steps: the first destroyApp asks the
 * manager to show ads, sets a mode and throws to refuse the request. Once bDestroyAdvShowed is
 * set, a later call shuts the manager down and destroys the MIDlet.
 */
package unnamed;

import ads.client.core.AdManager;
import ads.client.core.ScoreLauncher;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDletStateChangeException;

public class iMidlet extends MB {
	public boolean appStarted = false;
	public boolean gameMidletStarted = false;
	/**
	 * APP_ID is parsed from APP_IDS when the MIDlet is constructed.
	 */
	public static int APP_ID;
	public static String APP_NAME = "Morboi2";
	public static String APP_IDS = "0";
	
	public static AdManager adManager = null;
	/**
	 * Set in the constructor so the static fxShowScores and fxEnd can reach this MIDlet.
	 */
	static iMidlet instance;
	public boolean fxIsStarted() {
		return gameMidletStarted;
	}

	public String fxGetAppName() {
		return APP_NAME;
	}

	public long fxGetAppID() {
		return APP_ID;
	}

	public int fxGetScore() {
		return 0;
	}

	private static Displayable lastView;
	private static Display myDisplay;

	public iMidlet() {
		APP_ID = Integer.parseInt(APP_IDS);		
		instance = this;
	}
	public void fxContinueGame() {
		// Restores the display captured at first startApp, then clears it.
		myDisplay.setCurrent(lastView);
		lastView = null;
	}

	public void pauseApp() {
	}

	public void fxStart() {
		try {
			gameMidletStarted = true;
			// The view saved at first start is shown before startGame replaces it with the game
			// canvas.
			if (lastView != null)
				myDisplay.setCurrent(lastView);
			super.startGame();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	boolean bDestroyAdvShowed = false;

	public void fxDestroy() {
		try {
			// The flag is set before destroyApp, so that call takes the shutdown branch instead of
			// showing ads.
			bDestroyAdvShowed = true;
			destroyApp(true);
		} catch (Throwable t) {
		}
		super.notifyDestroyed();
	}

	public void destroyApp(boolean mustDestroy)
			throws MIDletStateChangeException {
		if (!bDestroyAdvShowed) {
			bDestroyAdvShowed = true;
			adManager.showAds(new int[] { 5 });
			adManager.setMode((byte) (0x10));
			// Throwing MIDletStateChangeException tells the platform that the MIDlet declines to
			// be destroyed; in MIDP this only takes effect when the unconditional argument is
			// false.
			throw new MIDletStateChangeException("");
		} else {
			AdManager.shutdown();
		}
		super.destroyApp(true);
		super.notifyDestroyed();
	}

	public void startApp() {
		if (!appStarted) {
			appStarted = true;
			myDisplay = Display.getDisplay(this);
			// Only the first startApp captures the display and current view and creates the ad
			// manager; later resumes do nothing here.
			lastView = myDisplay.getCurrent();

			adManager = new AdManager(this);
			adManager.start();
		}
	}

	public static void fxShowScores(Canvas c) {
		// The score page address is built from the manager's server URL, the app name and its
		// client id.
		ScoreLauncher.open(AdManager.serverUrl
				+ "/wap/ac_showscore.jsp?app=" + APP_NAME + "_"
				+ AdManager.clientId, instance, c, adManager.display, null);
	}

	public static void fxEnd() {
		// Does nothing if the ad step already ran; otherwise the exception thrown by the first
		// destroyApp is swallowed.
		if (!instance.bDestroyAdvShowed) {
			try {
				instance.destroyApp(false);
			} catch (Exception ex) {
			}
		}
	}
}
