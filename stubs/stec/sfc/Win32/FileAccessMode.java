/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the CreateFile access rights.
 */
package stec.sfc.Win32;

public class FileAccessMode
{
    public static final int READ = 0x80000000;
    public static final int WRITE = 0x40000000;
}
