/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the GetDriveType values.
 */
package stec.sfc.Win32;

public class DriveType
{
    public static final int UNKNOWN = 0;
    public static final int NO_ROOT_DIR = 1;
    public static final int REMOVABLE = 2;
    public static final int FIXED = 3;
    public static final int REMOTE = 4;
    public static final int CDROM = 5;
    public static final int RAMDISK = 6;
}
