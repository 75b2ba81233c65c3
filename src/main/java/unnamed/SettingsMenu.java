/*
 * Settings list of three items drawn like the main menu: back, an air-strike toggle and a system
 * entry. The toggle flips the context's airStrikeOn flag, stores it as stats mode 1 or 0 and saves
 * the stats at once. The other two items pass a code to the game flow.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class SettingsMenu extends BaseScreen {
    private int selected = 0;

    private String[] items ={
    	"назад",
    	"воздух:",
    	"система"
    };

    public SettingsMenu()
    {
    	super();
    }

    /**
     * Unlike the base reset, tick is left as it is; only a repaint is requested.
     */
    public final void reset()
    {
    	super.dirty = true;
    }

    public final void paint(Graphics g)
    {
    	int y, h, fh, i;
    	Font f;

    	if (dirty == false)
    	{
    		return;
    	}

    	dirty = false;

    	// The toggle label is rebuilt from airStrikeOn on every repaint, so it shows the flag's
    	// value even when the flag was changed elsewhere.
    	items[1] = "авиа-удар: нет";

    	if (ctx.airStrikeOn)
    	{
    		items[1] = "авиа-удар: да";
    	}

    	f = g.getFont();
    	
    	fh = f.getHeight() + 4;
    	h = items.length * fh;

    	// Same layout rule as the main menu: the list is centred if it fits, otherwise the
    	// selected item is placed at mid-screen.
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
    		g.setColor(0xCCFFFF);

    		if (selected == i)
    		{
    			g.setColor(0x006699);
    		}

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
						// back
						ctx.gameView.forward(1);
						dirty = true;
						System.gc();
						// Each fire branch sets dirty and returns on its own, skipping the shared
						// tail below.
						return;

					case 1:
						// air strike
						ctx.airStrikeOn = !ctx.airStrikeOn;
						// mode mirrors the flag as 1 for on and 0 for off, which matches the
						// default mode of 1 with airStrikeOn starting true.
						ctx.stats.mode = ctx.airStrikeOn ? 1 : 0;
						ctx.stats.saveGame();

						dirty = true;
						System.gc();
						return;

					case 2:
						// system
						ctx.gameView.forward(11);
						dirty = true;
						System.gc();
						return;
				}
		}

		dirty = true;
		System.gc();
	}
}
