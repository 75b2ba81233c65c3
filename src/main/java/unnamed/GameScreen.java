/*
 * Screen where the player aims at the enemy board. Arrow keys move a cursor within 0..9, fire
 * passes code 5 to the game flow for a cell with no shot yet, and star passes code 12. The grid,
 * ships and shots are redrawn only when dirty, while booms and the pulsing cursor are drawn every
 * frame. Until the first key press the ready image is shown and no cursor is drawn.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameScreen extends BaseScreen {
    public int cursorX, cursorY;
    private Image readyImage;
    private boolean started;
    public boolean airStrike;

    public GameScreen() {
	super();
	cursorX = 5;
	cursorY = 5;
	readyImage = ctx.images.getImage("ready");
	started = false;
	airStrike = false;
    }

    public final void paint(Graphics g) {
	if (airStrike) {
	    // In air-strike mode the cursor is clamped to 1..8, so the four diagonal aim marks drawn
	    // below stay on the 0..9 grid.
	    if (cursorX < 1) {
		cursorX = 1;
	    }
	    if (cursorX > 8) {
		cursorX = 8;
	    }
	    if (cursorY < 1) {
		cursorY = 1;
	    }
	    if (cursorY > 8) {
		cursorY = 8;
	    }
	}

	if (dirty) {
	    ctx.renderer.drawGrid(ctx.enemyBoard);
	    ctx.renderer.drawShips(ctx.enemyBoard, true);
	    ctx.renderer.drawShots(ctx.enemyBoard);
	    if (started == false) {
		drawReady(g);
	    }

	    dirty = false;
	}

	ctx.renderer.drawBooms(ctx.enemyBoard, tick / 2);

	if (started) {
	    drawCursor(g, cursorX, cursorY);
	    if (airStrike) {
		drawCursor(g, cursorX - 1, cursorY - 1);
		drawCursor(g, cursorX - 1, cursorY + 1);
		drawCursor(g, cursorX + 1, cursorY - 1);
		drawCursor(g, cursorX + 1, cursorY + 1);
	    }

	}
    }

    private void drawReady(Graphics g) {
	int x, y;

	if (readyImage != null) {
	    x = (super.width - readyImage.getWidth()) / 2;
	    y = (super.height - readyImage.getHeight()) / 2;
	    g.drawImage(readyImage, x, y, Graphics.TOP | Graphics.LEFT);
	}
    }

    private void drawCursor(Graphics g, int column, int row) {
	int thisTick, color;

	// Brightness pulses over a 22-tick cycle: thisTick rises 0..9, then 19 - thisTick falls 9..-2
	// for ticks 10..21. (thisTick-1)*32 is then clamped to 0..255, so tick 5 gives 128 and ticks 0
	// and 21 give 0.
	thisTick = tick % 22;

	if (thisTick > 9) {
	    thisTick = 19 - thisTick;
	}

	color = (thisTick - 1) * 32;

	if (color < 0) {
	    color = 0;
	}

	if (color > 255) {
	    color = 255;
	}

	g.setColor(color, color, color);
	ctx.renderer.drawAim(column, row, tick / 3);
    }

    public final void keyPressed(int keyCode) {
	switch (keyCode) {
	case Canvas.DOWN:
	    if (cursorY < 9) {
		cursorY++;
	    }
	    break;

	case Canvas.UP:
	    if (cursorY > 0) {
		cursorY--;
	    }
	    break;

	case Canvas.LEFT:
	    if (cursorX > 0) {
		cursorX--;
	    }

	    break;

	case Canvas.RIGHT:
	    if (cursorX < 9) {
		cursorX++;
	    }

	    break;

	case Canvas.FIRE:
	    // Fire only counts after the first key press and on a cell whose shots entry is 0.
	    if (started && ctx.enemyBoard.shots[cursorX][cursorY] == 0) {
		ctx.gameView.forward(5);
	    }

	    break;

	case Canvas.KEY_STAR:
	    ctx.gameView.forward(12);
	    break;
	}
	// Any key, even one not handled above, starts the game and forces a full repaint.
	started = true;
	dirty = true;
	System.gc();
    }

    public final void update() {
	// Draws a value every frame only to advance the shared random sequence, so later draws depend
	// on how many frames have passed.
	ctx.rng.nextByte();
	super.tick++;
    }
}
