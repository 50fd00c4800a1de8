/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the file system calls, done
 * with the JDK on this host's files. A backslash in a path is read as '/'.
 */
package stec.sfc.Win32;

public class FileSystem
{
    /**
     * A Windows path as a path of this host.
     */
    static String path(String name)
    {
        return name.replace('\\', '/');
    }

    /**
     * This host's file-system roots.
     */
    public static String[] drives()
    {
        java.io.File[] roots = java.io.File.listRoots();
        String[] names = new String[roots.length];
        for (int i = 0; i < roots.length; i++)
        {
            names[i] = roots[i].getPath();
        }
        return names;
    }
}
