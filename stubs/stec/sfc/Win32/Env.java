/*
 * Replacement for the Win32 library on this host (Linux, Java 17): this process's environment.
 * Java cannot change the environment it was started with, so the variables are copied once and
 * putEnv changes that copy, which every later call of this class sees.
 */
package stec.sfc.Win32;

import java.util.Map;
import java.util.TreeMap;

public class Env
{
    private static final Map<String, String> variables = new TreeMap<>(java.lang.System.getenv());

    /**
     * The environment as NAME=value entries, sorted by name.
     */
    public static synchronized String[] getEnv()
    {
        return variables.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).toArray(String[]::new);
    }

    public static synchronized String getEnv(String name, String default_value)
    {
        return variables.getOrDefault(name, default_value);
    }

    /**
     * Sets the variable for this process; an empty value removes it.
     */
    public static synchronized void putEnv(String name, String value)
    {
        if (value == null || value.isEmpty())
        {
            variables.remove(name);
        }
        else
        {
            variables.put(name, value);
        }
    }
}
