/*
 * Checks that key code -7 ends the MIDlet, so the emulator's current MIDlet is no longer the
 * started one.
 */
package unnamed;

import org.junit.Test;
import org.microemu.MIDletBridge;

import dorrorex.MainMidlet;

public class ExitTest
{
	@Test
	public void exitEndsTheMidlet() throws Exception
	{
		Phone.start();
		Phone.press(-7);
		Phone.waitFor(() -> MIDletBridge.getCurrentMIDlet() != MainMidlet.mainMidlet);
	}
}
