/*
 * Replacement for the Win32 library on this host (Linux, Java 17): WNetOpenEnum over the network
 * stand-in in sfc.home/network/ (see Network): the servers, or the shares of one server.
 */
package stec.sfc.Win32;

import java.util.Arrays;
import java.util.Properties;

public class NetworkResourceEnumerator
{
    private final int scope;
    private final String server;
    private final String[] names;
    private final Properties connections;
    private int index = -1;

    /**
     * With remote_name null, the servers (\\name, CONTAINER); with remote_name \\name, that
     * server's shares (\\name\share, CONNECTABLE), and a server that is not there throws
     * Win32Exception 53.
     */
    public NetworkResourceEnumerator(int scope, int resource_type, int usage, int display_type, String provider,
        String local_name, String remote_name) throws Win32Exception
    {
        this.scope = scope;
        java.io.File folder = sfc.home("network");
        if (remote_name == null)
        {
            server = null;
        }
        else
        {
            server = FileSystem.path(remote_name).replaceFirst("^//", "");
            folder = new java.io.File(folder, server);
            if (server.isEmpty() || server.contains("/") || !folder.isDirectory())
            {
                throw new Win32Exception(53); // ERROR_BAD_NETPATH
            }
        }
        names = folder.list((parent, name) -> new java.io.File(parent, name).isDirectory());
        Arrays.sort(names);
        connections = Network.connections();
    }

    /**
     * Moves to the next entry; false when there is none.
     */
    public boolean next()
    {
        return ++index < names.length;
    }

    public String getRemoteName()
    {
        return server == null ? "\\\\" + names[index] : "\\\\" + server + "\\" + names[index];
    }

    /**
     * The local name the share is connected to, or null.
     */
    public String getLocalName()
    {
        for (String local_name : connections.stringPropertyNames())
        {
            if (connections.getProperty(local_name).equalsIgnoreCase(getRemoteName()))
            {
                return local_name;
            }
        }
        return null;
    }

    public int getScope()
    {
        return scope;
    }

    public int getResourceType()
    {
        return server == null ? NetworkResourceType.ANY : NetworkResourceType.DISK;
    }

    public int getUsage()
    {
        return server == null ? NetworkResourceUsage.CONTAINER : NetworkResourceUsage.CONNECTABLE;
    }

    public int getDisplayType()
    {
        return server == null ? NetworkResourceDisplayType.SERVER : NetworkResourceDisplayType.SHARE;
    }

    /**
     * The network provider: this stand-in has no name for it.
     */
    public String getProvider()
    {
        return null;
    }

    public void close()
    {
        index = names.length;
    }
}
