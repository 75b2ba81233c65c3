/*
 * Keeps wins, losses and a mode value, written to and read from a stream as four ints: a format
 * tag of 10 followed by the three fields.
 */
package unnamed;

public final class GameStats extends RecordStorage {
	public int wins, losses, mode;

	public GameStats()
	{
		super();
		resetDefaults();
	}

	private void resetDefaults()
	{
		wins = 0;
		losses = 0;
		mode = 1;
	}

	public final void readState(java.io.DataInputStream reader)
	{
		int version;

		try
		{
			version = reader.readInt();

			// Any other tag resets the defaults (0, 0, mode 1). A read error partway through keeps
			// whatever fields were already read.
			if (version == 10)
			{
				wins = reader.readInt();
				losses = reader.readInt();
				mode = reader.readInt();
			}
			else
			{
				resetDefaults();
			}
		}
		catch (java.io.IOException ioe)
		{
			// read failed; keep current values
		}
	}

	public final void writeState(java.io.DataOutputStream writer)
	{
		try
		{
			writer.writeInt(10);

			writer.writeInt(wins);
			writer.writeInt(losses);
			writer.writeInt(mode);
		}
		catch (java.io.IOException ioe)
		{
		}
	}
}
