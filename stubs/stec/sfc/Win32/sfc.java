/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the library's own name, and
 * the folder of the stand-in Windows host (system property sfc.home, by default
 * <user.home>/.sfc), where the event log and network stand-ins keep their state.
 */
package stec.sfc.Win32;

public class sfc
{
    public static String getLibrary()
    {
        return "Win32";
    }

    /**
     * A folder of the stand-in Windows host, created when it is not there.
     */
    static java.io.File home(String folder)
    {
        java.io.File home = new java.io.File(java.lang.System.getProperty("sfc.home",
            java.lang.System.getProperty("user.home") + "/.sfc"), folder);
        home.mkdirs();
        return home;
    }
}
