/*
 * Holds a field that points at the single shared GameContext instance.
 */
package unnamed;

public class ContextHolder {
	public GameContext ctx = GameContext.getInstance();
}
