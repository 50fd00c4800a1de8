/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the CreateFile creation
 * dispositions.
 */
package stec.sfc.Win32;

public class FileOperation
{
    public static final int CREATE_ALWAYS = 2;
    public static final int OPEN_ALWAYS = 4;
}
