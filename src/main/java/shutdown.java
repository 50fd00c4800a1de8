/**
 * shutdown example
 * 
 * <pre>
 * Notes: 
 *  If the tool is invoked with the -force flag, a forced shutdown
 *  is requested.
 * </pre>
 */
 
public class shutdown
{
    /**
     * main method
     * 
     * @param args
     *            command-line arguments
     */
    public static void main(String args[]) 
    {
        boolean force = false;
        // Only the first argument is checked, ignoring case. Other arguments are ignored.
        if (args.length > 0 && args[0].equalsIgnoreCase("-force"))
            force = true;
        
        try
        {
            // A failure is reported, and the tool exits with status 1.
            stec.sfc.Win32.System.shutdown(force);
        }
        catch (Exception ex)
        {
            System.err.println("shut down failed: " + ex.getMessage());
            System.exit(1);
        }
    }
}
