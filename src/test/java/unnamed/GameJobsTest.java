/*
 * Drives the one shared GameFlow and GameContext through Phone's helpers, so the statistics, the
 * saved air-strike setting and the menu selection carry over from test to test. Each test
 * therefore opens with menu, pick, newGame or airStrike, which return to the main menu's first
 * item. Screens change only as frames are painted, so a key that starts a scene is followed by
 * frames or until.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Phone.*;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

import ads.client.core.AdManager;

// The game's jobs, each played on the phone as a player plays it.
public class GameJobsTest {
	// a broken rule can leave the AI or the placement looping for ever
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	@Test
	public void mainMenuOpensEachScreenAndTheMenuSoftKeyComesBack() throws Exception {
		menu();
		// UP on the first item stays put, so UP then DOWN selects the second item, the statistics.
		press(Canvas.UP);
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		assertTrue(flow.screen instanceof ResultScreen);
		softKey("Меню");
		assertTrue(flow.screen instanceof MainMenu);
		// the menu keeps its selection when the soft key returns to it, so one DOWN from the
		// second item opens the help.
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		assertTrue(flow.screen instanceof HelpScreen);
		softKey("Меню");
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		assertTrue(flow.screen instanceof SettingsMenu);
		softKey("Меню");
		// four UPs from the fourth item stop at the first rather than wrapping round, and that
		// item starts a game.
		for (int i = 0; i < 4; i++) {
			press(Canvas.UP);
		}
		press(Canvas.FIRE);
		assertTrue(flow.screen instanceof SplashScreen2);
	}

	@Test
	public void newGamePlacesBothFleetsAndShowsThePlayersOne() throws Exception {
		pick(0);
		assertTrue(flow.screen instanceof SplashScreen2);
		Board2[] boards = { ctx.playerBoard, ctx.enemyBoard };
		for (int b = 0; b < 2; b++) {
			assertEquals(0, shots(boards[b]));
			assertEquals(20, shipCells(boards[b]).length);
			assertFalse(boards[b].allShipsSunk());
		}
		assertTrue(ctx.playerBoard != ctx.enemyBoard);
		frames(20);
		press(Canvas.LEFT);
		assertTrue(flow.screen instanceof GameScreen);
	}

	@Test
	public void aimedShotFlashesAHitGivesAnotherShotAMissPassesTheTurn() throws Exception {
		GameScreen aim = newGame();
		// the first listed enemy ship cell, so the shot hits and the cell is marked 3.
		int[] ship = shipCells(ctx.enemyBoard)[0];
		fireAt(ship[0], ship[1]);
		assertTrue(flow.screen instanceof HighlightScene);
		until(GameScreen.class);
		assertEquals(3, ctx.enemyBoard.grid[ship[0]][ship[1]]);
		// a second FIRE on a cell already shot neither leaves aiming nor adds a shot.
		press(Canvas.FIRE);
		assertSame(aim, flow.screen);
		assertEquals(1, shots(ctx.enemyBoard));

		// 9 moves the aim one right and one down, so 3,4 (34) becomes 4,5 (45), eleven more; 1
		// moves it back.
		key(Canvas.KEY_NUM9);
		assertEquals(ship[0] * 10 + ship[1] + 11, aim.cursorX * 10 + aim.cursorY);
		key(Canvas.KEY_NUM1);
		assertEquals(ship[0] * 10 + ship[1], aim.cursorX * 10 + aim.cursorY);

		key(Canvas.KEY_STAR);
		assertTrue(flow.screen instanceof SplashScreen2);
		press(Canvas.DOWN);
		assertSame(aim, flow.screen);

		int[] empty = miss();
		until(MissScene.class);
		assertEquals(2, ctx.enemyBoard.grid[empty[0]][empty[1]]);
	}

	@Test
	public void enemyShootsAgainAfterAHitAndPassesTheTurnAfterAMiss() throws Exception {
		newGame();
		miss();
		until(MissScene.class);
		// the enemy's turn waits for a key in the miss scene, here LEFT.
		assertEquals(0, shots(ctx.playerBoard));
		press(Canvas.LEFT);
		assertEquals(1, shots(ctx.playerBoard));
		until(GameScreen.class);

		// the grid is rebuilt from the shots before counting; exactly one 2 means the enemy kept
		// shooting through its hits and stopped at its first miss.
		ctx.playerBoard.refreshGrid();
		int misses = 0;
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				misses += ctx.playerBoard.grid[x][y] == 2 ? 1 : 0;
			}
		}
		assertEquals(1, misses);
	}

	// the player misses until the enemy has shot fifteen times and missed
	private static void fifteenEnemyShots(GameScreen aim) {
		int start = shots(ctx.playerBoard);
		while (shots(ctx.playerBoard) - start < 15) {
			assertFalse(aim.airStrike);
			miss();
			until(GameScreen.class);
		}
	}

	@Test
	public void afterFifteenEnemyShotsThePlaneHitsTheAimedCellAndItsDiagonals() throws Exception {
		airStrike(true);
		GameScreen aim = newGame();
		// with the first listed ship, the four-cell one, sunk, no plane is offered.
		int[][] fourCells = shipCells(ctx.playerBoard);
		for (int i = 0; i < 4; i++) {
			ctx.playerBoard.fire(fourCells[i][0], fourCells[i][1], false);
		}
		fifteenEnemyShots(aim);
		assertFalse(aim.airStrike);

		// the enemy may sink that ship itself within the fifteen shots, so games are replayed
		// until the plane comes, each time offered only while the ship still floats.
		do {
			aim = newGame();
			fifteenEnemyShots(aim);
			assertEquals(!ctx.playerBoard.firstShipSunk(), aim.airStrike);
		} while (!aim.airStrike);

		// the five cells stay on the field
		for (int i = 0; i < 10; i++) {
			press(Canvas.LEFT);
			press(Canvas.UP);
		}
		// ten LEFT and UP presses stop at 1,1 (11) and ten RIGHT and DOWN at 8,8 (88): the aim
		// stays one cell in from every edge.
		assertEquals(11, aim.cursorX * 10 + aim.cursorY);
		for (int i = 0; i < 10; i++) {
			press(Canvas.RIGHT);
			press(Canvas.DOWN);
		}
		assertEquals(88, aim.cursorX * 10 + aim.cursorY);

		int x = 1, y = 1;
		// finds a centre in rows 1 to 8 whose cell and four diagonals are all unshot; x wraps from
		// 8 to 1 as y steps on, so 8,1 is followed by 1,2.
		while (ctx.enemyBoard.shots[x - 1][y - 1] + ctx.enemyBoard.shots[x + 1][y - 1] + ctx.enemyBoard.shots[x][y]
				+ ctx.enemyBoard.shots[x - 1][y + 1] + ctx.enemyBoard.shots[x + 1][y + 1] > 0) {
			x = x == 8 ? 1 : x + 1;
			y = x == 1 ? y + 1 : y;
		}
		int before = shots(ctx.enemyBoard);
		fireAt(x, y);
		assertTrue(flow.screen instanceof GameScreen2);
		assertEquals(y, ((GameScreen2) flow.screen).planeY);
		until(HighlightScene.class);
		assertTrue(((HighlightScene) flow.screen).airStrike);
		// the five shots may hit or all miss, so either screen can follow.
		until(GameScreen.class, MissScene.class);
		assertEquals(before + 5, shots(ctx.enemyBoard));
		int[][] cells = { { x, y }, { x - 1, y - 1 }, { x + 1, y - 1 }, { x - 1, y + 1 }, { x + 1, y + 1 } };
		for (int i = 0; i < 5; i++) {
			assertEquals(1, ctx.enemyBoard.shots[cells[i][0]][cells[i][1]]);
		}
		assertFalse(aim.airStrike);
	}

	@Test
	public void aPlaneShotAtTheEdgeLeavesOutTheCellsOffTheField() throws Exception {
		GameScreen aim = newGame();
		aim.airStrike = true;
		for (int i = 0; i < 9; i++) {
			press(Canvas.LEFT);
		}
		assertEquals(1, aim.cursorX);
		// two keys before the next frame, which would keep the aim off the edge
		flow.keyPressed(flow.getKeyCode(Canvas.LEFT));
		flow.keyPressed(flow.getKeyCode(Canvas.FIRE));
		until(GameScreen.class, MissScene.class);
		// the aim is on column 0, so its two diagonals at column -1 drop out: five cells less two.
		assertEquals(3, shots(ctx.enemyBoard));
	}

	@Test
	public void sinkingEveryEnemyShipWinsAndGoesOnToTheStatistics() throws Exception {
		newGame();
		int wins = ctx.stats.wins;
		int[][] cells = shipCells(ctx.enemyBoard);
		// each shot hits, so aiming returns until the twentieth, which wins.
		for (int i = 0; i < 20; i++) {
			fireAt(cells[i][0], cells[i][1]);
			until(i < 19 ? GameScreen.class : VictoryScreen.class);
		}
		assertEquals(wins + 1, ctx.stats.wins);
		frames(20);
		press(Canvas.FIRE);
		assertTrue(flow.screen instanceof ResultScreen);
	}

	@Test
	public void losingEveryShipCountsALossAndGoesOnToTheStatistics() throws Exception {
		// with the plane off, only misses are played until the enemy sinks every ship and
		// SplashScreen shows the loss.
		airStrike(false);
		newGame();
		int losses = ctx.stats.losses;
		while (!(flow.screen instanceof SplashScreen)) {
			miss();
			until(GameScreen.class, SplashScreen.class);
		}
		assertTrue(ctx.playerBoard.allShipsSunk());
		assertEquals(losses + 1, ctx.stats.losses);
		frames(20);
		press(Canvas.FIRE);
		assertTrue(flow.screen instanceof ResultScreen);
	}

	@Test
	public void statisticsGoBackToTheMenuOnAnyKey() throws Exception {
		pick(1);
		assertTrue(flow.screen instanceof ResultScreen);
		frames(1);
		press(Canvas.LEFT);
		assertTrue(flow.screen instanceof MainMenu);
	}

	@Test
	public void rulesAreWrappedToTheScreenScrollAndFireGoesToTheMenu() throws Exception {
		pick(2);
		HelpScreen help = (HelpScreen) flow.screen;
		// helpLines is read after two frames; each line must fit the canvas width less four
		// pixels.
		frames(2);
		String[] lines = (String[]) field(help, "helpLines");
		assertTrue(lines.length > 10);
		for (int i = 0; i < lines.length; i++) {
			assertTrue(lines[i], Font.getDefaultFont().stringWidth(lines[i]) <= flow.width - 4);
		}
		press(Canvas.DOWN);
		press(Canvas.DOWN);
		press(Canvas.UP);
		assertEquals(1, field(help, "scrollOffset"));
		press(Canvas.FIRE);
		assertTrue(flow.screen instanceof MainMenu);
	}

	@Test
	public void settingsToggleTheAirStrikeAndSaveIt() throws Exception {
		airStrike(true);
		// airStrike left the toggle selected; each FIRE flips the setting and saves it at once,
		// mode 0 for off and 1 for on.
		press(Canvas.FIRE);
		assertFalse(ctx.airStrikeOn);
		GameStats saved = new GameStats();
		saved.loadGame();
		assertEquals(0, saved.mode);
		press(Canvas.FIRE);
		assertTrue(ctx.airStrikeOn);
		saved.loadGame();
		assertEquals(1, saved.mode);
		press(Canvas.UP);
		press(Canvas.FIRE);
		assertTrue(flow.screen instanceof MainMenu);
	}

	@Test
	public void systemInfoScrollsAndFireGoesToTheMenu() throws Exception {
		airStrike(true);
		// from the toggle, the item below opens the system information.
		press(Canvas.DOWN);
		press(Canvas.FIRE);
		InfoScreen info = (InfoScreen) flow.screen;
		frames(1);
		assertEquals("Screen: " + flow.width + "x" + flow.height, ((String[]) field(info, "infoLines"))[2]);
		press(Canvas.DOWN);
		assertEquals(1, field(info, "scrollOffset"));
		press(Canvas.FIRE);
		assertTrue(flow.screen instanceof MainMenu);
	}

	@Test
	public void scoreTableAsksThePlatformToOpenItsPageAndComesBack() throws Exception {
		menu();
		// the score page is requested through the platform, which records it in requests, and the
		// canvas is shown again.
		iMidlet.fxShowScores(flow);
		assertEquals(AdManager.serverUrl + "/wap/ac_showscore.jsp?app=Morboi2_" + AdManager.clientId, requests.elementAt(0));
		assertTrue(AdManager.serverUrl.startsWith("http://localhost"));
		assertSame(flow, Display.getDisplay(iMidlet.instance).getCurrent());
	}
}
