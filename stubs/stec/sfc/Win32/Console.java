/*
 * Replacement for the Win32 library on this host (Linux, Java 17): one key from the console,
 * without Enter and without echo. On a terminal the terminal is put in raw mode (stty on
 * /dev/tty) for the read and restored after; from a pipe one byte is read.
 */
package stec.sfc.Win32;

import java.io.EOFException;
import java.io.IOException;

public class Console
{
    /**
     * The next key; at the end of the input EOFException (Windows' console never ends).
     */
    public static int getch() throws IOException, InterruptedException
    {
        int key;
        if (java.lang.System.console() == null)
        {
            key = java.lang.System.in.read();
        }
        else
        {
            String settings = stty("-g").trim();
            stty("raw", "-echo");
            try
            {
                key = java.lang.System.in.read();
            }
            finally
            {
                stty(settings);
            }
        }
        if (key == -1)
        {
            throw new EOFException();
        }
        return key;
    }

    private static String stty(String... arguments) throws IOException, InterruptedException
    {
        String[] command = new String[arguments.length + 1];
        command[0] = "stty";
        java.lang.System.arraycopy(arguments, 0, command, 1, arguments.length);
        Process process = new ProcessBuilder(command).redirectInput(new java.io.File("/dev/tty")).start();
        String output = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return output;
    }
}
