/*
 * Chooses the computer's next shot at the player's board and leaves it in the public x (row) and y
 * (column) fields. takeTurn refreshes that board's grid and then tries chooseNextShot. That method
 * follows cells holding 3: it first extends a line of two such cells, then tries their free
 * neighbours. Only when it finds nothing does takeTurn fall back to a random untried cell. Neither
 * path ever picks a cell next to one holding 4, and both read through the board field that
 * takeTurn sets first.
 */
package unnamed;

public final class AiPlayer {
	private GameContext ctx = GameContext.getInstance();
	private Board2 board;
	/**
	 * Result of the last takeTurn: x indexes the first array dimension and y the second, and every
	 * path keeps both within 0..9.
	 */
	public int x, y;

	public final void takeTurn()
	{
		board = ctx.playerBoard;
		// refreshGrid runs before any grid read in this turn, so both search paths see the
		// refreshed values.
		board.refreshGrid();

		if (chooseNextShot() == false)
		{
			pickRandomShot();
		}
	}

	private void pickRandomShot() {
		boolean canShoot = false;
		while (!canShoot) {
			// nextByte returns 0..255, so % 10 gives 0..9; 0..5 come up slightly more often
			// because 256 is not a multiple of 10.
			x = ctx.rng.nextByte() % 10;
			y = ctx.rng.nextByte() % 10;
			// Accepts a cell whose shots entry is 0 and that touches no cell holding 4; the loop
			// keeps drawing until one qualifies.
			canShoot = board.shots[x][y] == 0 && !hasHitNeighbor(x, y);
		}

	}

	/**
	 * True only for an on-board cell holding 4; off-board coordinates return false, so callers can
	 * probe the neighbours of edge cells without their own range checks.
	 */
	private boolean isSunk(int r, int c) {
		if (r < 0 || r > 9 || c < 0 || c > 9)
			return false;
		int val = board.grid[r][c];
		if (val == 4)
			return true;
		return false;
	}
	/**
	 * Same bounds rule as isSunk, but for the value 3.
	 */
	private boolean isHit(int r, int c) {
		if (r < 0 || r > 9 || c < 0 || c > 9)
			return false;
		int val = board.grid[r][c];
		if (val == 3)
			return true;
		return false;
	}

	/**
	 * Checks the eight surrounding cells, not (r, c) itself, for the value 4; for (0, 0) five
	 * probes fall off the board and return false, leaving only (0,1), (1,0) and (1,1).
	 */
	private boolean hasHitNeighbor(int r, int c) {

		if(isSunk(r-1, c-1))
			return true;
		if(isSunk(r-1, c))
			return true;
		if(isSunk(r-1, c+1))
			return true;
		if(isSunk(r, c-1))
			return true;
		if(isSunk(r, c+1))
			return true;
		if(isSunk(r+1, c-1))
			return true;
		if(isSunk(r+1, c))
			return true;
		if(isSunk(r+1, c+1))
			return true;
		return false;
	}

	/**
	 * A target must be on the board, touch no cell holding 4, and itself hold 0 or 1; any other
	 * value, such as 3 or 4, rejects it.
	 */
	private boolean canShootAt(int r, int c) {
		if (r < 0 || r > 9 || c < 0 || c > 9)
			return false;
		int val = board.grid[r][c];
		if (hasHitNeighbor(r, c))
			return false;
		return val == 0 || val == 1;
	}

	/**
	 * Returns true with x and y set, or false with them untouched. The first pass scans row by row
	 * for a cell holding 3 whose opposite neighbour also holds 3. With 3s at (3,4) and (4,4), the
	 * scan reaches (3,4), sees (4,4) below it and picks (2,4) if that cell is shootable.
	 */
	private boolean chooseNextShot() {
		for (int r = 0; r < 10; r++) {
			for (int c = 0; c < 10; c++) {
				if (board.grid[r][c] == 3)
		        {
		            // A sq was hit. Extend the detected path horizontally or vertically
		            // depending on where the ship seems to be
		            if (isHit(r-1, c) && canShootAt(r+1, c)) {
		                x = r+1;
		                y = c;
		                return true;
		            }
		            if (isHit(r+1, c) && canShootAt(r-1, c)) {
		                x = r-1;
		                y = c;
		                return true;
		            }
		            if (isHit(r, c-1) && canShootAt(r, c+1)) {
		                x = r;
		                y = c+1;
		                return true;
		            }
		            if (isHit(r, c+1) && canShootAt(r, c-1)) {
		                x = r;
		                y = c-1;
		                return true;
		            }
		        }
			}
		}

		 // There are no good leads from the above loop
		 // Select a sq based on adjacent hits, if any
		 // If no adjacent hits, no move will be selected
		 boolean moveSelected = false;
		 // For each cell holding 3 this pass tries up, down, left and right in that order, and
		 // each shootable one overwrites x and y. After each step, once a pick exists, a draw of
		 // nextByte % 10 > 4 returns it about half the time, even when that step added nothing. If
		 // no draw succeeds, the last shootable neighbour found stays in x and y.
		 for (int r=0 ; r<10 ; r++)
			 for (int c=0 ; c<10 ; c++) {
		        if (board.grid[r][c] == 3)
		        {
		            if (canShootAt(r-1, c)) {
		                x = r-1;
		                y = c;
		                moveSelected = true;
		            }
		            if (moveSelected && (ctx.rng.nextByte() % 10) > 4) return true;

		            if (canShootAt(r+1, c)) {
		                x = r+1;
		                y = c;
		                moveSelected = true;
		            }
		            if (moveSelected && (ctx.rng.nextByte() % 10) > 4) return true;

		            if (canShootAt(r, c-1)) {
		                x = r;
		                y = c-1;
		                moveSelected = true;
		            }
		            if (moveSelected && (ctx.rng.nextByte() % 10) > 4) return true;

		            if (canShootAt(r, c+1)) {
		                x = r;
		                y = c+1;
		                moveSelected = true;
		            }
		            if (moveSelected && (ctx.rng.nextByte() % 10) > 4) return true;
		        }
		    }

		 // False only when no cell holding 3 has a shootable neighbour, which sends takeTurn to
		 // the random pick.
		 return moveSelected;
	}
}
