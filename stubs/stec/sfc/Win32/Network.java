/*
 * Replacement for the Win32 library on this host (Linux, Java 17): a stand-in for the Windows
 * network, which this host does not have. The network is the folder sfc.home/network/: each
 * folder in it is a server and each folder in a server a share. Connections are kept in
 * connections.properties there, so later runs see them; no user or password is checked.
 */
package stec.sfc.Win32;

import java.util.Locale;
import java.util.Properties;

public class Network
{
    /**
     * An enumerator over the shares of server (\\name); a server that is not there throws
     * Win32Exception 53.
     */
    public static NetworkResourceEnumerator getRemoteShares(String server) throws Win32Exception
    {
        return new NetworkResourceEnumerator(NetworkResourceScope.GLOBAL, NetworkResourceType.DISK,
            NetworkResourceUsage.CONNECTABLE, NetworkResourceDisplayType.SHARE, null, null, server);
    }

    public static void addConnection(String local_name, String remote_name, boolean persistent) throws Win32Exception
    {
        addConnection(local_name, remote_name, null, null, persistent);
    }

    /**
     * Connects local_name to the share remote_name (\\server\share): a share that is not there
     * throws Win32Exception 67, a local name in use 85.
     */
    public static void addConnection(String local_name, String remote_name, String user_name, String password,
        boolean persistent) throws Win32Exception
    {
        String[] parts = FileSystem.path(remote_name).replaceFirst("^//", "").split("/");
        if (parts.length != 2 || !new java.io.File(sfc.home("network"), parts[0] + "/" + parts[1]).isDirectory())
        {
            throw new Win32Exception(67); // ERROR_BAD_NET_NAME
        }
        Properties connections = connections();
        if (connections.putIfAbsent(local_name.toUpperCase(Locale.ROOT), "\\\\" + parts[0] + "\\" + parts[1]) != null)
        {
            throw new Win32Exception(85); // ERROR_ALREADY_ASSIGNED
        }
        store(connections);
    }

    /**
     * Removes the connection of local_name; one that is not connected throws Win32Exception 2250.
     */
    public static void deleteConnection(String local_name, boolean update_profile, boolean force) throws Win32Exception
    {
        Properties connections = connections();
        if (connections.remove(local_name.toUpperCase(Locale.ROOT)) == null)
        {
            throw new Win32Exception(2250); // ERROR_NOT_CONNECTED
        }
        store(connections);
    }

    /**
     * The connections, local name to remote name.
     */
    static Properties connections() throws Win32Exception
    {
        return sfc.load(connectionsFile());
    }

    private static void store(Properties connections) throws Win32Exception
    {
        sfc.store(connections, connectionsFile(), "network connections: local name=remote name");
    }

    private static java.io.File connectionsFile()
    {
        return new java.io.File(sfc.home("network"), "connections.properties");
    }

    public static String getHostname() throws Win32Exception
    {
        return System.getComputerName();
    }

    public static String getUserName()
    {
        return java.lang.System.getProperty("user.name");
    }
}
