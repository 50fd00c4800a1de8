/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the volume that holds a path,
 * read from its java.nio FileStore. A cluster here is one block of the store, of one sector.
 */
package stec.sfc.Win32;

import java.io.IOException;
import java.nio.file.FileStore;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

public class Drive
{
    private final FileStore store;
    private final long serial_number;
    private final long block_size;
    private final long total_bytes;
    private final long free_bytes;

    /**
     * The volume that holds name; a name that does not exist throws Win32Exception 3.
     */
    public Drive(String name) throws Win32Exception
    {
        Path path = Paths.get(FileSystem.path(name));
        if (!Files.exists(path))
        {
            throw new Win32Exception(Win32Exception.PATH_NOT_FOUND);
        }
        try
        {
            store = Files.getFileStore(path);
            serial_number = ((Number) Files.getAttribute(path, "unix:dev")).longValue();
            block_size = store.getBlockSize();
            total_bytes = store.getTotalSpace();
            free_bytes = store.getUnallocatedSpace();
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    public String getVolumeLabel()
    {
        return store.name();
    }

    public long getVolumeSerialNumber()
    {
        return serial_number;
    }

    public int getType()
    {
        String type = store.type();
        if (Set.of("tmpfs", "ramfs").contains(type))
        {
            return DriveType.RAMDISK;
        }
        if (Set.of("nfs", "nfs4", "cifs", "smb", "smb3", "smbfs").contains(type))
        {
            return DriveType.REMOTE;
        }
        if (Set.of("iso9660", "udf").contains(type))
        {
            return DriveType.CDROM;
        }
        return DriveType.FIXED;
    }

    /**
     * Fixed at 1 in this stub, so a cluster is one block; Windows reports the volume's real
     * sectors per cluster.
     */
    public long getSectorsPerCluster()
    {
        return 1;
    }

    public long getBytesPerSector()
    {
        return block_size;
    }

    public long getTotalNumberOfClusters()
    {
        return total_bytes / block_size;
    }

    public long getNumberOfFreeClusters()
    {
        return free_bytes / block_size;
    }

    public long getTotalNumberOfBytes()
    {
        return total_bytes;
    }

    public long getTotalNumberOfFreeBytes()
    {
        return free_bytes;
    }

    /**
     * Fixed at 255 here whatever the file system; Windows' GetVolumeInformation reports the
     * volume's own maximum component length.
     */
    public int getMaximumPathComponentLength()
    {
        return 255;
    }

    public String getFileSystemName()
    {
        return store.type();
    }

    public int getFileSystemFlags()
    {
        int flags = FileSystemFlag.CASE_SENSITIVE | FileSystemFlag.CASE_IS_PRESERVED
            | FileSystemFlag.UNICODE_STORED_ON_DISK;
        if (store.supportsFileAttributeView("posix"))
        {
            flags |= FileSystemFlag.PERSISTENT_ACLS;
        }
        if (store.isReadOnly())
        {
            flags |= FileSystemFlag.READ_ONLY_VOLUME;
        }
        return flags;
    }
}
