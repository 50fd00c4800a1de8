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
            // A failure is reported, and the tool exits with status 1.
            stec.sfc.Win32.System.poweroff(force);
        }
        catch (Exception ex)
        {
            System.err.println("power off failed: " + ex.getMessage());
            System.exit(1);
        }
    }
}
