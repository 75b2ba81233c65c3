/*
 * Random source for the game: nextByte gives 0..255 and nextInRange gives an inclusive range, both
 * drawn from a java.util.Random.
 */
package unnamed;

import java.util.Random;

public final class Rng {
	private Random random;
	public int seed = 0, m, c;

	private void reseed() {
		seed += (int) System.currentTimeMillis();
		seed += Runtime.getRuntime().freeMemory();
		if (seed < 0) seed = -seed;
		seed %= 512;

		m = (((seed * 7) % 256) * 4) + 1;
		c = (((m * 9) % 256) * 2) + 1;
		seed = (((seed * m) + c) % 256);
	}

	public Rng() {
		seed += (int) System.currentTimeMillis();
		seed += Runtime.getRuntime().freeMemory();
		if (seed < 0) seed = -seed;

		random = new Random();

		reseed();
	}

	public final int nextInRange(int start, int end)
	{
		// Both ends are reachable, so nextInRange(0, 50) yields 0..50.
		return start + (Math.abs(random.nextInt()) % (end - start + 1));
	}
	
	public final int nextByte()
	{
		// Before abs the remainder lies in -255..255, so results fall in 0..255.
		return Math.abs(random.nextInt() % 256);
	}
}
