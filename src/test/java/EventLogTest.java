/*
 * Runs the eventlog tool through Tools.run against the source testsrc and checks the exact text it
 * prints for logging, dumping, backing up and clearing. clearTheLog runs before every test and
 * empties the log, so each test's record numbers begin at 1 whatever ran before. Backup files go
 * to a JUnit temporary folder, which is made fresh for each test.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import stec.sfc.Win32.Win32Exception;

class EventLogTest
{
    @TempDir
    Path dir;

    /**
     * Emptying the log first keeps the counts and record numbers below independent of test order
     * and of earlier runs.
     */
    @BeforeEach
    void clearTheLog() throws Exception
    {
        assertEquals("log cleared.\n", Tools.run("eventlog", "-clear", "testsrc"));
    }

    @Test
    void logThenDumpShowsEachRecord() throws Exception
    {
        // The type names are given in mixed case here (INFO, warn, error), and all three must be
        // accepted. Each word after the type becomes one message line, so "hello" "world" dumps as
        // "hello\nworld".
        assertEquals("message logged.\n", Tools.run("eventlog", "-log", "testsrc", "INFO", "hello", "world"));
        assertEquals("message logged.\n", Tools.run("eventlog", "-log", "testsrc", "warn", "low"));
        assertEquals("message logged.\n", Tools.run("eventlog", "-log", "testsrc", "error", "broken"));

        String output = Tools.run("eventlog", "-dump");
        assertTrue(output.startsWith("Record Number: 1\nGenerated Timestamp: "));
        // The whole first record up to the start of record 2, including the blank line between
        // records. The computer and user names are read from the host, so the expected text holds
        // on any machine.
        assertTrue(output.contains("\nEvent ID: 100\nEvent Type: Information\nCategory: None\nSource Name: testsrc\n"
            + "Computer Name: " + stec.sfc.Win32.System.getComputerName() + "\nUser Name: " + System.getProperty("user.name")
            + "\nMessage:\nhello\nworld\n\nRecord Number: 2\n"));
        assertTrue(output.contains("\nEvent Type: Warning\n"));
        assertTrue(output.contains("\nEvent Type: Error\n"));
        // The dump ends with the last message, a blank line, and then the count of records dumped.
        assertTrue(output.endsWith("\nMessage:\nbroken\n\n3 event log records were dumped.\n"));
    }

    @Test
    void backupWritesTheLogOnceAndRefusesAnExistingFile() throws Exception
    {
        Tools.run("eventlog", "-log", "testsrc", "info", "kept");
        Path backup = dir.resolve("backup.evt");
        assertEquals("backup completed.\n", Tools.run("eventlog", "-backup", "testsrc", backup.toString()));
        assertTrue(Files.size(backup) > 0);

        // The second backup to the same path must fail instead of overwriting. Tools.run unwraps
        // the reflective call's exception, so assertThrows sees the Win32Exception itself.
        Win32Exception ex = assertThrows(Win32Exception.class,
            () -> Tools.run("eventlog", "-backup", "testsrc", backup.toString()));
        assertEquals(183, ex.getErrorCode());
    }

    @Test
    void clearBacksUpEmptiesAndRestartsTheNumbering() throws Exception
    {
        Tools.run("eventlog", "-log", "testsrc", "info", "one");
        Tools.run("eventlog", "-log", "testsrc", "info", "two");
        Path backup = dir.resolve("cleared.evt");
        // Given a file name, -clear writes a backup before emptying; the non-empty backup shows it
        // held the two records.
        assertEquals("log cleared.\n", Tools.run("eventlog", "-clear", "testsrc", backup.toString()));
        assertTrue(Files.size(backup) > 0);
        assertEquals("0 event log records were dumped.\n", Tools.run("eventlog", "-dump"));

        Tools.run("eventlog", "-log", "testsrc", "info", "three");
        // EventLog.log numbers a record one past the last record in the file, so after the log is
        // emptied the next record is 1 again.
        assertTrue(Tools.run("eventlog", "-dump").startsWith("Record Number: 1\n"));
    }

    @Test
    void eventlogChecksItsArguments() throws Exception
    {
        // A missing or invalid argument prints the usage text ending in the specific message and a
        // blank line, and main returns normally instead of throwing.
        assertTrue(Tools.run("eventlog", "-log").endsWith("\nsource was not specified.\n\n"));
        assertTrue(Tools.run("eventlog", "-log", "testsrc", "bogus", "x").endsWith("\ntype is not valid: bogus\n\n"));
        assertTrue(Tools.run("eventlog", "-log", "testsrc", "info").endsWith("\nmessage was not specified.\n\n"));
        // None of the three refused calls logged anything, because the log is still empty.
        assertEquals("0 event log records were dumped.\n", Tools.run("eventlog", "-dump"));
    }
}
