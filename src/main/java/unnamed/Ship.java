/*
 * Holds one ship's grid position, length, orientation and hit flag.
 */
package unnamed;

public final class Ship {	
	public int x, y;
	public int size;
	public boolean horizontal;
	public boolean hit = false;
	
	public Ship(int size) {
		this.size = size;
	}
}
