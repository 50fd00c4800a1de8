/*
 * Runs the monitor tool in a child JVM with this test's class path, watching a temporary folder,
 * and drives it through its pipes. The test waits for the two start lines, creates a file and
 * expects one change line, then sends Enter and expects the child to exit with status 0.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;
import org.junit.jupiter.api.io.TempDir;

class MonitorTest
{
    /**
     * monitor ends the JVM, so it runs in a child java process.
     */
    @Test
    @Timeout(value = 20, threadMode = Timeout.ThreadMode.SEPARATE_THREAD)
    void monitorReportsAChangeAndALineEndsIt(@TempDir Path dir) throws Exception
    {
        // redirectErrorStream merges standard error into the same pipe, so a stack trace from the
        // child also shows up where the assertions read.
        Process process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
            "-cp", System.getProperty("java.class.path"), "monitor", dir.toString()).redirectErrorStream(true).start();
        try
        {
            // Each readLine blocks until the child prints; the @Timeout on its own thread stops
            // the test if a line never comes.
            BufferedReader output = new BufferedReader(new InputStreamReader(process.getInputStream()));
            assertEquals("Monitoring...", output.readLine());
            assertEquals("Press Enter to exit.", output.readLine());

            Files.writeString(dir.resolve("new.txt"), "x");
            assertEquals("file system changed", output.readLine());

            OutputStream input = process.getOutputStream();
            input.write('\n');
            input.flush();
            assertTrue(process.waitFor(10, TimeUnit.SECONDS));
            assertEquals(0, process.exitValue());
        }
        finally
        {
            // In finally so that a failed assertion does not leave the child running; a process
            // that has already ended is not affected.
            process.destroyForcibly();
        }
    }
}
