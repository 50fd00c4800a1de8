/*
 * Prints a line each time the watched directory reports a change, until input arrives. main
 * watches the argument or the current directory for attribute, name and last-write-time changes.
 * It passes the single static handler to the notification and stores the listener in that
 * handler's field so stop can reach it. stop ends the listener, then exits the process.
 */
import stec.sfc.Win32.FileSystem;
import stec.sfc.Win32.FileSystemChangeEvent;
import stec.sfc.Win32.FileSystemChangeHandler;
import stec.sfc.Win32.FileSystemChangeListener;
import stec.sfc.Win32.FileSystemChangeNotification;

public class monitor implements FileSystemChangeHandler
{
    static String path;
    static monitor change_handler = new monitor();
    FileSystemChangeListener change_listener;

    public static void main(String[] args) throws Exception
    {
        if (args.length < 1)
        {
            path = FileSystem.getCurrentDirectory();
        }
        else
        {
            path = args[0];
        }

        FileSystemChangeNotification change_notification = new FileSystemChangeNotification(
            path, false,
            FileSystemChangeEvent.ATTRIBUTES | FileSystemChangeEvent.DIRECTORY_NAME
            | FileSystemChangeEvent.FILE_NAME | FileSystemChangeEvent.LAST_WRITE_TIME,
            change_handler);

        // Must be assigned before the loop starts, because stop dereferences this field.
        change_handler.change_listener = new FileSystemChangeListener(change_notification);

        System.out.println("Monitoring...");
        System.out.println("Press Enter to exit.");

        for (;;)
        {
            // read blocks until input; any byte, including the newline from Enter, stops listening
            // and exits with status 0; at end of input (-1) the loop sleeps and reads again.
            if (System.in.read() != -1)
            {
                stop();
            }

            try
            {
                Thread.sleep(100);
            }
            catch (InterruptedException ex)
            {
                stop();
            }
        }
    }

    public void fileSystemChanged(FileSystemChangeNotification change_notification)
    {
        System.out.println("file system changed");
    }

    private static void stop()
    {
        change_handler.change_listener.stop();
        System.exit(0);
    }
}
