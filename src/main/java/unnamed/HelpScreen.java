/*
 * Shows scrolling help text. The first paint only draws a wait message; the second wraps the text
 * to the screen width in the current font, and after that paint redraws only when dirty is set. Up
 * and Down scroll by one line, and Fire goes to screen 1.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class HelpScreen extends BaseScreen {
	
	private int state = 0, scrollOffset = 0;	
	/**
	 * '#' forces a line break, so '##' leaves an empty line.
	 */
	private String helpText =	"Игра 'Морской бой'.##" +
										"  Цель игры - уничтожить " +
										"все корабли противника, " +
										"пока противник не уничтожил " +
										"Ваши.#" +
										"  Ваше поле синего цвета, " +
										"поле противника - зелёного. " +
										"У каждого игрока по 10 кораблей " +
										"разного размера.#" +
										"  Против Вас играет телефон, " +
										"ходы делаются по очереди. " +
										"Первый ход делаете Вы.#" +
										"  В случае промаха ход передаётся " +
										"телефону, в случае попадания Вы " +
										"можете выстрелить ещё раз.#" +
										"  Если после пятнадцати выстрелов " +
										"у Вас не подбили четырёх- палубный " +
										"корабль, Вы можете вызвать авиа-удар, " +
										"стреляя сразу в пять клеток.#" +
										"  Ещё игры - Шахматы, Шашки, LinesX, " +
										"Сапёр и другие смотрите на сайте:#" +
										" http://www.games.example#" +
										" http://wap.games.example";
	private String[] helpLines;

	// подготовка - разбивка текста по ширине экрана на строки
	private void wrapText(Graphics g) {
		Vector v = new Vector();
		Font f = g.getFont();
		String text = helpText;
		
		// Grows the line one character at a time until it would pass width - 4 pixels or reaches
		// '#'; breaks fall wherever the width runs out, not at spaces.
		while (text.length() > 0) {
			int l = 0;
			while (l < text.length()) {
				String head = text.substring(0, l+1);
				if (f.stringWidth(head) > width - 4)
					break;
				if (text.charAt(l) == '#')
					break;
				++l;
			}
			String part = text.substring(0, l);
			text = text.substring(l);
			// Drops the '#' that ended the line so it is not printed; a following '#' then yields
			// an empty line.
			if (text.length() > 0 && text.charAt(0) == '#')
				text = text.substring(1);
			v.addElement(part);
		}
		
		helpLines = new String[v.size()];
		v.copyInto(helpLines);
	}
	
	/**
	 * Прорисовка
	 */
	public final void paint(Graphics g) {
		// обработка переходов между состояниями (ожидание, разбивка текста)
		if (state == 0) {
			// State 0 shows the wait message and returns, so the slower wrapping runs on the next
			// paint.
			fillBackground(g);
			g.setColor(0xffffff);
			g.drawString("Подождите...", width / 2, 20, Graphics.HCENTER | Graphics.TOP);
			state = 1;
			return;
		} else if (state == 1) {
			wrapText(g);
			state = 2;
		}
		
		// не перерисовывать без необходимости
		if (!dirty) {
			return;
		} else {
			dirty = false;
		}
		
		// заливка фона
		Font f = g.getFont();
		fillBackground(g);
		g.setColor(0xffffff);
		
		// отрисовка строк текста, начиная с текущей
		int y = 2;
		// Draws from scrollOffset until the screen is full, padding past the last line with empty
		// strings; each row takes the font height plus 2 px.
		int i = scrollOffset;
		do {
			String line = "";
			if (i < helpLines.length) {
				line = helpLines[i];
			}
			g.drawString(line, 2, y, Graphics.LEFT | Graphics.TOP);				
			y += f.getHeight() + 2;
			++i;
		} while (y < height);
	}
	
	public final void keyPressed(int keyValue) {
		
		// клавиши вверх и вниз прокручивают текст
		switch (keyValue) {
			case Canvas.UP:
				if (scrollOffset > 0)
					scrollOffset--;
				break;
			case Canvas.DOWN:
				// helpLines stays null until the second paint; scrolling stops with the last line
				// at the top.
				if (helpLines != null && scrollOffset < helpLines.length - 1)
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
