/*
 * Replacement for the Win32 library on this host (Linux, Java 17): FindFirstFile and FindNextFile
 * over this host's folders. A pattern is a folder and a last part with the Windows wildcards '*'
 * and '?'; "*.*" matches every name. The matching names are given sorted.
 */
package stec.sfc.Win32;

import java.util.Arrays;
import java.util.regex.Pattern;

public class FileEnumerator
{
    private final String[] names;
    private int index;

    /**
     * The entries of the pattern's folder whose names match its last part; a folder that does not
     * exist throws Win32Exception 3.
     */
    public FileEnumerator(String pattern) throws Win32Exception
    {
        java.io.File spec = new java.io.File(FileSystem.path(pattern));
        java.io.File folder = spec.getParentFile();
        if (folder == null)
        {
            folder = new java.io.File(FileSystem.getCurrentDirectory());
        }
        Pattern match = wildcard(spec.getName());
        String[] entries = folder.list();
        if (entries == null)
        {
            throw new Win32Exception(Win32Exception.PATH_NOT_FOUND);
        }
        names = Arrays.stream(entries).filter(name -> match.matcher(name).matches()).sorted().toArray(String[]::new);
    }

    /**
     * A Windows wildcard as a regular expression.
     */
    static Pattern wildcard(String wildcard)
    {
        if (wildcard.equals("*.*"))
        {
            return Pattern.compile(".*", Pattern.DOTALL);
        }
        StringBuilder regex = new StringBuilder();
        for (char c : wildcard.toCharArray())
        {
            regex.append(c == '*' ? ".*" : c == '?' ? "." : Pattern.quote(String.valueOf(c)));
        }
        return Pattern.compile(regex.toString(), Pattern.DOTALL);
    }

    public boolean hasMoreFiles()
    {
        return index < names.length;
    }

    /**
     * The name of the current entry.
     */
    public String getName()
    {
        return names[index];
    }

    /**
     * Moves to the next entry.
     */
    public void getNextFile()
    {
        index++;
    }

    public void close()
    {
        index = names.length;
    }
}
