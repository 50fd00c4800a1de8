/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the SetFilePointer methods.
 */
package stec.sfc.Win32;

public class FileSeekMethod
{
    public static final int BEGIN = 0;
}
