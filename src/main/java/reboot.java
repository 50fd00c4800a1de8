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
            // A failure is reported, and the tool exits with status 1.
            stec.sfc.Win32.System.reboot(force);
        }
        catch (Exception ex)
        {
            System.err.println("reboot failed: " + ex.getMessage());
            System.exit(1);
        }
    }
}
