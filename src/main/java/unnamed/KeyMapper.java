package unnamed;

/**
 * Phone keypad rules for text entry: '#' is backspace, and each digit key offers its letters
 * followed by the digit itself.
 */
public final class KeyMapper
{
	// Letters of the keys '0' to '9'; '0' gives a space.
	private static final String[] keyLetters = { " ", "", "abc", "def", "ghi", "jkl", "mno", "pqrs", "tuv", "wxyz" };

	public static boolean isBackspace(int key)
	{
		return key == '#';
	}

	/**
	 * Input mode 0 is the number mode, which offers the digit alone. Null for any key that is not a
	 * digit.
	 */
	public static String getCandidates(int key, int inputMode)
	{
		if (key < '0' || key > '9')
		{
			return null;
		}
		String digit = String.valueOf((char) key);
		if (inputMode == 0)
		{
			return digit;
		}
		// Key '2' offers "abc2", so the digit is the last tap before the cycle wraps. Key '1' has
		// no letters and offers "1" alone.
		return keyLetters[key - '0'] + digit;
	}
}
