/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the network resource usages.
 */
package stec.sfc.Win32;

public class NetworkResourceUsage
{
    public static final int CONNECTABLE = 1;
    public static final int CONTAINER = 2;
}
