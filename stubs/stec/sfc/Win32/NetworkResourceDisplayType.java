/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the network resource display
 * types.
 */
package stec.sfc.Win32;

public class NetworkResourceDisplayType
{
    public static final int GENERIC = 0;
    public static final int SERVER = 2;
    public static final int SHARE = 3;
}
