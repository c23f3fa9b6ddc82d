/*
 * A popup list screen 105 pixels tall, centred and two pixels narrower than the screen. It starts
 * just below the bottom edge, rises on each paint until its bottom meets the screen's bottom, and
 * is then outlined.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class Alert extends ListScreen
{
	public Alert(String text)
	{
		super(text);
		panelWidth = MainCanvas.getScreenWidth() - 2;
		panelHeight = 105;
		panelX = (MainCanvas.getScreenWidth() >> 1) - (panelWidth >> 1);
		panelY = MainCanvas.getScreenHeight();
		setTitle(text);
	}

	public final void paint(Graphics g)
	{
		// slides the panel up from the bottom edge
		if (panelY > MainCanvas.getScreenHeight() - panelHeight)
		{
			panelY -= 35;
			if (panelY < MainCanvas.getScreenHeight() - panelHeight)
			{
				panelY = MainCanvas.getScreenHeight() - panelHeight;
			}
			// Asks for another frame so the slide goes on. With a screen height of 300 the target
			// is 195, reached in three steps: 265, 230, 195.
			MainCanvas.requestRefresh();
		}
		try	{
			super.paint(g);
		}
		catch (Exception exception)
		{
		}
		MainCanvas.clipToScreen(g);
		Drawing.drawColorRect(g, 0, panelX, panelY, panelWidth - 1, panelHeight);
	}
}
