/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the network resource types.
 */
package stec.sfc.Win32;

public class NetworkResourceType
{
    public static final int ANY = 0;
    public static final int DISK = 1;
}
