/*
 * Checks the regtest tool and RegistryKey.deleteKey. A key path such as
 * HKEY_LOCAL_MACHINE\SOFTWARE\x is expected to be stored as the Java user Preferences node
 * HKEY_LOCAL_MACHINE/SOFTWARE/x, which is how the test looks behind the tool.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.prefs.Preferences;

import org.junit.jupiter.api.Test;

import stec.sfc.Win32.RegistryKey;
import stec.sfc.Win32.Win32Exception;

class RegistryTest
{
    @Test
    void regtestDumpsTheKeyTwiceAndDeletesIt() throws Exception
    {
        // Two runs with the same output show that regtest removes its whole key, so the second run
        // starts from nothing.
        for (int run = 0; run < 2; run++)
        {
            String output = Tools.run("regtest");
            assertTrue(output.contains("key count: 1\n[0] sfc_test_subkey\nvalue count: 2\n"
                + "name[0] password\nvalue[0] admin\nname[1] username\nvalue[1] admin\n"));
            assertTrue(output.contains("key count: 0\nvalue count: 1\nname[0] password\nvalue[0] admin\n"));
            assertTrue(output.endsWith("delete key: HKEY_LOCAL_MACHINE\\SOFTWARE\\sfc_test_key\n"));
            assertFalse(Preferences.userRoot().nodeExists("HKEY_LOCAL_MACHINE/SOFTWARE/sfc_test_key"));
        }
    }

    @Test
    void deleteKeyRefusesAKeyWithSubkeysUnlessRecursiveAndAMissingKey() throws Exception
    {
        RegistryKey.LOCAL_MACHINE.createKey("SOFTWARE\\sfc_parent\\child").close();
        Win32Exception ex = assertThrows(Win32Exception.class,
            () -> RegistryKey.LOCAL_MACHINE.deleteKey("SOFTWARE\\sfc_parent", false));
        // A non-recursive delete of a key that has a subkey fails with code 5 and leaves the child
        // in place.
        assertEquals(5, ex.getErrorCode());
        assertTrue(Preferences.userRoot().nodeExists("HKEY_LOCAL_MACHINE/SOFTWARE/sfc_parent/child"));

        RegistryKey.LOCAL_MACHINE.deleteKey("SOFTWARE\\sfc_parent", true);
        ex = assertThrows(Win32Exception.class, () -> RegistryKey.LOCAL_MACHINE.deleteKey("SOFTWARE\\sfc_parent", true));
        // The recursive delete removes the whole tree, so deleting it again fails with code 2.
        assertEquals(2, ex.getErrorCode());
    }
}
