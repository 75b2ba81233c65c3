package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class AiPlayerTest {
	// a broken rule can leave the AI or the placement looping for ever
	@Rule
	public Timeout timeout = Timeout.seconds(60);
	private final GameContext ctx = GameContext.getInstance();
	private final AiPlayer ai = new AiPlayer();

	@Test
	public void followsAHitAlongTheShip() {
		// The AI aims at ctx.playerBoard, which this line sets.
		Board2 board = ctx.playerBoard = Board2Test.fleet();
		// one hit in the middle of the three-cell ship at 4,0..2: a cell beside it
		board.fire(4, 1, false);
		for (int i = 0; i < 50; i++) {
			ai.takeTurn();
			// The pick must be one of the four neighbours of 4,1. The 50 turns cover a random
			// pick.
			assertEquals(1, Math.abs(ai.x - 4) + Math.abs(ai.y - 1));
		}
		// two hits in a row on the four-cell ship at 0,0..3: the next cell along that row
		board.fire(4, 0, false);
		board.fire(4, 2, false);
		board.fire(0, 1, false);
		board.fire(0, 2, false);
		for (int i = 0; i < 50; i++) {
			ai.takeTurn();
			assertEquals(0, ai.x);
			assertTrue(ai.y == 0 || ai.y == 3);
		}
	}

	@Test
	public void neverShootsACellTwiceOrBesideASunkShip() {
		for (int game = 0; game < 30; game++) {
			Board2 board = ctx.playerBoard = new Board2();
			board.reset();
			while (!board.allShipsSunk()) {
				ai.takeTurn();
				assertEquals(0, board.shots[ai.x][ai.y]);
				// The neighbourhood is clamped to 0..9. Grid value 4 marks a cell of a sunk ship.
				for (int x = Math.max(ai.x - 1, 0); x <= Math.min(ai.x + 1, 9); x++) {
					for (int y = Math.max(ai.y - 1, 0); y <= Math.min(ai.y + 1, 9); y++) {
						assertTrue(board.grid[x][y] != 4);
					}
				}
				board.fire(ai.x, ai.y, false);
			}
		}
	}
}
