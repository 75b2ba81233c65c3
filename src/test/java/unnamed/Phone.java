package unnamed;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.app.Common;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;

// Test helper: the phone. Starts unnamed.iMidlet on MicroEmulator without a window, as the
// application manager does, then plays it: presses keys and soft keys, and paints the frames
// itself, one by one, where the display would repaint them on its own.
final class Phone {
	/**
	 * One context and one emulator serve every test in the JVM. start() runs the MIDlet only while
	 * flow is null.
	 */
	static final GameContext ctx = GameContext.getInstance();
	static GameFlow flow;
	// the addresses that the MIDlet asked the phone to open
	static final Vector requests = new Vector();
	private static Graphics graphics;

	// MicroEmulator's headless set-up, with a display that leaves the repaints to the test
	private static final class Display implements EmulatorContext {
		private final DisplayComponent component = new NoUiDisplayComponent() {
			// Left empty, so only frames() paints, and a frame happens only when a test asks for
			// one.
			public void repaintRequest(int x, int y, int width, int height) {
			}
		};
		private final InputMethod inputMethod = new J2SEInputMethod();
		private final DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
		private final FontManager fontManager = new J2SEFontManager();

		public DisplayComponent getDisplayComponent() {
			return component;
		}

		public InputMethod getDeviceInputMethod() {
			return inputMethod;
		}

		public DeviceDisplay getDeviceDisplay() {
			return deviceDisplay;
		}

		public FontManager getDeviceFontManager() {
			return fontManager;
		}

		public InputStream getResourceAsStream(String name) {
			return Phone.class.getResourceAsStream(name);
		}

		public boolean platformRequest(String url) {
			// Returning false tells the MIDlet it need not exit before the request is served.
			requests.addElement(url);
			return false;
		}
	}

	static GameFlow start() {
		if (flow == null) {
			Common emulator = new Common(new Display());
			// Records are kept in memory, so saved statistics last only as long as the JVM.
			// iMidlet is loaded from the test class path.
			emulator.initParams(new ArrayList(Arrays.asList("--rms", "memory", "--usesystemclassloader", "unnamed.iMidlet")),
					new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false),
					J2SEDevice.class);
			emulator.initMIDlet(true);
			flow = ctx.gameView;
			// This is the one off-screen Graphics that every frame paints on.
			graphics = Image.createImage(flow.width, flow.height).getGraphics();
		}
		return flow;
	}

	static void frames(int n) {
		for (int i = 0; i < n; i++) {
			flow.paint(graphics);
		}
	}

	// a key by its game action: Canvas.UP, Canvas.FIRE, ...
	static void press(int action) {
		key(flow.getKeyCode(action));
	}

	// a key by its code: Canvas.KEY_STAR, Canvas.KEY_NUM9, ...
	static void key(int keyCode) {
		flow.keyPressed(keyCode);
		frames(1);
	}

	// paints until the screen is of one of the given kinds
	static void until(Class... kinds) {
		// Capped at 1000 frames so that a screen that never comes fails instead of spinning.
		for (int i = 0; i < 1000; i++) {
			for (Class kind : kinds) {
				if (kind.isInstance(flow.screen)) {
					return;
				}
			}
			frames(1);
		}
		fail("still shown: " + flow.screen);
	}

	static Vector softKeys() throws Exception {
		// Displayable has no public getter for its commands, so they are read through reflection.
		Method commands = Displayable.class.getDeclaredMethod("getCommands");
		commands.setAccessible(true);
		return (Vector) commands.invoke(flow);
	}

	static void softKey(String label) throws Exception {
		Vector keys = softKeys();
		for (int i = 0; i < keys.size(); i++) {
			Command c = (Command) keys.elementAt(i);
			if (c.getLabel().equals(label)) {
				iMidlet.instance.commandAction(c, flow);
				return;
			}
		}
		fail("no soft key " + label);
	}

	// started, loaded, and on the main menu with its first item selected
	static void menu() throws Exception {
		start();
		while (flow.screen instanceof LoadingScene) {
			frames(1);
		}
		softKey("Меню");
		// Five UPs reach the top from any of the five items, since UP at the top stays put.
		for (int i = 0; i < 5; i++) {
			press(Canvas.UP);
		}
	}

	// picks the main menu's item
	static void pick(int item) throws Exception {
		menu();
		for (int i = 0; i < item; i++) {
			press(Canvas.DOWN);
		}
		press(Canvas.FIRE);
	}

	static void airStrike(boolean on) throws Exception {
		// Opens settings, goes to the top, then moves one down to the air-strike item. It fires
		// only when the setting differs, and it stays on that item.
		pick(3);
		press(Canvas.UP);
		press(Canvas.UP);
		press(Canvas.DOWN);
		if (ctx.airStrikeOn != on) {
			press(Canvas.FIRE);
		}
	}

	// новая игра, past the fleet screen, aiming started
	static GameScreen newGame() throws Exception {
		pick(0);
		press(Canvas.FIRE);
		GameScreen aim = (GameScreen) flow.screen;
		press(Canvas.UP);
		return aim;
	}

	// moves the aim with the keys, then fires
	static void fireAt(int x, int y) {
		GameScreen aim = (GameScreen) flow.screen;
		while (aim.cursorX != x || aim.cursorY != y) {
			int before = aim.cursorX * 10 + aim.cursorY;
			if (aim.cursorY != y) {
				press(aim.cursorY < y ? Canvas.DOWN : Canvas.UP);
			}
			if (aim.cursorX != x) {
				press(aim.cursorX < x ? Canvas.RIGHT : Canvas.LEFT);
			}
			// A step that moves the aim nowhere means the target is out of reach, for example
			// outside the plane's 1..8. Failing here stops an endless loop.
			assertTrue("the aim can't reach " + x + "," + y, before != aim.cursorX * 10 + aim.cursorY);
		}
		press(Canvas.FIRE);
	}

	// every cell of the board's ships, as {x, y}
	static int[][] shipCells(Board2 board) {
		// 4 + 3 + 3 + 2 + 2 + 2 + 1 + 1 + 1 + 1 = 20 cells. A horizontal ship runs along y.
		int[][] cells = new int[20][];
		int n = 0;
		for (int i = 0; i < 10; i++) {
			Ship s = board.ships[i];
			for (int j = 0; j < s.size; j++) {
				cells[n++] = s.horizontal ? new int[] { s.x, s.y + j } : new int[] { s.x + j, s.y };
			}
		}
		return cells;
	}

	// fires at the first enemy cell that is neither shot nor a ship's: a miss
	static int[] miss() {
		ctx.enemyBoard.refreshGrid();
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				// Scans x, then y, from 0,0, so the same board always gives the same cell.
				if (ctx.enemyBoard.grid[x][y] == 0) {
					fireAt(x, y);
					return new int[] { x, y };
				}
			}
		}
		throw new AssertionError("no empty cell left");
	}

	static Object field(Object owner, String name) throws Exception {
		Field f = owner.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(owner);
	}

	static int shots(Board2 board) {
		int n = 0;
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				// Each cell holds 1 once it has been shot, so the sum counts the cells shot.
				n += board.shots[x][y];
			}
		}
		return n;
	}
}
