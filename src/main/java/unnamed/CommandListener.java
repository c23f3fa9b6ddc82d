package unnamed;

public interface CommandListener
{
  /**
   * Called with the command the user chose on the screen this listener is set on.
   */
  public abstract void onCommand(Command c);
}
