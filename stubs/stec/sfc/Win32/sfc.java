/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the library's own name, and
 * the folder of the stand-in Windows host (system property sfc.home, by default
 * <user.home>/.sfc), where the event log and network stand-ins keep their state.
 */
package stec.sfc.Win32;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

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

    /**
     * The properties kept in a file of the stand-in host; none when the file is not there.
     */
    static Properties load(java.io.File file) throws Win32Exception
    {
        Properties properties = new Properties();
        if (file.exists())
        {
            try (FileInputStream in = new FileInputStream(file))
            {
                properties.load(in);
            }
            catch (IOException ex)
            {
                throw Win32Exception.of(ex);
            }
        }
        return properties;
    }

    static void store(Properties properties, java.io.File file, String comment) throws Win32Exception
    {
        try (FileOutputStream out = new FileOutputStream(file))
        {
            properties.store(out, comment);
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }
}
