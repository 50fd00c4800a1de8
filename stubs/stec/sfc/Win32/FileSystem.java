/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the file system calls, done
 * with the JDK on this host's files. A backslash in a path is read as '/'. This host has no
 * Windows or system folder; their nearest equivalents here are "/" and "/usr/lib".
 */
package stec.sfc.Win32;

import java.io.IOException;
import java.nio.file.CopyOption;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;

public class FileSystem
{
    /**
     * The process-wide current folder.
     */
    private static String current_directory = java.lang.System.getProperty("user.dir");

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

    public static String getWindowsDirectory()
    {
        return "/";
    }

    public static String getSystemDirectory()
    {
        return "/usr/lib";
    }

    /**
     * The temp folder, ending in '/'.
     */
    public static String getTempPath()
    {
        String path = java.lang.System.getProperty("java.io.tmpdir");
        return path.endsWith("/") ? path : path + "/";
    }

    public static synchronized String getCurrentDirectory()
    {
        return current_directory;
    }

    /**
     * A folder that does not exist throws Win32Exception 3.
     */
    public static synchronized void setCurrentDirectory(String name) throws Win32Exception
    {
        Path path = Paths.get(path(name)).toAbsolutePath().normalize();
        if (!Files.isDirectory(path))
        {
            throw new Win32Exception(Win32Exception.PATH_NOT_FOUND);
        }
        current_directory = path.toString();
    }

    /**
     * Copies a file; replace true replaces an existing target.
     */
    public static void copy(String from, String to, boolean replace) throws Win32Exception
    {
        try
        {
            Files.copy(Paths.get(path(from)), Paths.get(path(to)), options(replace));
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    /**
     * Renames or moves a file; replace true replaces an existing target.
     */
    public static void rename(String from, String to, boolean replace) throws Win32Exception
    {
        try
        {
            Files.move(Paths.get(path(from)), Paths.get(path(to)), options(replace));
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    private static CopyOption[] options(boolean replace)
    {
        return replace ? new CopyOption[] { StandardCopyOption.REPLACE_EXISTING } : new CopyOption[0];
    }

    public static void delete(String name) throws Win32Exception
    {
        try
        {
            Files.delete(Paths.get(path(name)));
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    /**
     * As Win32 GetTempFileName: the folder, the first three letters of the prefix, the number in
     * hex and ".TMP". With unique 0 a number not in use is picked and the file is created; any
     * other number only makes the name.
     */
    public static String getTempFileName(String dir, String prefix, int unique) throws Win32Exception
    {
        String start = prefix.substring(0, Math.min(3, prefix.length()));
        if (unique != 0)
        {
            return new java.io.File(path(dir), start + Integer.toHexString(unique & 0xFFFF).toUpperCase() + ".TMP").getPath();
        }
        for (int number = 1; number <= 0xFFFF; number++)
        {
            String name = getTempFileName(dir, prefix, number);
            try
            {
                Files.createFile(Paths.get(name));
                return name;
            }
            catch (java.nio.file.FileAlreadyExistsException ex)
            {
                // in use: try the next number
            }
            catch (IOException ex)
            {
                throw Win32Exception.of(ex);
            }
        }
        throw new Win32Exception(80); // ERROR_FILE_EXISTS: every number is in use
    }

    /**
     * Creates a new temp file in dir, named by getTempFileName.
     */
    public static File createTempFile(String dir, String prefix) throws Win32Exception
    {
        return new File(getTempFileName(dir, prefix, 0));
    }

    public static File createTempFile(File dir, String prefix) throws Win32Exception
    {
        return createTempFile(dir.getPath(), prefix);
    }

    /**
     * Creates a new temp file in the temp folder.
     */
    public static File createTempFile(String prefix) throws Win32Exception
    {
        return createTempFile(getTempPath(), prefix);
    }
}
