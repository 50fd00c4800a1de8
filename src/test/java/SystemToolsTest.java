import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import stec.sfc.Win32.Win32Exception;

class SystemToolsTest
{
    @Test
    void hostnamePrintsTheComputerName() throws Exception
    {
        Process uname = new ProcessBuilder("uname", "-n").start();
        assertEquals(new String(uname.getInputStream().readAllBytes()), Tools.run("hostname"));
    }

    @Test
    void beepSoundsATypeOrAToneAndRefusesWhatWindowsRefuses() throws Exception
    {
        assertEquals("\u0007", Tools.run("beep", "1"));
        assertEquals("\u0007", Tools.run("beep", "440", "200"));

        String output = Tools.run("beep", "9");
        assertTrue(output.startsWith("usage: <javavm> beep"));
        assertTrue(output.contains("Invalid type: 9"));
        assertFalse(output.contains("\u0007"));

        Win32Exception ex = assertThrows(Win32Exception.class, () -> Tools.run("beep", "36", "10"));
        assertEquals(87, ex.getErrorCode());
    }

    @Test
    void envtestReadsSetsAndRemovesAVariable() throws Exception
    {
        String output = Tools.run("envtest");
        assertTrue(output.contains("] PATH=" + System.getenv("PATH") + "\n"));
        assertEquals(3, output.split("value: ok\n", -1).length - 1);
        assertFalse(output.contains("value: error"));
    }

    @Test
    void driveinfoReportsAVolumeAndAnUnavailableDrive() throws Exception
    {
        String output = Tools.run("driveinfo", "/");
        assertTrue(output.startsWith("Drive: /\nVolume Label: "));
        assertTrue(output.contains("Drive Type: "));
        assertTrue(output.contains("Total Number of Free Bytes: "));
        assertTrue(output.contains("Maximum Path Component Length: 255\n"));
        assertTrue(output.contains("File System Flags: Case Preserved, Case Sensitive, Unicode"));

        assertEquals("Drive: /no/such/drive\nDrive is not available: 3\n\n", Tools.run("driveinfo", "/no/such/drive"));
        assertTrue(Tools.run("driveinfo", "ALL").endsWith("\n1 drive found.\n"));
    }

    @Test
    void powerAndSessionToolsOnlySayWhatTheyWereAsked() throws Exception
    {
        assertEquals("shut down (forced) requested; this stand-in does not act on this machine\n",
            Tools.run("shutdown", "-force"));
        assertTrue(Tools.run("reboot").startsWith("reboot (not forced) requested"));
        assertTrue(Tools.run("poweroff", "-FORCE").startsWith("power off (forced) requested"));
        assertTrue(Tools.run("logoff").startsWith("log off (not forced) requested"));
    }
}
