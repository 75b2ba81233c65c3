package unnamed;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * images lines up with names only if loadImage is called in index order from 0, because each call
 * appends.
 */
public final class ImageCache {
	// имена картинок и сами изображения храняться в двух параллельных списках
	// значения Vector можно использовать только как Object,
	// для них в коде при изъятии/вставке производятся явные преобразования
	
	// список имён картинок
	private Vector names;
	
	// список уже загруженных изображений
	private Vector images;
	
	// в конструкторе кэша формируется список имён нужных картинок.
	// загрузка изображений не выполняется
	public ImageCache() {		
		names = new Vector();
		images = new Vector();
		
		addName("yships");
		addName("ready");	
		
		addName("aim0");
		addName("aim1");
		addName("aim2");
		
		addName("sinked");
		addName("feed");
		
		for (int i = 1; i < 5; i++) {
			addName("sh" + i + "h");
			addName("sh" + i + "v");
			addName("sd" + i + "h");
			addName("sd" + i + "v");
		}
		
		for (int i = 1; i < 5; i++) {
			addName("fish" + i);
		}
		
		addName("sea-b");
		addName("sea-g");
		
		addName("boom1");
		addName("boom2");
		addName("boom3");
		addName("miss1");
		addName("miss2");
		addName("miss3");
		
		addName("ship-l");
		addName("ship-r");
		addName("plane");
	}	
	
	// количество картинок
	public final int count() {
		return names.size();
	}
	
	// число кадров загрузки: по одной картинке за кадр
	public final int totalFrames() {
		return count();
	}
	
	// загрузить картинку с номером текущего кадра, пока не загружены все
	public final void loadFrame(int frame) {
		// Frames at or past count() do nothing.
		if (frame < count()) {
			loadImage(frame);
		}
	}
	
	// добавить имя картинки в список
	private void addName(String name) {
		names.addElement(name);
	}
	
	// загрузить картинку по индексу в списке	
	// если нет файла, в список добавляется null. без исключения.
	public final void loadImage(int index) {
		
		Image image = null;
		String name = (String)names.elementAt(index);
		
		try {
			image = Image.createImage("/" + name + ".png");
		} catch (IOException e) {}
				
		// null is appended as well, so later images keep their positions.
		images.addElement(image);
	}
	
	// выдать загруженную картинку по имени
	// если ключ не найден, возвращается null
	public final Image getImage(String name) {
		for (int i = 0; i < count(); i++) {
			// With duplicate names, the first match wins.
			if (name.equals(names.elementAt(i))) {
				// Images up to this index must already be loaded, or elementAt throws.
				return (Image)images.elementAt(i);
			}
		}
		
		return null;
	}
}
