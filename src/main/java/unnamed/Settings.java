/*
 * Static version byte and flag with getters only; BaseScreen compares the version to decide when
 * to rebuild layouts.
 */
package unnamed;

public final class Settings
{
    private static byte version;
    private static boolean flag;

    public static byte getVersion()
    {
        return version;
    }

    public static boolean getFlag()
    {
        return flag;
    }

}
