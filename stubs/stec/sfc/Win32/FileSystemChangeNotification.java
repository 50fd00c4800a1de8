/*
 * Replacement for the Win32 library on this host (Linux, Java 17): what a FileSystemChangeListener
 * watches on this host's files, and whom it tells.
 */
package stec.sfc.Win32;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

public class FileSystemChangeNotification
{
    final Path path;
    final boolean watch_subtree;
    final int filter;
    final FileSystemChangeHandler handler;

    /**
     * The folder at path (and with watch_subtree its subfolders), the FileSystemChangeEvent bits
     * to watch, and the handler to call; a folder that does not exist throws Win32Exception 3.
     */
    public FileSystemChangeNotification(String path, boolean watch_subtree, int filter, FileSystemChangeHandler handler)
        throws Win32Exception
    {
        this.path = Paths.get(FileSystem.path(path));
        if (!Files.isDirectory(this.path))
        {
            throw new Win32Exception(Win32Exception.PATH_NOT_FOUND);
        }
        this.watch_subtree = watch_subtree;
        this.filter = filter;
        this.handler = handler;
    }
}
