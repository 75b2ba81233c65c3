/*
 * Shows games played, wins and losses centred on screen. The text is drawn in black at four
 * one-pixel offsets and then in white on top, which gives it an outline. Building the screen calls
 * the stats' saveGame, and any key passes code 1 to the game flow.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ResultScreen extends BaseScreen {
    public ResultScreen()
    {
    	super();
    	ctx.stats.saveGame();
    }

    public final void paint(Graphics g)
    {
    	if (dirty)
    	{
    		// this function will clear the screen
    		paintAll(g);
    		paintScore(g);
    		dirty = false;
    	}
    }

    private void paintScore(Graphics g)
	{
		int y, x;

		y = super.height / 2;
		x = super.width / 2;

		g.setColor(0x000000);
		drawStats(g, x - 1, y);
		drawStats(g, x + 1, y);
		drawStats(g, x, y - 1);
		drawStats(g, x, y + 1);

		g.setColor(0xFFFFFF);
		drawStats(g, x, y);
	}

    private void drawStats(Graphics g, int x, int y) {
    	int total;
    	// The played count is derived as wins + losses, so 3 wins and 2 losses show 5.
    	total = ctx.stats.wins + ctx.stats.losses;

    	g.drawString("Сыграно: " + total, x, y - 20, Graphics.HCENTER | Graphics.TOP);
    	g.drawString("Побед: " + ctx.stats.wins, x, y, Graphics.HCENTER | Graphics.TOP);
    	g.drawString("Поражений: " + ctx.stats.losses, x, y + 20, Graphics.HCENTER | Graphics.TOP);

	}

	public final void keyPressed(int keyCode)
    {
    	ctx.gameView.forward(1);
    }
}
