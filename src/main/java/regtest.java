import stec.sfc.Win32.RegistryKey;
import stec.sfc.Win32.RegistryValueType;

/**
 * regtest example
 * 
 * <pre>
 * Notes: 
 * 1. For testing, we create a key called "sfc_test_key" just under
 *    HKEY_LOCAL_MACHINE\SOFTWARE.  We add a couple of values called
 *    "username" and "password" and a subkey called "sfc_test_subkey"
 *    under that.  At the end of the test, we delete the subkey,
 *    the "username" value, and the key itself.
 * </pre>
 */
 
public class regtest
{
    /**
     * Convert string to byte array, adding a null terminator.
     * 
     * @param str
     *            string
     * @return byte array with null terminator appended
     */
    private static byte[] getBytes(String str)
    {
        // The array is sized from the encoded byte count, not the character count, so "admin"
        // gives 5 bytes plus the terminator, 6 in all.
        byte[] strbytes = str.getBytes();
        byte[] bytes = new byte[strbytes.length+1];
        System.arraycopy(strbytes, 0, bytes, 0, strbytes.length);
        bytes[strbytes.length] = '\0';
        return bytes;
    }

    /**
     * main method
     * 
     * @param args
     *            command-line arguments
     */
    public static void main(String args[]) throws Exception
    {
        System.out.println("create key: HKEY_LOCAL_MACHINE\\SOFTWARE\\sfc_test_key");
        RegistryKey key = RegistryKey.LOCAL_MACHINE.createKey("SOFTWARE\\sfc_test_key");

        System.out.println("create subkey: HKEY_LOCAL_MACHINE\\SOFTWARE\\sfc_test_key\\sfc_test_subkey");
        RegistryKey skey = key.createKey("sfc_test_subkey");
        // The subkey is only created so the first dump lists one subkey; its handle is not needed
        // afterwards.
        skey.close();

        System.out.println("add values: username=admin");
        key.setString("username", "admin");

        System.out.println("add values: password=admin");
        key.setString("password", "admin");

        dump(key);

        System.out.println("delete subkey: HKEY_LOCAL_MACHINE\\SOFTWARE\\sfc_test_key\\sfc_test_subkey");
        key.deleteKey("sfc_test_subkey", true);

        System.out.println("delete value: username");
        // "password" is left in place so the second dump still lists one value; it goes when the
        // whole key is deleted below.
        key.deleteValue("username");

        dump(key);

        // close and delete key
        
        key.close();
        
        // The key is closed before it is deleted through LOCAL_MACHINE. A failed delete is printed
        // instead of thrown, so the test key can be left behind.
        try
        {
            System.out.println("delete key: HKEY_LOCAL_MACHINE\\SOFTWARE\\sfc_test_key");
            RegistryKey.LOCAL_MACHINE.deleteKey("SOFTWARE\\sfc_test_key", true);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Dump registry key
     * 
     * @param key
     *          registry key
     */
    private static void dump(RegistryKey key) throws Exception
    {
        // Subkeys and values are addressed by index from 0 to count-1.
        int count = key.getSubKeyCount();
        System.out.println("key count: "+count);
        for (int i = 0; i < count; i++)
            System.out.println("[" + i + "] " + key.getSubKeyName(i));
        
        count = key.getValueCount();
        System.out.println("value count: "+count);
        for (int i = 0; i < count; i++)
        {
            // get value name
            String name = key.getValueName(i);
            System.out.println("name[" + i + "] " + name);
            
            // get value type
            int type = key.getValueDataType(i);
            
            // if string value then use string methods
            if (type == RegistryValueType.STRING)
            {
                // String values are read by name, while other types are read by index as raw
                // bytes.
                System.out.println("value[" + i + "] " + key.getString(name));
            }
            else
            {
                System.out.println("type[" + i + "] " + type);
                
                int len = key.getValueDataLength(i);
                System.out.println("length[" + i + "] " + len);
                // The buffer has one byte more than the reported length, and the text is built
                // from the length getValueData returns, not from the array size.
                byte[] buffer = new byte[len+1];
                len = key.getValueData(i, buffer);
                System.out.println("value[" + i + "] " + new String(buffer,0,len));
            }
        }
    }
}
