/*
 * Console tool for network resources that dispatches on its first argument, compared in lower
 * case. -display lists either one server's shares or the whole reachable resource tree, walked
 * recursively. -add and -del create and remove a connection for a local name, while -hostname and
 * -user print those names. No argument, an unknown option or a wrong argument count prints the
 * usage text, with a message for most errors.
 */
import stec.sfc.Win32.Network;
import stec.sfc.Win32.NetworkResourceDisplayType;
import stec.sfc.Win32.NetworkResourceEnumerator;
import stec.sfc.Win32.NetworkResourceScope;
import stec.sfc.Win32.NetworkResourceType;
import stec.sfc.Win32.NetworkResourceUsage;

public class net
{
    static void syntax()
    {
        System.out.println("usage: <javavm> net {<option> {<arguments>}}");
        System.out.println();
        System.out.println("option:   -display {<remote_name>}");
        System.out.println("          -help");
        System.out.println("          -add <local_name> <remote_name> {<user_name> {<password>}}");
        System.out.println("          -del <local_name>");
        System.out.println("          -hostname");
        System.out.println("          -user");
        System.out.println();
    }

    /**
     * Prints the usage text, then the message when one is given, followed by a blank line.
     */
    static void syntax(String message)
    {
        syntax();

        if (message != null)
        {
            System.out.println(message);
        }

        System.out.println();
    }
    
    /**
     * Prefixes "\\" when missing, so "host" and "\\host" both name the same server.
     */
    private static void display(String server_name) throws Exception
    {
        if (!server_name.startsWith("\\\\"))
        {
            server_name = "\\\\" + server_name;
        }
        
        NetworkResourceEnumerator e = Network.getRemoteShares(server_name);
        
        try
        {
            while (e.next())
            {
                System.out.println(e.getRemoteName());
            }
        }
        finally
        {
            e.close();
        }
    }
    
    /**
     * Starts the tree walk at global scope with any resource type, no parent fields and depth 0.
     */
    private static void display() throws Exception
    {
        display(
            NetworkResourceScope.GLOBAL,
            NetworkResourceType.ANY,
            0,
            NetworkResourceDisplayType.GENERIC,
            null,
            null,
            null,
            0);
    }
    
    /**
     * Depth-first walk: each entry with a remote name is printed after level tabs. An entry
     * flagged as a container is enumerated again with its own fields as the parent, one tab
     * deeper. Each level closes its own enumerator in finally, even when a nested level throws.
     */
    private static void display(
        int scope,
        int resource_type,
        int usage,
        int display_type,
        String provider,
        String local_name,
        String remote_name,
        int level
        ) throws Exception
    {
        NetworkResourceEnumerator e = new NetworkResourceEnumerator(
            scope,
            resource_type,
            usage,
            display_type,
            provider,
            local_name,
            remote_name);
        
        try
        {
            while (e.next())
            {
                // Entries without a remote name are neither printed nor descended into.
                if (e.getRemoteName() != null)
                {
                    for (int i = 0; i < level; i++)
                    {
                        System.out.print("\t");
                    }
                    
                    System.out.println(e.getRemoteName());
                    
                    if ((e.getUsage() & NetworkResourceUsage.CONTAINER) ==
                        NetworkResourceUsage.CONTAINER)
                    {
                        display(
                            e.getScope(),
                            e.getResourceType(),
                            e.getUsage(),
                            e.getDisplayType(),
                            e.getProvider(),
                            e.getLocalName(),
                            e.getRemoteName(),
                            level + 1);
                    }
                }
            }
        }
        finally
        {
            e.close();
        }
    }
    
    public static void main(String[] args) throws Exception
    {
        int arg_count = args.length;
        
        if (arg_count == 0)
        {
            syntax();
            return;
        }
        
        String arg = args[0].toLowerCase();
        
        if (arg.equals("-display"))
        {
            if (arg_count < 2)
            {
                display();
            }
            else
            {
                display(args[1]);
            }
        }
        else if (arg.equals("-help") || arg.equals("-h") || arg.equals("-?"))
        {
            syntax();
            return;
        }
        else if (arg.equals("-add") || arg.equals("-a"))
        {
            // Three, four or five arguments give no credentials, a user with a null password, or a
            // user and password; any other count prints the error.
            if (arg_count < 3)
            {
                syntax("Invalid parameters.");
            }
            else if (arg_count == 3)
            {
                Network.addConnection(args[1], args[2], true);
            }
            else if (arg_count == 4)
            {
                Network.addConnection(args[1], args[2], args[3], null, true);
            }
            else if (arg_count == 5)
            {
                Network.addConnection(args[1], args[2], args[3], args[4], true);
            }
            else
            {
                syntax("Invalid parameters.");
            }
        }
        else if (arg.equals("-del") || arg.equals("-d"))
        {
            // -del needs exactly one local name; extra arguments also give this message.
            if (arg_count != 2)
            {
                syntax("local_name was not specified.");
                return;
            }
            
            Network.deleteConnection(args[1], true, false);
        }
        else if (arg.equals("-hostname"))
        {
            System.out.println(Network.getHostname());
        }
        else if (arg.equals("-user"))
        {
            System.out.println(Network.getUserName());
        }
        else
        {
            syntax("Invalid parameter: " + arg);
        }
    }
}
