/**
 * Shut down the operating system and power off the local computer.
 */
public class poweroff
{
    public static void main(String[] args)
    {
        boolean force = false;
        
        if (args.length > 0 && args[0].equalsIgnoreCase("-force"))
        {
          force = true;
        }
        
        try
        {
            // Any failure is ignored, so no message or error exit is produced.
            stec.sfc.Win32.System.poweroff(force);
        }
        catch (Exception ex)
        {
        }
    }
}
