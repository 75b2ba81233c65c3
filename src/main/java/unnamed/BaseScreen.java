/*
 * Base for the menus and game screens. It copies the screen size from the shared GameContext,
 * counts frames in tick and keeps a dirty flag that subclasses check to decide when to redraw.
 * paintAll fills the blue background and centres the context's background image over it.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class BaseScreen {
    public int width, height, tick;
    public GameContext ctx;
    public boolean dirty;

    public BaseScreen() {
	tick = 0;
	ctx = GameContext.getInstance();
	width = ctx.width;
	height = ctx.height;
	dirty = true;
    }

    /**
     * Requests a full repaint and restarts the frame count.
     */
    public void reset() {
	dirty = true;
	tick = 0;
    }

    public void keyPressed(int keyCode) {
    }

    public void paint(Graphics g) {
	g.setColor(0x00FF00); // clear with green
	g.fillRect(0, 0, width, height);

	g.setColor(0x000000); // print text black
	g.drawString("Gfx Mode", width / 2, height / 2,
		Graphics.HCENTER | Graphics.TOP);
    }

    public void update() {
	tick++;
    }

    public final void fillBackground(Graphics g) {
	g.setColor(0x1379C5); // blue
	g.fillRect(0, 0, width, height);
    }

    public final void paintBackgroundImage(Graphics g) {
	int x, y;

	// clear with base bg
	fillBackground(g);

	// center the background image, if one is loaded
	if (ctx.backgroundImage != null) {
	    // When the image is larger than the screen the offsets go negative, so it stays centred
	    // and is clipped equally on both sides.
	    x = (width - ctx.backgroundImage.getWidth()) / 2;
	    y = (height - ctx.backgroundImage.getHeight()) / 2;
	    g.drawImage(ctx.backgroundImage, x, y,
		    Graphics.TOP | Graphics.LEFT);
	}
    }

    public final void paintAll(Graphics g) {
	paintBackgroundImage(g);
    }
}
