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
        
        // Any failure is ignored; the program exits without a message.
        try
        {
            stec.sfc.Win32.System.logoff(force);
        }
        catch (Exception ex)
        {
        }
    }
}
