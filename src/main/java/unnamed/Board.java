/*
 * Loads the sea, ship, shot, aim and plane pictures from the context's image cache once, derives a
 * 10x10 cell size and centring offsets from the screen size, and draws one Board2's state onto the
 * shared context graphics. Screens call it layer by layer: drawGrid paints the background and grid
 * lines, drawShips and drawShots read the board's ships and grid codes on top, and drawAim,
 * drawBooms, drawMiss and drawBoom pick one of three animation frames from a tick. On a monochrome
 * display every method draws plain rectangles, lines and arcs instead of pictures.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// в этом классе хранятся изображения и размеры поля
// в нём же реализованы функции для вывода отдельных элементов поля

public final class Board extends ContextHolder {
	
	/**
	 * Pixel size of one cell; offsetX and offsetY centre the ten-cell board on screen.
	 */
	public int cellWidth, cellHeight;
	public int offsetX, offsetY;
	
	private Image seaImage, enemySeaImage;
	private Image missImage, boomImage;
	private Image planeImage;
	
	/**
	 * Indexed by ship size minus one, then 0 for the "h" picture and 1 for the "v" picture;
	 * drawShips picks index 1 when the ship's horizontal flag is set.
	 */
	public Image[][] shipImages, damagedShipImages;
	public Image[] boomImages, missImages, aimImages;
	
	// размеры поля высчитываются при создании объекта в конструкторе
	public Board() {
		// The cache returns null for a picture whose file was missing, so any of these fields may
		// hold null.
		seaImage = super.ctx.images.getImage("sea-b");
		enemySeaImage = super.ctx.images.getImage("sea-g");
		missImage = super.ctx.images.getImage("miss2");
		planeImage = super.ctx.images.getImage("plane");
		
		shipImages = new Image[4][2];
		damagedShipImages = new Image[4][2];
		boomImages = new Image[3];
		missImages = new Image[3];
		aimImages = new Image[3];
		
		// Subtracting 1 leaves room for the closing grid line: a width of 176 gives 175 / 10 = 17
		// px cells, a 170 px board and offsetX = (176 - 170) / 2 = 3.
		cellWidth = (super.ctx.width - 1) / 10;
		cellHeight = (super.ctx.height - 1) / 10;
		offsetX = (super.ctx.width - cellWidth * 10) / 2;
		offsetY = (super.ctx.height - cellHeight * 10) / 2;
		
		// Sizes 1 to 4 fill slots 0 to 3.
		for (int i = 1; i < 5; i++) {
			shipImages[i - 1][0] = super.ctx.images.getImage("sh" + i + "h");
			shipImages[i - 1][1] = super.ctx.images.getImage("sh" + i + "v");
			damagedShipImages[i - 1][0] = super.ctx.images.getImage("sd" + i + "h");
			damagedShipImages[i - 1][1] = super.ctx.images.getImage("sd" + i + "v");
		}
		
		for (int i = 1; i < 4; i++) {
			boomImages[i - 1] = super.ctx.images.getImage("boom" + i);
			missImages[i - 1] = super.ctx.images.getImage("miss" + i);
		}
		
		for (int i = 0; i < 3; i++) {
			aimImages[i] = super.ctx.images.getImage("aim" + i);
		}
		
		// The static hit marker used by drawShots is the last explosion frame.
		boomImage = boomImages[2];	
	}
	
	// нарисовать фон
 	private void drawBackground(Image grid) {
 		// Without colour the screen is simply cleared to white.
 		if (!super.ctx.colorDisplay) {
 			// квадрат цвета 00ffffff
 			super.ctx.graphics.setColor(0x00ffffff);
 			super.ctx.graphics.fillRect(0, 0, super.ctx.width, super.ctx.height);
 		} else {
 			// фон заполняются заданной картинкой.
 			int stepX = grid.getWidth();
 			int stepY = grid.getHeight();
 			
 			for (int y = 0; y < super.ctx.height; y += stepY) {
 				for (int x = 0; x < super.ctx.width; x += stepX) {
 					super.ctx.graphics.drawImage(grid, x, y, Graphics.LEFT | Graphics.TOP);
 				}
 			}
 		}
 	}
 	
	private void drawCentered(Image image, int posX, int posY) {
		// Cell origin plus half a cell minus half the picture: with 17 px cells and a 9 px picture
		// in column 2 this gives offsetX + 34 + 8 - 4 = offsetX + 38.
		int x = offsetX + (posX * cellWidth) + cellWidth / 2 - image.getWidth() / 2;
		int y = offsetY + (posY * cellHeight) + cellHeight / 2 - image.getHeight() / 2;				
		
		super.ctx.graphics.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
	}
 	
	// рисовать цель (прицел)
	public final void drawAim(int x, int y, int tick) {
		// The tick cycles the three aim frames, e.g. tick 7 shows frame 1.
		drawCentered(aimImages[tick % 3], x, y);
	}	
	
	// рисовать фон поля и сетку для указанного игрока
	public final void drawGrid(Board2 player) {
		if (player.enemy) {
			drawBackground(enemySeaImage);
		} else {
			drawBackground(seaImage);
		}
					
		int right = offsetX + 10 * cellWidth;
		int bottom = offsetY + 10 * cellHeight;
		
		// сетка отрисовывается на картинках синим, а на канве - чёрным
		// выбор цвета в соответствии с контекстом
		super.ctx.graphics.setColor(0x336699);
		if (player.enemy) {
			super.ctx.graphics.setColor(0x669966);
		}
		
		super.ctx.graphics.setStrokeStyle(Graphics.DOTTED);
		
		if (!super.ctx.colorDisplay) {
			super.ctx.graphics.setColor(0x000000);
		}
		
		// Eleven lines per axis bound the ten cells.
		for (int i = 0; i < 11; ++i) {
			int x = offsetX + i * cellWidth;
			super.ctx.graphics.drawLine(x, offsetY, x, bottom);
			int y = offsetY + i * cellHeight;
			super.ctx.graphics.drawLine(offsetX, y, right, y);
		}
		
		super.ctx.graphics.setStrokeStyle(Graphics.SOLID);
	}
	
	// отрисовывать промахи (код 2) и взрывы на месте попаданий (код 3)
	public final void drawShots(Board2 player) 	{
		player.refreshGrid();
		
		for (int i = 0; i < 10; ++i) {
			for (int j = 0; j < 10; ++j) {
				// The grid is indexed [column][row]: i feeds x and j feeds y.
				int code = player.grid[i][j];
				int x = offsetX + (i * cellWidth) + (cellWidth / 2) - missImage.getWidth() / 2;
				int y = offsetY + (j * cellHeight) + (cellHeight / 2) - missImage.getHeight() / 2;
				
				switch (code) {
					case 2:
						// Code 2 uses the centred miss picture in colour; in monochrome drawMiss
						// with tick 0 draws a small 3x3 square.
						if (super.ctx.colorDisplay) {
							// промах из картинки
							super.ctx.graphics.drawImage(missImage, x, y, Graphics.LEFT | Graphics.TOP);
						} else {
							// без картинок промах рисуется непосредственно
							drawMiss(i, j, 0);
						}
						
						break;
						
					case 3:
						drawCentered(boomImage, i, j);
						break;
				}
			}
		}
	}
		
	public final void drawBooms(Board2 board, int tick) {
		for (int i = 0; i < 10; ++i) {
			for (int j = 0; j < 10; ++j) {
				int code = board.grid[i][j];
				if (code == 3) {
					// Adding i + j to the tick staggers frames between cells, e.g. tick 4 at (1,
					// 2) gives frame 7 % 3 = 1.
					drawBoom(i, j, (tick + i + j) % 3);
				}
			}
		}
	}
	
	// отрисовка кораблей
	public final void drawShips(Board2 player, boolean enemy) {
		// In colour each of the ten ships is one picture; enemy ships appear only once hit, and a
		// hit ship uses its damaged picture.
		if (super.ctx.colorDisplay) {
			for (int i = 0; i < 10; ++i) {
				Ship ship = player.ships[i];
				
				int hor = (ship.horizontal) ? 1 : 0;
				Image b = shipImages[ship.size - 1][hor];

				// картинка повреждённого корабля выбирается, если корабль поражён
				if (ship.hit) {
					b = damagedShipImages[ship.size - 1][hor];
				}

				// если подбит или не является вражеским кораблём
				if (ship.hit || !enemy) {
					// A null picture is skipped rather than drawn.
					if (b != null) {
						int x, y;
						// The picture is centred on the ship's span; with the horizontal flag set
						// the span runs along y. Size 3 at (2, 4), 17 px cells and a 15x49 picture
						// give x = 34 + 8 - 7 = 35, y = 68 + 25 - 24 = 69.
						if (ship.horizontal) {
							x = ship.x * cellWidth + cellWidth / 2 - b.getWidth() / 2;
							y = ship.y * cellHeight + (ship.size * cellHeight) / 2 - b.getHeight() / 2;	
						} else {
							x = ship.x * cellWidth + (ship.size * cellWidth) / 2 - b.getWidth() / 2;
							y = ship.y * cellHeight + cellHeight / 2 - b.getHeight() / 2;
						}
						
						super.ctx.graphics.drawImage(b, offsetX + x, offsetY + y, Graphics.LEFT | Graphics.TOP);
					}				
				}
			}
		} else {

			// Monochrome draws from grid codes: code 1 filled only on one's own board, code 3
			// filled on both, code 4 outlined and crossed; fills are inset 1 px so grid lines stay
			// visible.
			player.refreshGrid();
			super.ctx.graphics.setColor(0x000000);

			for (int i = 0; i < 10; ++i) {
				for (int j = 0; j < 10; ++j) {
					int code = player.grid[i][j];
					int x = offsetX + i * cellWidth;
					int y = offsetY + j * cellHeight;
					
					if (!enemy) {
						if (code == 1) {
							super.ctx.graphics.fillRect(x + 1, y + 1, cellWidth - 1, cellHeight - 1);
						}
					}
					
					if (code == 3) {
						super.ctx.graphics.fillRect(x + 1, y + 1, cellWidth - 1, cellHeight - 1);
					}
					
					if (code == 4) {
						super.ctx.graphics.drawRect(x, y, cellWidth, cellHeight);
						super.ctx.graphics.drawLine(x, y, x + cellWidth, y + cellHeight);
						super.ctx.graphics.drawLine(x + cellWidth, y, x, y + cellHeight);
					}
				}
			}
		}
	}
	
	// отрисовать промах в указанной клетке
	public final void drawMiss(int posX, int posY, int tick) {
		// Centre of the cell; colour shows frame tick % 3, monochrome a 3x3 square around the
		// centre.
		int x = offsetX + (posX * cellWidth) + (cellWidth / 2);
		int y = offsetY + (posY * cellHeight) + (cellHeight / 2);
		
		if (super.ctx.colorDisplay) {
			Image image = missImages[tick % 3];
			x -= image.getWidth() / 2;
			y -= image.getHeight() / 2;
			
			super.ctx.graphics.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
		} else {
			super.ctx.graphics.setColor(0x000000);
			super.ctx.graphics.drawRect(x - 1, y - 1, 3, 3);
		}
	}
	
	// отрисовать взрыв в указанной клетке	
	public final void drawBoom(int posX, int posY, int tick) {
		int x = offsetX + (posX * cellWidth) + (cellWidth / 2);
		int y = offsetY + (posY * cellHeight) + (cellHeight / 2);
		
		if (super.ctx.colorDisplay) {
			Image image = boomImages[tick % 3];
			x -= image.getWidth() / 2;
			y -= image.getHeight() / 2;
			
			super.ctx.graphics.drawImage(image, x, y, Graphics.LEFT | Graphics.TOP);
		} else {
			// A white 12 px disc clears the cell centre, then a black disc of radius 2, 4 or 6 for
			// tick % 3 = 0, 1, 2 pulses inside it.
			super.ctx.graphics.setColor(0xffffff);
			super.ctx.graphics.fillArc(x - 6, y - 6, 12, 12, 45, 360);
			
			int r = (tick % 3) * 2 + 2;
			super.ctx.graphics.setColor(0x000000);
			super.ctx.graphics.fillArc( x - r, y - r, r * 2, r * 2, 45, 360);  
		}
	}
	
	public final void drawPlane(int pos, int y) {
		// pos is a percentage of width + 40 px, moving right to left: on a 176 px screen pos 0
		// gives 177 (off screen), pos 50 gives 177 - 108 = 69, pos 100 gives 177 - 216 = -39. y is
		// a row index, and the plane is centred vertically in that row.
		int screenPos = super.ctx.width + 1 - (pos * (super.ctx.width + 40) / 100);
		int screenY = (y * cellHeight) + cellHeight / 2 - planeImage.getHeight() / 2;
		super.ctx.graphics.drawImage(planeImage, offsetX + screenPos, offsetY + screenY, Graphics.LEFT | Graphics.TOP);
	}
}
