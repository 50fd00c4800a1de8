/*
 * Replacement for the Win32 library on this host (Linux, Java 17): whom a FileSystemChangeListener
 * tells of a change.
 */
package stec.sfc.Win32;

public interface FileSystemChangeHandler
{
    void fileSystemChanged(FileSystemChangeNotification change_notification);
}
