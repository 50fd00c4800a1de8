/**
 * Shut down the operating system and then restart the computer.
 */
public class reboot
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
            stec.sfc.Win32.System.reboot(force);
        }
        catch (Exception ex)
        {
        }
    }
}
