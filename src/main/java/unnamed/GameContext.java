/*
 * Single shared holder for the screen size, random source, image cache, stats, display handles and
 * both boards, created eagerly and reached through getInstance. The boards stay null until
 * initBoards runs. That method always makes a new renderer but keeps any existing boards, then
 * flags the enemy board.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameContext {
	private static GameContext instance = new GameContext();
	
	public int width = 128, height = 128;
	public boolean colorDisplay = false;
	
	public GameFlow gameView;
	public Rng rng;
	public ImageCache images;
	public GameStats stats;
	
	public Display display;
	public Graphics graphics;

	public Image backgroundImage = null;
	public Board renderer = null;
	public boolean airStrikeOn = true;

	public Board2 playerBoard, enemyBoard;
	
	private GameContext() {
		rng = new Rng();
		images = new ImageCache();
		stats = new GameStats();
	}

	public static GameContext getInstance() {
		return instance;
	}
	
	public final void initBoards() {
		renderer = new Board();
		if (playerBoard == null) playerBoard = new Board2();
		if (enemyBoard == null) enemyBoard = new Board2();
		
		enemyBoard.enemy = true;
	}
}
