/*
 * Prints the times, sizes, long and short path names and attribute names of one file or directory
 * named on the command line. The attribute bits are read once and reused, both to decide which
 * sizes to show and to list the attribute names. A file that does not exist prints a note and
 * stops.
 */
import java.util.Date;

import stec.sfc.Win32.File;
import stec.sfc.Win32.FileAttribute;

public class fileinfo {
    public static void main(String[] args) throws Exception {
        if (args == null) {
            syntax("file was not specified.");
            return;
            }
        if (args.length < 1) {
            syntax("file was not specified.");
            return;
            }

        System.out.println("File Name: " + args[0]);
        // File here is the Win32 library type imported above, not java.io.File.
        File file = new File(args[0]); 
        // The attributes are read before the existence check, and the value is used only after the
        // check passes.
        int attributes = file.getAttributes();
        if (!file.exists()) {
            System.out.println("file does not exist.");
            System.out.println();
            return;
            }
        
        // Each *Ex time is passed straight to Date, which reads a long as milliseconds since 1970.
        System.out.println("Creation Time: " + new Date(file.getCreationTimeEx()));
        System.out.println("Last Modified Time: " + new Date(file.getLastModifiedTimeEx()));
        System.out.println("Last Accessed Time: " + new Date(file.getLastAccessedTimeEx()));

        // Sizes are shown only when the DIRECTORY bit is clear, and the compressed size only when
        // the COMPRESSED bit is also set.
        if ((attributes & FileAttribute.DIRECTORY) == 0) {
            System.out.println("Length: " + file.length());
            if ((attributes & FileAttribute.COMPRESSED) == FileAttribute.COMPRESSED) {
                System.out.println("Compressed Length: " + file.getCompressedLength());
                }
            }
        
        System.out.println("Long Path Name: " + file.getLongPathName());
        System.out.println("Short Path Name: " + file.getShortPathName());
        
        // Each set attribute adds a space and then its name, so no separator needs trimming; with
        // no bits matched, the label prints alone.
        System.out.print("File Attributes:");

        if ((attributes & FileAttribute.ARCHIVE) == FileAttribute.ARCHIVE) {
            System.out.print(" Archive");
            }
        if ((attributes & FileAttribute.COMPRESSED) == FileAttribute.COMPRESSED) {
            System.out.print(" Compressed");
            }
        if ((attributes & FileAttribute.DIRECTORY) == FileAttribute.DIRECTORY) {
            System.out.print(" Directory");
            }
        if ((attributes & FileAttribute.ENCRYPTED) == FileAttribute.ENCRYPTED) {
            System.out.print(" Encrypted");
            }
        if ((attributes & FileAttribute.HIDDEN) == FileAttribute.HIDDEN) {
            System.out.print(" Hidden");
            }
        if ((attributes & FileAttribute.NORMAL) == FileAttribute.NORMAL) {
            System.out.print(" Normal");
            }
        if ((attributes & FileAttribute.NOT_CONTENT_INDEXED) == FileAttribute.NOT_CONTENT_INDEXED) {
            System.out.print(" Not_Content_Indexed");
            }
        if ((attributes & FileAttribute.OFFLINE) == FileAttribute.OFFLINE) {
            System.out.print(" Offline");
            }
        if ((attributes & FileAttribute.READONLY) == FileAttribute.READONLY) {
            System.out.print(" Readonly");
            }
        if ((attributes & FileAttribute.REPARSE_POINT) == FileAttribute.REPARSE_POINT) {
            System.out.print(" Reparse_Point");
            }
        if ((attributes & FileAttribute.SPARSE_FILE) == FileAttribute.SPARSE_FILE) {
            System.out.print(" Sparse_File");
            }
        if ((attributes & FileAttribute.SYSTEM) == FileAttribute.SYSTEM) {
            System.out.print(" System");
            }
        if ((attributes & FileAttribute.TEMPORARY) == FileAttribute.TEMPORARY) {
            System.out.print(" Temporary");
            }

        // The first println ends the attribute line and the second leaves a blank line after the
        // report.
        System.out.println();
        System.out.println();
        }

    static void syntax() {
        System.out.println("usage: <javavm> fileinfo < file>");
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
