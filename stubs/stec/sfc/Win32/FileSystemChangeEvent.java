/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the FindFirstChangeNotification
 * filter bits, with their Win32 values.
 */
package stec.sfc.Win32;

public class FileSystemChangeEvent
{
    public static final int FILE_NAME = 0x1;
    public static final int DIRECTORY_NAME = 0x2;
    public static final int ATTRIBUTES = 0x4;
    public static final int LAST_WRITE_TIME = 0x10;
}
