/*
 * Checks the net tool against a network laid out as folders under sfc.home/network, where each
 * folder is a server and each subfolder one of its shares. The tree is rebuilt before every test,
 * so connections and folders from earlier tests cannot leak in. Refusals surface as a
 * Win32Exception, and errorCode extracts its code for comparison.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import stec.sfc.Win32.Win32Exception;

class NetworkTest
{
    /**
     * A network of two servers: alpha with the shares data and docs, beta with pub.
     */
    @BeforeEach
    void network() throws Exception
    {
        Path network = Path.of(System.getProperty("sfc.home"), "network");
        if (Files.exists(network))
        {
            try (Stream<Path> paths = Files.walk(network))
            {
                // Walking in reverse order puts children before their parents, so each folder is
                // already empty when File.delete reaches it, including the network folder itself.
                paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
            }
        }
        Files.createDirectories(network.resolve("alpha/data"));
        Files.createDirectories(network.resolve("alpha/docs"));
        Files.createDirectories(network.resolve("beta/pub"));
    }

    @Test
    void displayListsEachServerWithItsShares() throws Exception
    {
        // In the full display each server is followed by its shares, tab-indented, in name order.
        assertEquals("\\\\alpha\n\t\\\\alpha\\data\n\t\\\\alpha\\docs\n\\\\beta\n\t\\\\beta\\pub\n", Tools.run("net", "-display"));
    }

    @Test
    void displayOfOneServerListsItsShares() throws Exception
    {
        assertEquals("\\\\alpha\\data\n\\\\alpha\\docs\n", Tools.run("net", "-display", "alpha"));
        // A server may be named with or without the leading two backslashes.
        assertEquals("\\\\beta\\pub\n", Tools.run("net", "-display", "\\\\beta"));
    }

    @Test
    void addThenDeleteAConnection() throws Exception
    {
        // Success prints nothing, and the drive letter's case does not matter: z: is added and Z:
        // removes it.
        assertEquals("", Tools.run("net", "-add", "z:", "\\\\alpha\\docs"));
        assertEquals("", Tools.run("net", "-del", "Z:"));
    }

    @Test
    void hostnameAndUserAreThisHosts() throws Exception
    {
        assertEquals(stec.sfc.Win32.System.getComputerName() + "\n", Tools.run("net", "-hostname"));
        assertEquals(System.getProperty("user.name") + "\n", Tools.run("net", "-user"));
    }

    @Test
    void netRefusesWhatWindowsRefuses() throws Exception
    {
        assertEquals(53, errorCode("-display", "gamma"));
        assertEquals(67, errorCode("-add", "y:", "\\\\alpha\\nope"));
        // Connecting y: with a user and password first makes the next add on y: a duplicate
        // letter.
        Tools.run("net", "-add", "y:", "\\\\beta\\pub", "user", "secret");
        assertEquals(85, errorCode("-add", "y:", "\\\\alpha\\data"));
        Tools.run("net", "-del", "y:");
        // Deleting a connection a second time fails.
        assertEquals(2250, errorCode("-del", "y:"));
        // A missing argument prints the usage text instead of throwing.
        assertTrue(Tools.run("net", "-del").endsWith("\nlocal_name was not specified.\n\n"));
    }

    /**
     * Runs net with args, which must throw; returns the Win32Exception's code, and the test fails
     * if nothing is thrown.
     */
    private static int errorCode(String... args)
    {
        return assertThrows(Win32Exception.class, () -> Tools.run("net", args)).getErrorCode();
    }
}
