/*
 * Animated splash. A water gradient and two logo images are rendered once into an off-screen
 * buffer. Each frame then copies the buffer and draws four fish images, two swimming left to right
 * and two right to left. A fish that leaves the screen moves back beyond the opposite edge by up
 * to 50 extra pixels and gets a new random height. Any key passes code 8 to the game flow.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends BaseScreen {
	
	//images
	private Image sinkedImage, feedImage;
	private Image [] fishImages;
	
	//positions
	private int startX, endX;
	private int [] fishX, fishY;
	
	//buffer
	private Image buffer;

    public SplashScreen() {
		super();
		sinkedImage = ctx.images.getImage("sinked");
		feedImage = ctx.images.getImage("feed");
		
		fishImages = new Image [4];
		startX = -20;
        // Fish wrap when x passes endX, 5 pixels beyond the right edge, or drops below startX at
        // -20.
        endX = ctx.width + 5;
        fishX = new int [4];
        fishY = new int [4];
		buffer = null;

        // Fish heights are drawn from the middle half of the screen, so a height of 128 gives
        // 32..96.
        int minY = ctx.height/4;
        for (int i = 1; i < 5; i++)
        	fishImages[i-1] = ctx.images.getImage("fish" + i);
        // Starting x values are staggered off-screen so the fish enter at different times.
        fishX[0] = -40;
        fishX[1] = -15;
        
        fishX[2] = ctx.width+ 40;
        fishX[3] = ctx.width + 11;
        for (int i = 0; i < 4; i++)
        	fishY[i] = ctx.rng.nextInRange(ctx.height/2 - minY, ctx.height/2 + minY);
	}

    public final void paint(Graphics g) {
    	int minY = ctx.height / 4;
    	
    	if (buffer == null)
    	{
    		// The buffer is built on the first paint and kept, so the gradient loop runs only
    		// once.
    		buffer = Image.createImage(ctx.width, ctx.height);
    		
    		Graphics g2 = buffer.getGraphics();
    		drawWater (g2);
    		drawLogos (g2);
    	}
    	
    	if (dirty)
    	{
    		g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    		drawFish();
    		
    		dirty = false;
    	}

        // Positions advance one pixel per paint call, and dirty is set again at the end, so every
        // later paint redraws.
        fishX[0] ++;
        if(fishX[0] > endX) 
        {
        	fishX[0] = startX - ctx.rng.nextInRange(0, 50);
    		fishY[0] = ctx.rng.nextInRange(ctx.height/2 - minY, ctx.height/2 + minY);
        }
        
        fishX[1] ++;
        if(fishX[1] > endX) 
        {
        	fishX[1] = startX - ctx.rng.nextInRange(0, 50);
    		fishY[1] = ctx.rng.nextInRange(ctx.height/2 - minY, ctx.height/2 + minY);
        }
        
        fishX[2]--;
        if(fishX[2] < startX) 
        {
        	fishX[2] = endX + ctx.rng.nextInRange(0, 50);
    		fishY[2] = ctx.rng.nextInRange(ctx.height/2 - minY, ctx.height/2 + minY);
        }

        fishX[3]--;
        if(fishX[3] < startX) 
        {
        	fishX[3] = endX + ctx.rng.nextInRange(0, 50);
    		fishY[3] = ctx.rng.nextInRange(ctx.height/2 - minY, ctx.height/2 + minY);
        }
        
        dirty = true;
    }

	private void drawFish()
	{
		for (int i = 0; i < 4; i++)
		{
			ctx.graphics.drawImage(fishImages[i], fishX[i], fishY[i], Graphics.TOP | Graphics.LEFT);
		}
    	}

	private void drawWater(Graphics g)
	{
		int waterLevel, fillR, fillG, fillB;
		
		// gradient covers the upper two thirds of the screen
		waterLevel = (ctx.height / 3) * 2;

		g.setColor(0x0094AA);
		g.fillRect(0, 0, super.width, super.height);

		// Each row blends from white at the top toward 0x0094AA at waterLevel. With height 128,
		// waterLevel is 84 and row 42 gets (128, 202, 213). Rows below waterLevel keep the flat
		// fill.
		for (int y = 0 ; y < waterLevel ; y++)
		{
			fillR = 0xFF - (y * 0xFF) / waterLevel;
			fillG = 0xFF - (y * (0xFF - 0x94)) / waterLevel;
			fillB = 0xFF - (y * (0xFF - 0xAA)) / waterLevel;

			g.setColor(fillR, fillG, fillB);
			g.drawLine(0, y, super.width, y);
		}
	}

	private void drawLogos(Graphics g)
	{
        int x, y;
        
        // feedImage is drawn only when sinkedImage is loaded, one twelfth of the screen height
        // down from the top.
        if (sinkedImage != null) 
        {
			x = (super.width - sinkedImage.getWidth()) / 2;
            // The bottom logo sits flush with the screen's lower edge.
            y = super.height - sinkedImage.getHeight();
            g.drawImage(sinkedImage, x, y, Graphics.TOP | Graphics.LEFT);

			x = (super.width - feedImage.getWidth()) / 2;
			g.drawImage(feedImage, x, ctx.height / 12, Graphics.TOP | Graphics.LEFT);
		}
        
	}
    
    public final void keyPressed(int keyCode) {
	ctx.gameView.forward(8);
    }

}
