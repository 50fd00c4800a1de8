/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the WNetOpenEnum scopes.
 */
package stec.sfc.Win32;

public class NetworkResourceScope
{
    public static final int GLOBAL = 2;
}
