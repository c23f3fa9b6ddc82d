/*
 * Builds the canvas, makes it current and shows a splash screen as soon as the MIDlet is
 * constructed. It keeps the instance, canvas and display in static fields, so other code can exit
 * or read application properties without holding a reference.
 */
package dorrorex;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.MainCanvas;
import unnamed.SplashScreen;

public class MainMidlet extends MIDlet
{
	public static MainMidlet mainMidlet;
	public static MainCanvas mainCanvas;
	public static Display display;

	public void startApp()
	{
		MainCanvas.requestRepaint();
	}

	public void destroyApp(boolean unconditional)
	{
	}

	public void pauseApp()
	{
	}


	public MainMidlet ()
	{
		mainMidlet = this;
		mainCanvas = new MainCanvas();
		display = Display.getDisplay(mainMidlet);
		display.setCurrent(mainCanvas);
		MainCanvas.showScreen(new SplashScreen());
	}

	public static void exitMidlet()
	{
		// notifyDestroyed does not call destroyApp itself, so it is called here first.
		mainMidlet.destroyApp(false);
		mainMidlet.notifyDestroyed();
	}

	public static String readMidletCID()
	{
		return mainMidlet.getAppProperty("CID");
	}

	public static String readMidletVersion()
	{
		return mainMidlet.getAppProperty("MIDlet-Version");
	}
}
