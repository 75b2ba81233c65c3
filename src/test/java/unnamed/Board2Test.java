package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.Timeout;

public class Board2Test {
	// a broken rule can leave the AI or the placement looping for ever
	@Rule
	public Timeout timeout = Timeout.seconds(60);

	// a fleet in known places: ships along the even rows, the four-cell one at 0,0..3
	static Board2 fleet() {
		Board2 board = new Board2();
		// The ships sit on rows 0..8, two apart, so one row separates them. At y 0 the sizes
		// 4,3,3,2,2 reach y 3; at y 5 the sizes 2,1,1,1,1 reach y 6.
		int[][] places = { { 0, 0 }, { 2, 0 }, { 4, 0 }, { 6, 0 }, { 8, 0 }, { 0, 5 }, { 2, 5 }, { 4, 5 }, { 6, 5 }, { 8, 5 } };
		for (int i = 0; i < 10; i++) {
			board.ships[i].x = places[i][0];
			board.ships[i].y = places[i][1];
			board.ships[i].horizontal = true;
		}
		// Rebuilds grid from the ships' new places.
		board.refreshGrid();
		return board;
	}

	@Test
	public void placesTenShipsOfTheirSizesInsideTheFieldNoneTouching() {
		int[] sizes = { 4, 3, 3, 2, 2, 2, 1, 1, 1, 1 };
		Board2 board = new Board2();
		for (int round = 0; round < 300; round++) {
			board.reset();
			// The offset of one lets the eight neighbours of an edge cell be read with no bounds
			// check. 0 means no ship, anything else is the ship index + 1.
			int[][] owner = new int[12][12];
			int[][] cells = Phone.shipCells(board);
			for (int i = 0, n = 0; i < 10; i++) {
				assertEquals(sizes[i], board.ships[i].size);
				for (int j = 0; j < sizes[i]; j++, n++) {
					int x = cells[n][0], y = cells[n][1];
					assertTrue(x >= 0 && x < 10 && y >= 0 && y < 10);
					assertEquals(0, owner[x + 1][y + 1]);
					owner[x + 1][y + 1] = i + 1;
				}
			}
			for (int n = 0; n < 20; n++) {
				int x = cells[n][0] + 1, y = cells[n][1] + 1;
				for (int dx = -1; dx < 2; dx++) {
					for (int dy = -1; dy < 2; dy++) {
						int other = owner[x + dx][y + dy];
						// Two ships that touch, even only at a corner, fail here.
						assertTrue(other == 0 || other == owner[x][y]);
					}
				}
			}
		}
	}

	@Test
	public void firingMarksMissesHitsAndSunkShips() {
		Board2 board = fleet();
		assertFalse(board.fire(9, 9, false));
		assertEquals(2, board.grid[9][9]);

		assertTrue(board.fire(0, 0, false));
		assertEquals(3, board.grid[0][0]);
		// hit stays false while three cells are still whole. The last hit turns all four cells to
		// 4.
		assertFalse(board.ships[0].hit);
		board.fire(0, 1, false);
		board.fire(0, 2, false);
		assertTrue(board.fire(0, 3, false));
		for (int y = 0; y < 4; y++) {
			assertEquals(4, board.grid[0][y]);
		}
		assertTrue(board.firstShipSunk());
		assertFalse(board.allShipsSunk());
	}

	@Test
	public void allShipsSunkOnlyOnceEveryShipCellIsHit() {
		Board2 board = fleet();
		int[][] cells = Phone.shipCells(board);
		for (int n = 0; n < 19; n++) {
			board.fire(cells[n][0], cells[n][1], false);
		}
		assertFalse(board.allShipsSunk());
		board.fire(cells[19][0], cells[19][1], false);
		assertTrue(board.allShipsSunk());
	}

	@Test
	public void fiveCellShotHitsTheCellAndItsDiagonals() {
		Board2 board = fleet();
		// the cell itself is empty, its diagonals hold the ships at rows 0 and 2
		assertTrue(board.fire(1, 1, true));
		assertEquals(5, Phone.shots(board));
		// Row 1 is empty. 0,0 and 0,2 lie on ship 0, and 2,0 and 2,2 lie on ship 1.
		assertEquals(2, board.grid[1][1]);
		assertEquals(3, board.grid[0][0]);
		assertEquals(3, board.grid[2][0]);
		assertEquals(3, board.grid[0][2]);
		assertEquals(3, board.grid[2][2]);
		// all five empty: a miss
		assertFalse(board.fire(7, 8, true));
		assertEquals(10, Phone.shots(board));
		// a ship on the last diagonal only: a hit
		board.ships[9].x = 9;
		board.ships[9].y = 9;
		assertTrue(board.fire(8, 8, true));
		// in a corner, the diagonals off the field are left out
		int before = Phone.shots(board);
		assertFalse(board.fire(0, 9, true));
		// Of the four diagonals of 0,9, only 1,8 is on the field, giving 1 + 1 = 2 shots.
		assertEquals(before + 2, Phone.shots(board));
	}
}
