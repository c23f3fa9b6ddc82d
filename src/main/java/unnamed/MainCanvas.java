package unnamed;

import dorrorex.MainMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class MainCanvas extends Canvas implements Runnable
{
  public boolean painting;
  public static BaseScreen currentScreen;
  public static boolean repaintRequested, refreshRequested;
  
  public static Vector screenStack = new Vector();
  private static Vector timers = new Vector();
  
  public static boolean keyHeld;
  public static int heldKey;
  public static long keyPressTime;
  
  public MainCanvas()
  {
    // Don't show any native UI
    setFullScreenMode(true);
    
    Thread t = new Thread(this);
    t.start();
  }

  public void run()
  {
    // The number of milliseconds to sleep per frame.
    long delay = 100;
    
    // Outer loop
    try
    {
      for(;;)
      {
        // Figure out the current time
        long now = System.currentTimeMillis();
        
        // Copy and process repeat keys
        if (keyHeld && now - keyPressTime > 700)
        {
          // The key has been held for long enough. Trigger its effect.
          repeatKey(heldKey);
        }

        {
          // Look at the timer vector for all existing timers
          if (timers.size() != 0)
          {
            // After a removal the next timer shifts down to index i and is then skipped by i++, so
            // it is only checked on a later frame.
            for (int i = 0; i < timers.size(); i++)
            {
              // Check if this timer is expired
              if (now > ((Timer)timers.elementAt(i)).getTime())
              {
                // Remove the timer from the vector.
                timers.removeElement(timers.elementAt(i));
              }
            }
          }
        }
        
        // Actually do the paint
        if (repaintRequested)
        {
          repaintRequested = false;
          repaint();
          
          // Also call serviceRepaints(), this ensures that all pending repaint requests have 
          // been completed. The Javadoc states that repaint() may return before it is executed
          // so this call ensures it will _definitely_ have been processed.
          serviceRepaints();
        }
        
        // A refresh skips the sleep, so the requested repaint runs on the very next pass instead
        // of after the frame delay.
        if (refreshRequested)
        {
          refreshRequested = false;
          
          // Request another repaint for the next frame.
          repaintRequested = true;
          
          // Skip the next delay, immediately enter the next frame.
          continue;
        }
        
        // Wait for the current time to advance BEFORE the next frame.
        if (System.currentTimeMillis() < now + delay)
        {
          try
          {
            Thread.sleep(now + delay - System.currentTimeMillis());
          }
          catch(Exception e)
          {
            // Ignore a failed sleep and go on with the next frame.
          }
        }
      }
    }
    catch (Exception e)
    {
      return;
    }
  }

  // Handles a key press and starts tracking the key for repeats.
  public void keyPressed(int key)
  {
    // Request a repaint every time a key is pressed.
    requestRepaint();
    
    // Map the keycode to one of our "virtual" keycodes.
    key = mapKey(key);

    // The mapped key is stored, so repeats are sent the same virtual code as the first press.
    keyHeld = true;
    heldKey = key;
    keyPressTime = System.currentTimeMillis();
    
    // Dispatch the key to the screen.
    if (MainCanvas.topScreen() != null)
    {
      // If an override screen exists, call its handleKeyEvent() method.
      MainCanvas.topScreen().handleKeyEvent(key);
    }
    else
    {
      if (currentScreen == null)
      {
        // No screen to dispatch to.
        return;
      }

      currentScreen.handleKeyEvent(key);
    }
  }

  public void keyReleased(int key)
  {
    keyHeld = false;
  }
  
  private static void repeatKey(int key)
  {
    // Request a repaint every time a key is repeated.
    requestRepaint();
    
    // Dispatch the key to the screen.
    if (MainCanvas.topScreen() != null)
    {
      // If an override screen exists, call its handleRepeat() method.
      MainCanvas.topScreen().handleRepeat(key);
    }
    else
    {
      if (currentScreen == null)
      {
        // No screen to dispatch to.
        return;
      }

      currentScreen.handleRepeat(key);
    }
  }
  
  public static void requestRepaint()
  {
    // Set a flag so that the main thread will repaint.
    repaintRequested = true;
  }
  
  public static void requestRefresh()
  {
    // Set the refresh flag. The actual repaint will be fired from inside the main thread.
    refreshRequested = true;
  }
  
  public void paint(Graphics g)
  {
    if (currentScreen == null)
      return;
    
    // The painting flag keeps paint from drawing again while a paint is already running on the
    // canvas.
    if (painting)
      return;
    
    try
    {
      painting = true;
      paintScreens(g);
    }
    catch(Exception e)
    {
      return;
    }
    finally
    {
      painting = false;
    }
  }

  private static void paintScreens(Graphics g)
  {
    // The base screen is drawn first and the overlay on top, then the clip is reset for whoever
    // draws next.
    currentScreen.paint(g);
    
    if (topScreen() != null)
      topScreen().paint(g);

    clipToScreen(g);
  }
  
  public static void showScreen(BaseScreen s)
  {
    // Overlay screens stack on top of the current screen, while any other screen replaces
    // currentScreen.
    if (s.isPopup())
      screenStack.addElement(s);
    else
      currentScreen = s;

    requestRepaint();
  }

  public static void hideScreen(BaseScreen s)
  {
    screenStack.removeElement(s);
    requestRepaint();
  }
  
  /**
   * The last element is the overlay added last, so input and painting go to the newest overlay.
   */
  private static BaseScreen topScreen()
  {
    int n = screenStack.size();
    
    if (n == 0)
      return null;
    
    return (BaseScreen)screenStack.elementAt(n - 1);
  }
  
  public static int getScreenHeight()
  {
    return MainMidlet.mainCanvas.getHeight();
  }
  
  public static int getScreenWidth()
  {
    return MainMidlet.mainCanvas.getWidth();
  }
  
  public static void clipToScreen(Graphics g)
  {
    g.setClip(0, 0, getScreenWidth(), getScreenHeight());
  }
  
  // Maps game-action keys to virtual key codes. Digit keys pass through unchanged.
  private int mapKey(int incomingKey)
  {
    // Digits are kept for text entry, even on phones that give them a game action.
    if (incomingKey >= '0' && incomingKey <= '9')
      return incomingKey;
    
    int code = getGameAction(incomingKey);
    
    if (code == 0)
      return incomingKey;
    
    switch (code)
    {
      case UP:  
        return -1;
      case LEFT:  
        return -3;
      case RIGHT:  
        return -4;
      case DOWN:  
        return -2;
    }
    
    // If all else fails, there is no remapping. Just return the incomingKey parameter.
    return incomingKey;
  }
  
  public void showNotify()
  {
    // Repaint when the canvas is shown again
    requestRepaint();
  }
}
