/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the file system flags of
 * GetVolumeInformation, with their Win32 values.
 */
package stec.sfc.Win32;

public class FileSystemFlag
{
    public static final int CASE_SENSITIVE = 0x1;
    public static final int CASE_IS_PRESERVED = 0x2;
    public static final int UNICODE_STORED_ON_DISK = 0x4;
    public static final int PERSISTENT_ACLS = 0x8;
    public static final int FILE_COMPRESSION = 0x10;
    public static final int VOLUME_QUOTAS = 0x20;
    public static final int SUPPORTS_SPARSE_FILES = 0x40;
    public static final int SUPPORTS_REPARSE_POINTS = 0x80;
    public static final int VOL_IS_COMPRESSED = 0x8000;
    public static final int SUPPORTS_OBJECT_IDS = 0x10000;
    public static final int SUPPORTS_ENCRYPTION = 0x20000;
    public static final int NAMED_STREAMS = 0x40000;
    public static final int READ_ONLY_VOLUME = 0x80000;
}
