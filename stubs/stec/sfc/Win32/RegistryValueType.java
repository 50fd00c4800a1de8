/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the registry value types that
 * the registry stand-in stores.
 */
package stec.sfc.Win32;

public class RegistryValueType
{
    public static final int STRING = 1;
}
