/**
 * Log the user off the system.
 */
public class logoff
{
    public static void main(String[] args)
    {
        boolean force = false;
        
        if (args.length > 0 && args[0].equalsIgnoreCase("-force"))
        {
          force = true;
        }
        
        // A failure is reported, and the program exits with status 1.
        try
        {
            stec.sfc.Win32.System.logoff(force);
        }
        catch (Exception ex)
        {
            System.err.println("log off failed: " + ex.getMessage());
            System.exit(1);
        }
    }
}
