/*
 * Replacement for the Win32 library on this host (Linux, Java 17): a java.io.File that also
 * answers the Win32 questions about a file, from this host's file attributes. A backslash in the
 * name is read as '/'. This host has no 8.3 names and no compression.
 */
package stec.sfc.Win32;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.attribute.BasicFileAttributes;

public class File extends java.io.File
{
    public File(String name)
    {
        super(FileSystem.path(name));
    }

    /**
     * The FileAttribute bits of the file: 0 when it does not exist; DIRECTORY, READONLY (not
     * writable), HIDDEN (the name starts with a dot), REPARSE_POINT (a symbolic link), or NORMAL
     * when none of those applies.
     */
    public int getAttributes()
    {
        if (!Files.exists(toPath(), LinkOption.NOFOLLOW_LINKS))
        {
            return 0;
        }
        int attributes = 0;
        if (isDirectory())
        {
            attributes |= FileAttribute.DIRECTORY;
        }
        if (!canWrite())
        {
            attributes |= FileAttribute.READONLY;
        }
        if (getName().startsWith("."))
        {
            attributes |= FileAttribute.HIDDEN;
        }
        if (Files.isSymbolicLink(toPath()))
        {
            attributes |= FileAttribute.REPARSE_POINT;
        }
        return attributes == 0 ? FileAttribute.NORMAL : attributes;
    }

    /**
     * Milliseconds since 1970.
     */
    public long getCreationTimeEx() throws Win32Exception
    {
        return attributes().creationTime().toMillis();
    }

    /**
     * Milliseconds since 1970.
     */
    public long getLastModifiedTimeEx() throws Win32Exception
    {
        return attributes().lastModifiedTime().toMillis();
    }

    /**
     * Milliseconds since 1970.
     */
    public long getLastAccessedTimeEx() throws Win32Exception
    {
        return attributes().lastAccessTime().toMillis();
    }

    public long getCompressedLength()
    {
        return length();
    }

    public String getLongPathName() throws Win32Exception
    {
        try
        {
            return getCanonicalPath();
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    public String getShortPathName()
    {
        return getAbsolutePath();
    }

    private BasicFileAttributes attributes() throws Win32Exception
    {
        try
        {
            return Files.readAttributes(toPath(), BasicFileAttributes.class);
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }
}
