/*
 * Shows the enemy board with the plane crossing row planeY at two percent per tick, and moves to
 * screen 13 once tick passes 50.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class GameScreen2 extends BaseScreen {
	
	private Board2 board;
	public int planeY;
	
	public GameScreen2() {
		board = ctx.enemyBoard;
		
		planeY = 5;
	}
	
	public final void paint(Graphics g) {
		ctx.renderer.drawGrid(board);
		ctx.renderer.drawShips(board, true);
		ctx.renderer.drawShots(board);
		ctx.renderer.drawPlane(tick * 2, planeY);
	}
	
	public final void update() {
		tick++;
		if (tick > 50) {
			ctx.gameView.forward(13);
		}
	}
}
