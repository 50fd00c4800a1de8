/*
 * Replacement for the Win32 library on this host (Linux, Java 17): a file opened as CreateFile
 * opens it, read and written at a position, with region locks, through a java.nio FileChannel.
 * Share modes and CreateFile flags have no equivalent here and are accepted. A region lock is
 * held against this handle, other handles of this process and other processes.
 */
package stec.sfc.Win32;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class RandomAccessFile
{
    private final FileChannel channel;
    private final List<FileLock> locks = new ArrayList<>();

    /**
     * OPEN_ALWAYS opens or creates the file, CREATE_ALWAYS creates or empties it; without WRITE
     * access it is opened read-only.
     */
    public RandomAccessFile(String name, int access, int share, int operation, int attributes) throws Win32Exception
    {
        Set<StandardOpenOption> options = EnumSet.of(StandardOpenOption.READ);
        if ((access & FileAccessMode.WRITE) != 0)
        {
            options.add(StandardOpenOption.WRITE);
        }
        if (operation == FileOperation.CREATE_ALWAYS)
        {
            options.add(StandardOpenOption.TRUNCATE_EXISTING);
        }
        else if (operation != FileOperation.OPEN_ALWAYS)
        {
            throw new Win32Exception(Win32Exception.INVALID_PARAMETER);
        }
        options.add(StandardOpenOption.CREATE);
        try
        {
            channel = FileChannel.open(Paths.get(FileSystem.path(name)), options);
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    /**
     * The next byte, or -1 at the end of the file.
     */
    public int read() throws Win32Exception
    {
        byte[] b = new byte[1];
        return read(b) == -1 ? -1 : b[0] & 0xFF;
    }

    /**
     * Reads into bytes; the count read, or -1 at the end of the file.
     */
    public int read(byte[] bytes) throws Win32Exception
    {
        try
        {
            return channel.read(ByteBuffer.wrap(bytes));
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    public void write(int b) throws Win32Exception
    {
        write(new byte[] { (byte) b });
    }

    /**
     * Writes all the bytes; the count written.
     */
    public int write(byte[] bytes) throws Win32Exception
    {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        try
        {
            while (buffer.hasRemaining())
            {
                channel.write(buffer);
            }
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
        return bytes.length;
    }

    public void flush() throws Win32Exception
    {
        try
        {
            channel.force(false);
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    /**
     * Moves to offset from the start of the file; the new offset.
     */
    public long seek(long offset, int method) throws Win32Exception
    {
        if (method != FileSeekMethod.BEGIN)
        {
            throw new Win32Exception(Win32Exception.INVALID_PARAMETER);
        }
        try
        {
            return channel.position(offset).position();
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    /**
     * Locks a region; false when it is already locked, by this handle or by another.
     */
    public boolean lock(long offset, long length) throws Win32Exception
    {
        try
        {
            FileLock lock = channel.tryLock(offset, length, false);
            if (lock == null)
            {
                return false;
            }
            locks.add(lock);
            return true;
        }
        catch (OverlappingFileLockException ex)
        {
            return false;
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    /**
     * Unlocks a region locked by lock with the same offset and length; false when it is not.
     */
    public boolean unlock(long offset, long length) throws Win32Exception
    {
        for (FileLock lock : locks)
        {
            if (lock.position() == offset && lock.size() == length)
            {
                locks.remove(lock);
                try
                {
                    lock.release();
                }
                catch (IOException ex)
                {
                    throw Win32Exception.of(ex);
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Closes the file and releases its locks.
     */
    public void close() throws Win32Exception
    {
        try
        {
            channel.close();
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }
}
