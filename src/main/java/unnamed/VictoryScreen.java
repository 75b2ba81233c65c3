package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Экран, отображаемый после победы на поле боя
 */
public final class VictoryScreen extends BaseScreen {
	
	// изображения
	private Image victoryImage;
	private Image leftShipImage;
	private Image rightShipImage;
	
	// позиции разных объектов
	private int leftShipX;
	private int rightShipX;
	private int minX;
	private int maxX;
	private int waterLineY;
	
	// ... и конструктор
	public VictoryScreen() {
		// пытаемся загрузить надпись
		try {
			victoryImage = Image.createImage("/victory.png");
		} catch (IOException e) {}
		
		// загружаем изображения кораблей
		leftShipImage = ctx.images.getImage("ship-l");
		rightShipImage = ctx.images.getImage("ship-r");
		
		// координаты движения кораблей
		minX = -leftShipImage.getWidth();
		// The right ship starts 15 pixels past the right edge.
		maxX = ctx.width + 15;
		leftShipX = minX;
		rightShipX = maxX;
		
		// The water line sits at two thirds of the height, for example 208 / 3 * 2 = 138.
		waterLineY = (ctx.height / 3) * 2;
	}		
	
	// рисует всё содержимое экрана
	public final void paint(Graphics g) {
		// рисует экран и надпись. обновляет координаты объектов
		if (dirty) {			
			// Order matters: the sea is drawn first, then the ships, then the banner on top.
			drawSea();
			drawShips();
			drawBanner(g);
			
			dirty = false;
		}
		
		// Each paint moves the ships one pixel. Each one wraps back to its start after leaving the
		// screen.
		leftShipX++;
		if (leftShipX > maxX) {
			leftShipX = minX;
		}
		rightShipX--;
		if (rightShipX < minX) {
			rightShipX = maxX;
		}
		
		// постоянно перерисовываемся, чтобы плавно двигать корабли
		dirty = true;
	}
	
	// рисует кораблики
	private void drawShips() {
		// The left ship sits 10 pixels above the water line and the right ship just below it, so
		// they pass on separate lanes.
		ctx.graphics.drawImage(leftShipImage, leftShipX, waterLineY - 10, Graphics.LEFT | Graphics.TOP);
		ctx.graphics.drawImage(rightShipImage, rightShipX, waterLineY + 1, Graphics.LEFT | Graphics.TOP);
	}

	// рисует фон выше и ниже линии воды
	private void drawSea() {
		// определение линии воды
		ctx.graphics.setColor(0x2fc7fb);
		ctx.graphics.fillRect(0, 0, ctx.width, waterLineY);
		
		ctx.graphics.setColor(0x1379c5);
		ctx.graphics.fillRect(0, waterLineY, ctx.width, ctx.height);
	}
	
	// рисует надпись, если она есть, по центру сверху
	private void drawBanner(Graphics g) {
		if (victoryImage != null) {			
			int x = (width - victoryImage.getWidth()) / 2;
			g.drawImage(victoryImage, x, 2, Graphics.LEFT | Graphics.TOP);
		}
	}
	
	// любое нажатие на кнопку переключает экран
	public final void keyPressed(int keyValue) {
		ctx.gameView.forward(8);
	}
}
