/*
 * Abstract MIDlet base. startGame builds the GameFlow canvas, attaches two screen commands and
 * makes it the current display. commandAction sends the first command to the flow's openMenu and
 * the second to its exit, and destroyApp clears the current display.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public abstract class MB extends MIDlet implements CommandListener {
	private Command menuCommand = new Command("Меню", Command.SCREEN, 3), exitCommand = new Command("Выход", Command.SCREEN, 3);
	private GameFlow gameView;

	public MB() {
	}

	public void startGame()
	{
		// Each call makes a new GameFlow and replaces the one that commandAction uses.
		gameView = new GameFlow();
		
		gameView.start(this);
		gameView.addCommand(menuCommand);
		gameView.addCommand(exitCommand);
		gameView.setCommandListener(this);
		Display.getDisplay(this).setCurrent(gameView);
	}

	public void pauseApp() {
	}

	public void destroyApp(boolean unconditional)
			throws MIDletStateChangeException {
		Display.getDisplay(this).setCurrent(null);
		System.gc();
	}

	public final void commandAction(Command c, Displayable d)
	{
		if (c == menuCommand)
		{
			gameView.openMenu();
		}
		else if (c == exitCommand)
		{
			gameView.exit();
		}
	}
}
