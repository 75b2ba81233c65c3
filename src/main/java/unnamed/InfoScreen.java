/*
 * Gathers memory figures, screen size and system properties once in the constructor into a list of
 * lines, then shows them like the help screen: paint redraws only when dirty is set, Up and Down
 * scroll one line, and Fire goes to screen 1.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class InfoScreen extends BaseScreen {
	
	private int scrollOffset = 0;
	private String[] infoLines;
		
	public InfoScreen() {
		collectInfo();
	}
	
	/**
	 * Сбор данных о состоянии системы
	 */
	private void collectInfo() {
		// информация о состоянии памяти
		Runtime rt = Runtime.getRuntime();
		long memFree, memTotal;
		Vector v = new Vector();
		
		// Requests a garbage collection first so the free-memory figure is not lowered by dead
		// objects.
		rt.gc();
		memTotal = rt.totalMemory();
		v.addElement("MemTotal: " + memTotal);
		
		memFree = rt.freeMemory();
		v.addElement("MemFree: " + memFree);		
		v.addElement("Screen: " + width + "x" + height);
		
		// getProperty returns null for an absent property, which the concatenation prints as
		// "null".
		String info = System.getProperty("microedition.configuration");
		v.addElement("Sys.config: " + info);
		
		info = System.getProperty("microedition.profiles");
		v.addElement("Sys.profiles: " + info);
		
		info = System.getProperty("microedition.platform");
		v.addElement("Sys.platform: " + info);
		
		info = System.getProperty("microedition.locale");
		v.addElement("Sys.locale: " + info);		
		
		info = System.getProperty("microedition.encoding");
		v.addElement("Sys.encoding: " + info);
		
		infoLines = new String[v.size()];
		v.copyInto(infoLines);		
	}
	
	/**
	 * Прорисовка
	 */
	public final void paint(Graphics g) {
		if (!dirty) {
			return;
		} else {
			dirty = false;
		}
		
		// заливка фона
		Font f = g.getFont();
		fillBackground(g);
		g.setColor(0xffffff);
		
		// отрисовка строк, начиная с текущей
		int y = 2;
		int i = scrollOffset;
		// The do-while draws at least one row and fills rows past the end with empty strings.
		do {
			String line = "";
			if (i < infoLines.length) {
				line = infoLines[i];
			}
			g.drawString(line, 2, y, Graphics.LEFT | Graphics.TOP);				
			y += f.getHeight() + 2;
			++i;
		} while (y < height);
	}
	
	public final void keyPressed(int keyValue) {
		
		// клавиши вверх и вниз прокручивают список
		switch (keyValue) {
			case Canvas.UP:
				if (scrollOffset > 0)
					scrollOffset--;
				break;
			case Canvas.DOWN:
				// Scrolling stops with the last line at the top.
				if (scrollOffset < infoLines.length - 1)
					scrollOffset++;
				break;						
							
			case Canvas.FIRE:
				ctx.gameView.forward(1);
				break;
		}
		
		// перерисовка
		dirty = true;
		
		System.gc(); 
	}
	
}
