/*
 * Replacement for the Win32 library on this host (Linux, Java 17): a stand-in for Windows' event
 * log service, which this host does not have. Each log is one file in sfc.home/eventlog/, and
 * the registered sources are kept in sources.properties beside the logs.
 */
package stec.sfc.Win32;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class EventLog
{
    private final java.io.File file;
    private final String source;
    private List<EventLogRecord> records;
    private int next;

    /**
     * Registers source under log, with its message file, types and category count.
     */
    public static void addSource(String log, String source, String message_file, int types, int category_count)
        throws Win32Exception
    {
        Properties sources = sources();
        sources.setProperty(source, log + "," + types + "," + category_count + "," + message_file);
        sfc.store(sources, sourcesFile(), "event log sources: log,types,category count,message file");
    }

    private static Properties sources() throws Win32Exception
    {
        return sfc.load(sourcesFile());
    }

    private static java.io.File sourcesFile()
    {
        return new java.io.File(sfc.home("eventlog"), "sources.properties");
    }

    /**
     * A registered source opens its log and writes as that source; otherwise the log of that
     * name where it exists; otherwise the Application log, as Windows does.
     */
    public EventLog(String name) throws Win32Exception
    {
        String log = sources().getProperty(name, "").split(",")[0];
        if (log.isEmpty())
        {
            log = logFile(name).exists() ? name : "Application";
        }
        file = logFile(log);
        source = name;
        try
        {
            file.createNewFile();
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    private static java.io.File logFile(String log)
    {
        return new java.io.File(sfc.home("eventlog"), log + ".log");
    }

    /**
     * Appends a record: event ID 100 with the type's severity bits, category 0, this source,
     * computer and user, and the strings, which make the message one a line.
     */
    public void log(int type, String[] strings) throws Win32Exception
    {
        int severity = type == EventLogType.ERROR ? 0xC0000000 : type == EventLogType.WARNING ? 0x80000000 : 0x40000000;
        List<EventLogRecord> all = read();
        int number = all.isEmpty() ? 1 : all.get(all.size() - 1).getRecordNumber() + 1;
        long now = java.lang.System.currentTimeMillis();
        EventLogRecord record = new EventLogRecord(number, now, now, severity | 100, type, 0, source,
            System.getComputerName(), java.lang.System.getProperty("user.name"), String.join("\n", strings));
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file, true)))
        {
            record.write(out);
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    private List<EventLogRecord> read() throws Win32Exception
    {
        List<EventLogRecord> all = new ArrayList<>();
        try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(Files.readAllBytes(file.toPath()))))
        {
            while (in.available() > 0)
            {
                all.add(EventLogRecord.read(in));
            }
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
        return all;
    }

    public int size() throws Win32Exception
    {
        return read().size();
    }

    /**
     * The records, oldest first, then null.
     */
    public EventLogRecord next() throws Win32Exception
    {
        if (records == null)
        {
            records = read();
        }
        return next < records.size() ? records.get(next++) : null;
    }

    /**
     * Writes the log to filename; an existing file throws Win32Exception 183.
     */
    public void backup(String filename) throws Win32Exception
    {
        try
        {
            Files.copy(file.toPath(), Paths.get(FileSystem.path(filename)));
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    /**
     * Empties the log; numbering starts again at 1.
     */
    public void clear() throws Win32Exception
    {
        try
        {
            new FileOutputStream(file).close();
        }
        catch (IOException ex)
        {
            throw Win32Exception.of(ex);
        }
    }

    public void close()
    {
        records = null;
    }
}
