/*
 * Callback interface: an implementer receives a Command, as AboutScreen does.
 */
package unnamed;

public interface CommandListener
{
  void onCommand(Command c);
}
