/*
 * Paints a gradient background, a centred logo and a progress bar, and drives itself by requesting
 * a repaint at the end of every paint. The animStep counter picks the work for each frame: fonts
 * and arrows load on tick 4, the main menu replaces this screen on tick 29, and the counter stops
 * at 30. The other overrides are empty, so input and list calls have no effect here.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashScreen extends BaseScreen implements CommandListener {

  public Image logoImage;

  private int animStep = 0;

  public SplashScreen() {
    super("");
    try {
      logoImage = Image.createImage("/logo.png");
    } catch (Exception ignored) {
    }
  }

  public final void paint(Graphics paramGraphics) {
    Drawing.drawGradient(paramGraphics, 0xF0FFF0, 0xBDFCC9, panelX, panelY,
        panelWidth, panelHeight, false);

    // Centred by halving, e.g. a 240-pixel panel and a 100-pixel logo give x = 120 - 50 = 70.
    paramGraphics.drawImage(logoImage, (panelWidth >> 1)
        - (logoImage.getWidth() >> 1),
        (panelHeight >> 1) - (logoImage.getHeight() >> 1), Graphics.TOP | Graphics.LEFT);
    try {
      switch (animStep) {
        case 4: // runs a few ticks after the splash screen appears
          FontRenderer.loadFonts();
          Drawing.loadArrows();
          break;
        case 29: // show the main menu
          MainCanvas.showScreen(new DictionaryMenu());

          break;

        default:
          break; // nothing to do during these ticks
      }
    } catch (Exception localException) {
    }
    // Clamped at 30, the maximum given to the progress bar, so the bar stays full after the menu
    // is shown.
    animStep++;
    if (animStep > 30)
      animStep = 30;
    Drawing.drawProgressBar(paramGraphics, 10, panelHeight - 30,
        panelWidth - 20, 5, 30, animStep);
    MainCanvas.requestRepaint();
  }

  public final void onCommand(Command paramCommand) {
  }

  public final void handleArrowKey(int paramInt) {
  }

  public final void dispatchPress(int paramInt) {
  }

  public final void paintList(Graphics paramGraphics, int paramInt) {
  }

  public final int getContentHeight() {
    return 0;
  }

  public final int getSelectedBottom() {
    return 0;
  }

  public final int getSelectedHeight() {
    return 0;
  }

  public final boolean dispatchKey(int paramInt) {
    return false;
  }

  public final void refreshItems() {
  }

  public final void handleCommand(int paramInt) {
  }

  public final String getSelectedText() {
    return "";
  }
}
