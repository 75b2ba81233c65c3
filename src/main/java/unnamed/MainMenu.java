/*
 * Main menu drawn as a vertical list of five boxed items over the background. Up and down move the
 * selection within the list, and fire passes the selected item's code to the game flow.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class MainMenu extends BaseScreen {
    private int selected = 0;

    private String[] items ={
    	"новая игра",
    	"статистика",
    	"правила",
    	"настройки",
    	"выход" 
    };

    public MainMenu() {
		super();
	}

	public final void paint(Graphics g) {
    	int y, h, fh, i;
    	Font f;

    	// Repaints only after a change; keyPressed sets dirty after every key.
    	if (dirty == false)
    	{
    		return;
    	}

    	dirty = false;

    	f = g.getFont();
    	
    	fh = f.getHeight() + 4;
    	h = items.length * fh;

    	// If the list fits, it is centred vertically; otherwise the selected item is placed at
    	// mid-screen. For example, fh 26 makes h 130 on a 128-pixel screen, and selected 3 starts
    	// the list at y = 64 - 78 = -14, which puts item 3 at 64.
    	if (h < super.height)
		{
			y = (super.height - h) / 2;
		}
		else
		{
			y = (super.height / 2) - (selected * fh);
		}

    	paintAll(g);

    	for (i = 0; i < items.length; i++)
		{
    		// The selected item gets a dark fill, blue border and white text; the others get a
    		// light fill, black border and black text.
    		g.setColor(0xCCFFFF);

    		if (selected == i)
    		{
    			g.setColor(0x006699);
    		}

			// Boxes are fh-2 tall, so a 2-pixel gap separates consecutive items.
			g.fillRect(10, y, super.width - 20, fh - 2);

    		g.setColor(0x000000);

    		if (selected == i)
    		{
    			g.setColor(0x0000FF);
    		}
    		
    		g.drawRect(10, y, super.width - 20, fh - 2);

			g.setColor(0x000000);

			if (selected == i)
			{
				g.setColor(0xFFFFFF);
			}

			g.drawString(items[i], super.width / 2, y + 1, Graphics.HCENTER | Graphics.TOP);

			y += fh;
		}
    }

	public final void keyPressed(int keyCode)
	{
		switch (keyCode)
		{
			case Canvas.DOWN:
				if (selected < (items.length - 1))
				{
					selected++;
				}
				break;

			case Canvas.UP:
				if (selected > 0)
				{
					selected--;
				}
				break;

			case Canvas.FIRE:
				switch (selected)
				{
					case 0:
						// start game
						ctx.gameView.forward(3);
						break;

					case 1:
						// stats
						ctx.gameView.forward(8);
						break;

					case 2:
						// rules
						ctx.gameView.forward(2);
						break;

					case 3:
						// settings
						ctx.gameView.forward(14);
						break;

					case 4:
						// exit
						ctx.gameView.forward(0);
						break;
				}
		}

		dirty = true;
		System.gc();
	}
}
