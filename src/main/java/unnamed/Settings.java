package unnamed;

public final class Settings
{
    /**
     * Screens keep a copy of this and relayout when it differs.
     */
    private static byte value;
    private static boolean flag;

    public static byte getValue()
    {
        return value;
    }

    public static boolean getFlag()
    {
        return flag;
    }

}
