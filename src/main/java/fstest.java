/*
 * Exercises the file system helpers in order. It prints the Windows, system and temp directories
 * and switches the current directory to temp and back. It then creates a test file and copies,
 * renames and deletes files in the temp directory. Later steps work on files made by earlier ones,
 * so the order matters: test1.dat comes from the copy and test2.dat from the rename. It ends by
 * making temp file names and temp files and deleting each one.
 */
import stec.sfc.Win32.File;
import stec.sfc.Win32.FileAccessMode;
import stec.sfc.Win32.FileAttribute;
import stec.sfc.Win32.FileOperation;
import stec.sfc.Win32.FileShareMode;
import stec.sfc.Win32.FileSystem;
import stec.sfc.Win32.RandomAccessFile;

public class fstest {
    public static void main( String[] args ) throws Exception {
        System.out.println("Windows Directory: " + FileSystem.getWindowsDirectory());
        System.out.println("System Directory: " + FileSystem.getSystemDirectory());
        String tempdir = FileSystem.getTempPath();
        System.out.println("TEMP Directory: " + tempdir);
        
        String current_directory = FileSystem.getCurrentDirectory();
        System.out.println("currentDirectory: " + current_directory);
        FileSystem.setCurrentDirectory(tempdir);
        String path = FileSystem.getCurrentDirectory();
        // tempdir ends with a separator that the current directory does not have.
        if (!path.equalsIgnoreCase(tempdir.substring(0, tempdir.length() - 1))) System.out.println("unable to change current directory: " + path);
        else System.out.println("change current directory: " + path);
        // The restored directory is compared without the trailing-separator trim used above, since
        // the saved value came from getCurrentDirectory itself.
        FileSystem.setCurrentDirectory(current_directory);
        path = FileSystem.getCurrentDirectory();
        if (!path.equalsIgnoreCase(current_directory)) System.out.println("unable to change current directory: " + path);
        else System.out.println("change current directory: " + path);

        // OPEN_ALWAYS opens test0.dat if it is present or creates it; "testdata" is then written
        // and the handle closed before the copy reads the file.
        RandomAccessFile fhandle = new RandomAccessFile(tempdir + "test0.dat", FileAccessMode.READ | FileAccessMode.WRITE, FileShareMode.READ | FileShareMode.WRITE, FileOperation.OPEN_ALWAYS, FileAttribute.NORMAL);
        fhandle.write("testdata".getBytes());
        fhandle.close();
        
        // Each file step has its own catch that prints the stack trace, so a failure in one step
        // does not stop the steps after it.
        try {
            System.out.println("copy");
            FileSystem.copy(tempdir + "test0.dat", tempdir + "test1.dat", true);
            }
        catch (Exception ex) {
            ex.printStackTrace();
            }

        try {
            System.out.println("rename");
            FileSystem.rename(tempdir + "test1.dat", tempdir + "test2.dat", true);
            }
        catch (Exception ex) {
            ex.printStackTrace();
            }

        try {
            System.out.println("delete");
            FileSystem.delete(tempdir + "test0.dat");
            }
        catch (Exception ex) {
            ex.printStackTrace();
            }

        try {
            System.out.println("delete");
            FileSystem.delete(tempdir + "test2.dat");
            }
        catch (Exception ex) {
            ex.printStackTrace();
            }
            
        // The two temp names differ only in the last argument, 0 and 1; each name is deleted with
        // any error ignored, in case no file exists for it.
        String filename = FileSystem.getTempFileName(tempdir, "tst", 0);
        System.out.println("temp filename: " + filename);
        try {
            FileSystem.delete(filename);
            }
        catch (Exception ex) {
            /* ignore */
            }

        filename = FileSystem.getTempFileName(tempdir, "tst", 1);
        System.out.println("temp filename: " + filename);
        try {
            FileSystem.delete(filename);
            }
        catch (Exception ex) {
            /* ignore */
            }
            
        System.out.println("create temp file");
        // createTempFile is tried with a path string, with a File, and with no directory at all,
        // and each result is deleted after printing.
        File file = FileSystem.createTempFile(tempdir, "tst");
        System.out.println("file: " + file.toString());
        file.delete();
        
        System.out.println("create temp file");
        file = FileSystem.createTempFile(new File(tempdir), "tst");
        System.out.println("file: " + file.toString());
        file.delete();
        
        System.out.println("create temp file");
        file = FileSystem.createTempFile("tst");
        System.out.println("file: " + file.toString());
        file.delete();
        }
    }
