/*
 * Replacement for the Win32 library on this host (Linux, Java 17): a Windows shortcut (.lnk
 * file), written and read with the mslinks package. A target without a drive letter (this
 * host's paths) goes in the link's LinkInfo local base path, as mslinks' own setTarget
 * understands only drive-letter paths.
 */
package stec.sfc.Win32;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Paths;

import io.ByteWriter;
import mslinks.ShellLink;
import mslinks.ShellLinkException;

public class Shortcut
{
    public static final int NORMAL = 1;
    public static final int MINIMIZED = 7;
    public static final int MAXIMIZED = 3;

    private ShellLink link = new ShellLink();

    public void setTarget(String target)
    {
        if (target.matches("^[A-Za-z]:.*"))
        {
            link.setTarget(target);
        }
        else
        {
            link.createLinkInfo().setLocalBasePath(target);
        }
    }

    public String getTarget()
    {
        return link.resolveTarget();
    }

    public void setArguments(String arguments)
    {
        link.setCMDArgs(arguments);
    }

    public String getArguments()
    {
        return link.getCMDArgs();
    }

    public void setWorkingDirectory(String working_directory)
    {
        link.setWorkingDir(working_directory);
    }

    public String getWorkingDirectory()
    {
        return link.getWorkingDir();
    }

    public void setIconPath(String icon_path)
    {
        link.setIconLocation(icon_path);
    }

    public String getIconPath()
    {
        return link.getIconLocation();
    }

    public void setIconIndex(int icon_index)
    {
        link.getHeader().setIconIndex(icon_index);
    }

    public int getIconIndex()
    {
        return link.getHeader().getIconIndex();
    }

    /**
     * NORMAL, MINIMIZED or MAXIMIZED; another value throws Win32Exception 87.
     */
    public void setShowWindow(int show_window) throws Win32Exception
    {
        try
        {
            link.getHeader().setShowCommand(show_window);
        }
        catch (ShellLinkException ex)
        {
            throw new Win32Exception(Win32Exception.INVALID_PARAMETER);
        }
    }

    public int getShowWindow()
    {
        return link.getHeader().getShowCommand();
    }

    /**
     * The link's name string, or null when it has none.
     */
    public String getDescription()
    {
        return link.getName();
    }

    /**
     * The hot key as the Win32 WORD: the virtual key in the low byte, the modifiers in the high
     * byte; 0 when there is none.
     */
    public int getHotKey() throws Win32Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try
        {
            link.getHeader().getHotKeyFlags().serialize(new ByteWriter(bytes));
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
        byte[] word = bytes.toByteArray();
        return (word[0] & 0xFF) | (word[1] & 0xFF) << 8;
    }

    public void save(String filename) throws Win32Exception
    {
        try (OutputStream out = new FileOutputStream(FileSystem.path(filename)))
        {
            link.serialize(out);
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    public void load(String filename) throws Win32Exception
    {
        try
        {
            link = new ShellLink(Paths.get(FileSystem.path(filename)));
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
        catch (ShellLinkException ex)
        {
            throw new Win32Exception(1392); // ERROR_FILE_CORRUPT
        }
    }
}
