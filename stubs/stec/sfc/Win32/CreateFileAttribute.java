/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the CreateFile flags. This host
 * has no equivalent; RandomAccessFile accepts them and does nothing with them.
 */
package stec.sfc.Win32;

public class CreateFileAttribute
{
    public static final int RANDOM_ACCESS = 0x10000000;
}
