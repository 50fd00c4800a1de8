/*
 * Replacement for the Win32 library on this host (Linux, Java 17): a stand-in for the Windows
 * registry, which this host does not have. It hands on to the JDK's java.util.prefs user root
 * (whose folder -Djava.util.prefs.userRoot sets): a key is a node, and a key path's backslashes
 * separate nodes. Values are strings (REG_SZ), the only type this stand-in stores.
 */
package stec.sfc.Win32;

import java.util.Arrays;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

public class RegistryKey
{
    public static final RegistryKey LOCAL_MACHINE = new RegistryKey(Preferences.userRoot().node("HKEY_LOCAL_MACHINE"));

    private final Preferences node;

    private RegistryKey(Preferences node)
    {
        this.node = node;
    }

    /**
     * Opens or creates the subkey at path.
     */
    public RegistryKey createKey(String path)
    {
        return new RegistryKey(node.node(FileSystem.path(path)));
    }

    /**
     * Writes the key's changes to disk.
     */
    public void close() throws Win32Exception
    {
        try
        {
            node.flush();
        }
        catch (BackingStoreException ex)
        {
            throw registryFailure(ex);
        }
    }

    public void setString(String name, String value)
    {
        node.put(name, value);
    }

    /**
     * A value that does not exist throws Win32Exception 2.
     */
    public String getString(String name) throws Win32Exception
    {
        String value = node.get(name, null);
        if (value == null)
        {
            throw new Win32Exception(Win32Exception.FILE_NOT_FOUND);
        }
        return value;
    }

    public void deleteValue(String name) throws Win32Exception
    {
        getString(name);
        node.remove(name);
    }

    /**
     * Removes the subkey at path; with recursive false a subkey that has subkeys is refused (5).
     * A subkey that does not exist throws Win32Exception 2.
     */
    public void deleteKey(String path, boolean recursive) throws Win32Exception
    {
        String name = FileSystem.path(path);
        try
        {
            if (!node.nodeExists(name))
            {
                throw new Win32Exception(Win32Exception.FILE_NOT_FOUND);
            }
            Preferences key = node.node(name);
            if (!recursive && key.childrenNames().length > 0)
            {
                throw new Win32Exception(Win32Exception.ACCESS_DENIED);
            }
            // java.util.prefs leaves the folder of a node that this run created and not yet wrote
            // on disk when it is removed, so the key is written first
            key.flush();
            key.removeNode();
            node.flush();
        }
        catch (BackingStoreException ex)
        {
            throw registryFailure(ex);
        }
    }

    public int getSubKeyCount() throws Win32Exception
    {
        return subKeyNames().length;
    }

    public String getSubKeyName(int index) throws Win32Exception
    {
        return subKeyNames()[index];
    }

    public int getValueCount() throws Win32Exception
    {
        return valueNames().length;
    }

    public String getValueName(int index) throws Win32Exception
    {
        return valueNames()[index];
    }

    public int getValueDataType(int index)
    {
        return RegistryValueType.STRING;
    }

    public int getValueDataLength(int index) throws Win32Exception
    {
        return valueData(index).length;
    }

    /**
     * Copies the value's bytes into buffer; their count.
     */
    public int getValueData(int index, byte[] buffer) throws Win32Exception
    {
        byte[] data = valueData(index);
        java.lang.System.arraycopy(data, 0, buffer, 0, data.length);
        return data.length;
    }

    private byte[] valueData(int index) throws Win32Exception
    {
        return getString(getValueName(index)).getBytes();
    }

    /**
     * The subkeys' names, sorted so that an index is stable.
     */
    private String[] subKeyNames() throws Win32Exception
    {
        try
        {
            String[] names = node.childrenNames();
            Arrays.sort(names);
            return names;
        }
        catch (BackingStoreException ex)
        {
            throw registryFailure(ex);
        }
    }

    /**
     * The values' names, sorted so that an index is stable.
     */
    private String[] valueNames() throws Win32Exception
    {
        try
        {
            String[] names = node.keys();
            Arrays.sort(names);
            return names;
        }
        catch (BackingStoreException ex)
        {
            throw registryFailure(ex);
        }
    }

    private static Win32Exception registryFailure(BackingStoreException ex)
    {
        Win32Exception result = new Win32Exception(1016); // ERROR_REGISTRY_IO_FAILED
        result.initCause(ex);
        return result;
    }
}
