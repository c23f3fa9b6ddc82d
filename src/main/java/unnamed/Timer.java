/*
 * A source of the current time as a long.
 */
package unnamed;

public interface Timer
{
	long getTime();
}
