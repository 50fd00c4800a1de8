/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the event types, with their
 * Win32 values.
 */
package stec.sfc.Win32;

public class EventLogType
{
    public static final int ERROR = 1;
    public static final int WARNING = 2;
    public static final int INFORMATION = 4;

    /**
     * "Error", "Warning", "Information", else the number.
     */
    public static String toString(int type)
    {
        switch (type)
        {
            case ERROR:
                return "Error";
            case WARNING:
                return "Warning";
            case INFORMATION:
                return "Information";
            default:
                return String.valueOf(type);
        }
    }
}
