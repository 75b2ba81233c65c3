/*
 * Redraws the player's board every 10 ticks and the centred logo over it every 20 ticks; any key
 * moves to screen 4.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen2 extends BaseScreen {
	private Image logo;
	
	public SplashScreen2() {
		logo = ctx.images.getImage("yships");
	}	
	
	public final void paint(Graphics g) {
		int step = 10;
		if (tick % step == 0) {
			ctx.renderer.drawGrid(ctx.playerBoard);
			ctx.renderer.drawShips(ctx.playerBoard, false);

			if (tick % (step * 2) == 0) {
				drawLogo(g);
			}
		}
	}

	private void drawLogo(Graphics g) {
		// Skipped when the cache has no "yships" picture.
		if (logo != null) {
			int lx = (width - logo.getWidth()) / 2; 
			int ly = (height - logo.getHeight()) / 2;
			g.drawImage(logo, lx, ly, Graphics.LEFT | Graphics.TOP);
		}		
	}

	public final void keyPressed(int keyValue) {
		// переключение экрана
		ctx.gameView.forward(4);
		
		// перерисовываемся
		dirty = true;
		
		System.gc(); 
	}
}
