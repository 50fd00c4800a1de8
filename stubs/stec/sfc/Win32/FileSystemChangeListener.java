/*
 * Replacement for the Win32 library on this host (Linux, Java 17): watches a folder with
 * java.nio's WatchService on a daemon thread. FILE_NAME and DIRECTORY_NAME watch creations and
 * deletions, LAST_WRITE_TIME and ATTRIBUTES watch modifications. Each batch of changes calls the
 * handler once.
 */
package stec.sfc.Win32;

import java.io.IOException;
import java.nio.file.ClosedWatchServiceException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardWatchEventKinds;
import java.nio.file.WatchEvent;
import java.nio.file.WatchKey;
import java.nio.file.WatchService;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public class FileSystemChangeListener
{
    private final WatchService watcher;

    /**
     * Starts watching at once.
     */
    public FileSystemChangeListener(FileSystemChangeNotification notification) throws Win32Exception
    {
        List<WatchEvent.Kind<?>> kinds = new ArrayList<>();
        if ((notification.filter & (FileSystemChangeEvent.FILE_NAME | FileSystemChangeEvent.DIRECTORY_NAME)) != 0)
        {
            kinds.add(StandardWatchEventKinds.ENTRY_CREATE);
            kinds.add(StandardWatchEventKinds.ENTRY_DELETE);
        }
        if ((notification.filter & (FileSystemChangeEvent.LAST_WRITE_TIME | FileSystemChangeEvent.ATTRIBUTES)) != 0)
        {
            kinds.add(StandardWatchEventKinds.ENTRY_MODIFY);
        }
        try
        {
            watcher = notification.path.getFileSystem().newWatchService();
            try (Stream<Path> folders = notification.watch_subtree ? Files.walk(notification.path).filter(Files::isDirectory)
                : Stream.of(notification.path))
            {
                for (Path folder : (Iterable<Path>) folders::iterator)
                {
                    folder.register(watcher, kinds.toArray(new WatchEvent.Kind<?>[0]));
                }
            }
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
        Thread thread = new Thread(() -> watch(notification), "FileSystemChangeListener");
        thread.setDaemon(true);
        thread.start();
    }

    private void watch(FileSystemChangeNotification notification)
    {
        try
        {
            for (;;)
            {
                WatchKey key = watcher.take();
                if (!key.pollEvents().isEmpty())
                {
                    notification.handler.fileSystemChanged(notification);
                }
                key.reset();
            }
        }
        catch (ClosedWatchServiceException | InterruptedException ex)
        {
            // stopped
        }
    }

    /**
     * Ends the watch and its thread.
     */
    public void stop()
    {
        try
        {
            watcher.close();
        }
        catch (IOException ex)
        {
            // the watch has ended either way
        }
    }
}
