/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the MessageBeep sound types,
 * with their Win32 values.
 */
package stec.sfc.Win32;

public class BeepType
{
    public static final int BEEP = 0xFFFFFFFF;
    public static final int ASTERISK = 0x40;
    public static final int EXCLAMATION = 0x30;
    public static final int HAND = 0x10;
    public static final int QUESTION = 0x20;
    public static final int DEFAULT = 0x0;
}
