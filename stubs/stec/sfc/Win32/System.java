/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the computer's name and
 * version come from this host. The speaker and the power and session actions are plain
 * stand-ins: a beep writes the BEL character to standard output, and shutdown, reboot, power
 * off and log off only print to standard error what they were asked; none acts on this machine.
 */
package stec.sfc.Win32;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class System
{
    /**
     * This host's name, as the kernel has it (no name service is asked, as on Windows).
     */
    public static String getComputerName() throws Win32Exception
    {
        try
        {
            return Files.readString(Paths.get("/proc/sys/kernel/hostname")).trim();
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    /**
     * The Win32 GetVersion layout built from os.version: major version in the low byte, minor in
     * the next, build in the high word with its high bit clear (an NT-family system).
     */
    public static int getVersion()
    {
        String[] parts = java.lang.System.getProperty("os.version").split("[^0-9]+");
        int[] numbers = new int[3];
        for (int i = 0; i < numbers.length && i < parts.length; i++)
        {
            numbers[i] = parts[i].isEmpty() ? 0 : Integer.parseInt(parts[i]);
        }
        return (numbers[0] & 0xFF) | (numbers[1] & 0xFF) << 8 | (numbers[2] & 0x7FFF) << 16;
    }

    /**
     * Plays the sound of a BeepType: here the BEL character on standard output.
     */
    public static void beep(int type)
    {
        java.lang.System.out.print('\u0007');
        java.lang.System.out.flush();
    }

    /**
     * A tone of the frequency (37 to 32767 Hz, as Windows takes) that lasts duration milliseconds.
     */
    public static void beep(int frequency, int duration) throws Win32Exception, InterruptedException
    {
        if (frequency < 37 || frequency > 32767)
        {
            throw new Win32Exception(Win32Exception.INVALID_PARAMETER);
        }
        beep(BeepType.BEEP);
        Thread.sleep(duration);
    }

    public static void shutdown(boolean force)
    {
        request("shut down", force);
    }

    public static void reboot(boolean force)
    {
        request("reboot", force);
    }

    public static void poweroff(boolean force)
    {
        request("power off", force);
    }

    public static void logoff(boolean force)
    {
        request("log off", force);
    }

    private static void request(String action, boolean force)
    {
        java.lang.System.err.println(action + (force ? " (forced)" : " (not forced)")
            + " requested; this stand-in does not act on this machine");
    }
}
