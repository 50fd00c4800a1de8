/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the CreateFile share modes.
 * This host has no share modes; RandomAccessFile accepts them and does nothing with them.
 */
package stec.sfc.Win32;

public class FileShareMode
{
    public static final int READ = 0x1;
    public static final int WRITE = 0x2;
}
