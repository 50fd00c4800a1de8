/*
 * Checks the file tools fileinfo, fstest, listfs, rastest and locktest by the text they print, and
 * calls FileSystem.getTempFileName directly. Paths are passed with backslashes as well as forward
 * slashes, and names come back printed with forward slashes. fstest and locktest depend on
 * process-wide state, the java.io.tmpdir property and System.in; each test swaps that state in and
 * restores it in a finally block. rastest and locktest work in the current folder, so the tests
 * check or delete what is left there.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stec.sfc.Win32.FileAccessMode;
import stec.sfc.Win32.FileAttribute;
import stec.sfc.Win32.FileOperation;
import stec.sfc.Win32.FileShareMode;
import stec.sfc.Win32.FileSystem;
import stec.sfc.Win32.RandomAccessFile;

class FileToolsTest
{
    @TempDir
    Path dir;

    @Test
    void fileinfoReportsAFileAFolderAndAMissingPath() throws Exception
    {
        Files.writeString(dir.resolve("a.txt"), "hello");
        // The backslash path reaches the same file. The long path name is compared with the real
        // path, so a temporary folder reached through a symbolic link still matches.
        String output = Tools.run("fileinfo", dir + "\\a.txt");
        assertTrue(output.contains("Length: 5\n"));
        assertTrue(output.contains("Long Path Name: " + dir.toRealPath().resolve("a.txt") + "\n"));
        assertTrue(output.endsWith("File Attributes: Normal\n\n"));

        // A folder gets no Length line, and Directory is its only attribute.
        output = Tools.run("fileinfo", dir.toString());
        assertFalse(output.contains("Length:"));
        assertTrue(output.endsWith("File Attributes: Directory\n\n"));

        // A missing path is echoed exactly as given, not normalised, followed by the not-exist
        // message.
        assertEquals("File Name: " + dir + "/none\nfile does not exist.\n\n", Tools.run("fileinfo", dir + "/none"));
    }

    @Test
    void fstestRunsThroughAndLeavesNothingInTheTempFolder() throws Exception
    {
        String tmpdir = System.getProperty("java.io.tmpdir");
        // The test relies on fstest taking its temporary folder from java.io.tmpdir, so every file
        // it makes lands where the test can see it. The property is shared by the whole JVM, which
        // is why the old value is put back in finally.
        System.setProperty("java.io.tmpdir", dir.toString());
        try
        {
            String output = Tools.run("fstest");
            assertTrue(output.contains("TEMP Directory: " + dir + "/\n"));
            assertTrue(output.contains("temp filename: " + dir + "/tst1.TMP\n"));
            assertTrue(output.endsWith("create temp file\nfile: " + dir + "/tst1.TMP\n"));
            assertFalse(output.contains("Exception"));
            // An empty folder at the end shows fstest removed the temporary file it created.
            assertEquals(0, dir.toFile().list().length);
        }
        finally
        {
            System.setProperty("java.io.tmpdir", tmpdir);
        }
    }

    @Test
    void listfsListsAFolderAndAWildcardPattern() throws Exception
    {
        // A name starting with a dot is expected to be listed with H beside the D of a directory.
        Files.createDirectory(dir.resolve(".hidden"));
        Files.writeString(dir.resolve("a.txt"), "12345");
        Files.writeString(dir.resolve("b.dat"), "123");
        Files.writeString(dir.resolve("README"), "1");

        String output = Tools.run("listfs", dir.toString());
        assertTrue(output.contains(" DH                      .hidden\n"));
        assertTrue(output.contains(" N                     1 README\n"));
        // The totals are three files of 5 + 3 + 1 = 9 bytes and one directory, .hidden.
        assertTrue(output.endsWith("\n3 File(s) 9 bytes\n1 Dir(s)\n"));

        // Patterns follow Windows rules: * matches any run of characters and ? exactly one. So
        // ?.dat matches b.dat, and b*.t?t matches nothing here.
        assertTrue(Tools.run("listfs", dir + "\\*.txt").endsWith(" a.txt\n\n1 File(s) 5 bytes\n0 Dir(s)\n"));
        assertTrue(Tools.run("listfs", dir + "\\?.dat").endsWith(" b.dat\n\n1 File(s) 3 bytes\n0 Dir(s)\n"));
        assertTrue(Tools.run("listfs", dir + "\\b*.t?t").endsWith("\n\n0 File(s) 0 bytes\n0 Dir(s)\n"));
    }

    @Test
    void rastestPassesAndDeletesItsFile() throws Exception
    {
        String output = Tools.run("rastest");
        assertTrue(output.contains("lock found\n"));
        assertTrue(output.endsWith("all tests passed\ndeleting test.dat\n"));
        // rastest works on test.dat in the current folder and must remove it itself.
        assertFalse(Files.exists(Path.of("test.dat")));
    }

    @Test
    void locktestReportsARegionThatAnotherHandleHolds() throws Exception
    {
        // A second handle on the file holds the lock that locktest must run into. Sharing is set
        // to read and write so locktest can still open the same file.
        RandomAccessFile other = new RandomAccessFile("locktest.dat", FileAccessMode.READ | FileAccessMode.WRITE,
            FileShareMode.READ | FileShareMode.WRITE, FileOperation.OPEN_ALWAYS, FileAttribute.NORMAL);
        try
        {
            assertTrue(other.lock(0, 20));
            // The characters are fed as keys; with the region held by other, locktest must report
            // it and still finish.
            String output = locktest("xq");
            assertTrue(output.contains("\nfile region is already locked by another process,"));
            assertTrue(output.endsWith("test completed successfully\n"));

            // Once other releases the region, locktest gets the lock itself, given one more key,
            // and never reports it as held.
            assertTrue(other.unlock(0, 20));
            output = locktest("xyq");
            assertTrue(output.contains("\nfile region is now locked, press any key to try to unlock it\n"));
            assertFalse(output.contains("already locked"));
            assertTrue(output.endsWith("test completed successfully\n"));
        }
        finally
        {
            other.close();
            // OPEN_ALWAYS created locktest.dat in the current folder, so it is deleted here even
            // when an assertion fails.
            Files.delete(Path.of("locktest.dat"));
        }
    }

    /**
     * Runs locktest with keys as its whole keyboard input. Console.getch reads System.in directly
     * when there is no console, so each character is one key, and running out of keys ends in an
     * EOFException.
     */
    private static String locktest(String keys) throws Exception
    {
        InputStream in = System.in;
        System.setIn(new ByteArrayInputStream(keys.getBytes()));
        try
        {
            return Tools.run("locktest");
        }
        finally
        {
            System.setIn(in);
        }
    }

    @Test
    void getTempFileNameNamesLikeWindowsAndCreatesOnlyWithZero() throws Exception
    {
        String folder = dir.toString();
        // With a nonzero number, only the first three characters of the prefix and the low 16 bits
        // of the number are used, in hex: 0x1001F gives 1F, hence abc1F.TMP. No file is created in
        // this case.
        assertEquals(folder + "/abc1F.TMP", FileSystem.getTempFileName(folder, "abcdef", 0x1001F));
        assertFalse(Files.exists(dir.resolve("abc1F.TMP")));

        // With zero, the first free number is chosen and the file is created, so the second call
        // gets tst2 because tst1 now exists. A trailing backslash on the folder names the same
        // folder.
        assertEquals(folder + "/tst1.TMP", FileSystem.getTempFileName(folder + "\\", "tst", 0));
        assertEquals(folder + "/tst2.TMP", FileSystem.getTempFileName(folder, "tst", 0));
        assertTrue(Files.exists(dir.resolve("tst1.TMP")) && Files.exists(dir.resolve("tst2.TMP")));
    }
}
