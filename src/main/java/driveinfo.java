/*
 * Prints facts about one drive, or about every drive the file system reports when the argument is
 * "all", and in that case ends with a count of drives. Each drive goes through driveinfo, which
 * opens a Drive and prints its label, serial number, type, cluster and byte counts, file system
 * name and a list of flags. A drive that cannot be opened prints its Win32 error code and is
 * skipped, so the loop goes on to the next one.
 */
import stec.sfc.Win32.Drive;
import stec.sfc.Win32.DriveType;
import stec.sfc.Win32.FileSystem;
import stec.sfc.Win32.FileSystemFlag;
import stec.sfc.Win32.Win32Exception;

public class driveinfo {
    public static void main( String args[] ) throws Exception {
        if (args == null) {
            syntax("drive was not specified.");
            return;
            }
        if (args.length < 1) {
            syntax("drive was not specified.");
            return;
            }

        // The keyword is matched without case, so "ALL" and "All" also list every drive; any other
        // text is taken as a drive name.
        if (args[0].equalsIgnoreCase("all")) {
            String[] drives = FileSystem.drives();
            for (int i=0; i<drives.length; ++i) {
                driveinfo(drives[i]);
                }
            // The wording follows the number: 1 gives "1 drive found." and 3 gives "3 drives
            // found."
            if (drives == null) System.out.println("0 drives found.");
            else if (drives.length == 1) System.out.println("1 drive found."); 
            else System.out.println(drives.length + " drives found."); 
            }
        else {
            driveinfo(args[0]);
            }
        }

    static void driveinfo(String name) throws Exception {
        System.out.println("Drive: " + name);
        Drive drive;
        // A Win32Exception from the constructor ends only this drive's output; other exceptions
        // reach the caller.
        try {
            drive = new Drive(name);
            }
        catch (Win32Exception ex) {
            System.out.println("Drive is not available: " + ex.getErrorCode());
            System.out.println();
            return;
            }
   
        System.out.println("Volume Label: " + drive.getVolumeLabel());
        System.out.println("Serial Number: " + drive.getVolumeSerialNumber());
        
        System.out.print("Drive Type: ");
        // Type codes that match none of the DriveType constants below are printed as their raw
        // number.
        int type = drive.getType();
        if (type == DriveType.UNKNOWN) {
            System.out.println("Unknown");
            }
        else if (type == DriveType.NO_ROOT_DIR) {
            System.out.println("Invalid");
            }
        else if (type == DriveType.REMOVABLE) {
            System.out.println("Removable");
            }
        else if (type == DriveType.FIXED) {
            System.out.println("Fixed");
            }
        else if (type == DriveType.REMOTE) {
            System.out.println("Remote");
            }
        else if (type == DriveType.CDROM) {
            System.out.println("CD-ROM");
            }
        else if (type == DriveType.RAMDISK) {
            System.out.println("RAM Disk");
            }
        else {
            System.out.println(type);
            }
        
        System.out.println("Sectors / Cluster: " + drive.getSectorsPerCluster());
        System.out.println("Bytes / Sector: " + drive.getBytesPerSector());
        System.out.println("Total Number of Clusters: " + drive.getTotalNumberOfClusters());
        System.out.println("Number of Free Clusters: " + drive.getNumberOfFreeClusters());
        System.out.println("Total Number of Bytes: " + drive.getTotalNumberOfBytes());
        System.out.println("Total Number of Free Bytes: " + drive.getTotalNumberOfFreeBytes());
        System.out.println("Maximum Path Component Length: " + drive.getMaximumPathComponentLength());
        System.out.println("File System Name: " + drive.getFileSystemName());
        
        // Each set flag adds a leading space and a trailing comma, so the names sit after the
        // colon of the label.
        StringBuffer sb = new StringBuffer();
        
        // Flags are tested one bit at a time, so any mix of them can appear, always in this fixed
        // order.
        int flags = drive.getFileSystemFlags();
        if ((flags & FileSystemFlag.CASE_IS_PRESERVED) != 0) {
            sb.append(" Case Preserved,");
            }
        if ((flags & FileSystemFlag.CASE_SENSITIVE) != 0) {
            sb.append(" Case Sensitive,");
            }
        if ((flags & FileSystemFlag.UNICODE_STORED_ON_DISK) != 0) {
            sb.append(" Unicode,");
            }
        if ((flags & FileSystemFlag.PERSISTENT_ACLS) != 0) {
            sb.append(" Persistent ACLs,");
            }
        if ((flags & FileSystemFlag.FILE_COMPRESSION) != 0) {
            sb.append(" File Compression,");
            }
        if ((flags & FileSystemFlag.VOL_IS_COMPRESSED) != 0) {
            sb.append(" Volume Compression,");
            }
        if ((flags & FileSystemFlag.NAMED_STREAMS) != 0) {
            sb.append(" Named Streams,");
            }
        if ((flags & FileSystemFlag.READ_ONLY_VOLUME) != 0) {
            sb.append(" Read-Only,");
            }
        if ((flags & FileSystemFlag.SUPPORTS_ENCRYPTION) != 0) {
            sb.append(" Encryption,");
            }
        if ((flags & FileSystemFlag.SUPPORTS_OBJECT_IDS) != 0) {
            sb.append(" Object IDs,");
            }
        if ((flags & FileSystemFlag.SUPPORTS_REPARSE_POINTS) != 0) {
            sb.append(" Reparse Points,");
            }
        if ((flags & FileSystemFlag.SUPPORTS_SPARSE_FILES) != 0) {
            sb.append(" Sparse Files,");
            }
        if ((flags & FileSystemFlag.VOLUME_QUOTAS) != 0) {
            sb.append(" Volume Quotas,");
            }
        // Dropping the last character removes the trailing comma; e.g. " Case Preserved, Unicode,"
        // prints as "File System Flags: Case Preserved, Unicode". With no flags set the buffer
        // stays empty and the label prints alone.
        if (sb.length() > 0) sb.setLength(sb.length()-1);
        System.out.println("File System Flags:" + sb.toString());
        System.out.println();
        }
    
    /**
     * Prints only the usage line; the overload with a message adds the error text below it.
     */
    static void syntax() {
        System.out.println("usage: <javavm> driveinfo [<drive>|all]");
        System.out.println();
        }
        
    static void syntax(String error_message) {
        syntax();
        if (error_message != null) {
            System.out.println(error_message);
            }
         System.out.println();
        }

    }
