// Stand-in for the ad and score service's client library (ads.client.core), which can't be had.
// It shows no ads: it hands control back to the MIDlet at once, through its fx* methods,
// where the real service would once an ad is over.
package ads.client.core;

import javax.microedition.lcdui.Display;

import unnamed.iMidlet;

public class AdManager {
	// the score service runs on this machine; never a fixed outside address
	public static String serverUrl = "http://localhost";
	public static String clientId = "0";

	public Display display;
	private iMidlet midlet;

	public AdManager(iMidlet midlet) {
		this.midlet = midlet;
		display = Display.getDisplay(midlet);
	}

	// no start-up ad: the game starts at once
	public void start() {
		midlet.fxStart();
	}

	// no ads to show
	public void showAds(int[] places) {
	}

	// the exit mode ends the MIDlet, as the service does after the exit ad
	public void setMode(byte mode) {
		if (mode == 0x10) {
			midlet.fxDestroy();
		}
	}

	public static void shutdown() {
	}
}
