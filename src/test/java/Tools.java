import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Runs a tool's main as a user starts it and returns all it printed, standard output and
 * standard error together.
 */
final class Tools
{
    static String run(String tool, String... args) throws Exception
    {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        PrintStream capture = new PrintStream(buffer, true);
        System.setOut(capture);
        System.setErr(capture);
        try
        {
            Class.forName(tool).getMethod("main", String[].class).invoke(null, (Object) args);
        }
        catch (java.lang.reflect.InvocationTargetException ex)
        {
            throw (Exception) ex.getCause();
        }
        finally
        {
            System.setOut(out);
            System.setErr(err);
        }
        return buffer.toString();
    }
}
