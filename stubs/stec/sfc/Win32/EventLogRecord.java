/*
 * Replacement for the Win32 library on this host (Linux, Java 17): one record of an event log
 * stand-in, as it is kept in the log's file.
 */
package stec.sfc.Win32;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Holds one immutable event log record; write and read serialize its ten fields in the same fixed
 * order, three ints and two longs first and then four modified-UTF strings, so a record read back
 * by read depends on both orders staying matched.
 */
public class EventLogRecord
{
    private final int record_number;
    private final long generated_timestamp;
    private final long written_timestamp;
    private final int event_id;
    private final int event_type;
    private final int category;
    private final String source_name;
    private final String computer_name;
    private final String user_name;
    private final String message;

    EventLogRecord(int record_number, long generated_timestamp, long written_timestamp, int event_id, int event_type,
        int category, String source_name, String computer_name, String user_name, String message)
    {
        this.record_number = record_number;
        this.generated_timestamp = generated_timestamp;
        this.written_timestamp = written_timestamp;
        this.event_id = event_id;
        this.event_type = event_type;
        this.category = category;
        this.source_name = source_name;
        this.computer_name = computer_name;
        this.user_name = user_name;
        this.message = message;
    }

    static EventLogRecord read(DataInputStream in) throws IOException
    {
        return new EventLogRecord(in.readInt(), in.readLong(), in.readLong(), in.readInt(), in.readInt(), in.readInt(),
            in.readUTF(), in.readUTF(), in.readUTF(), in.readUTF());
    }

    void write(DataOutputStream out) throws IOException
    {
        out.writeInt(record_number);
        out.writeLong(generated_timestamp);
        out.writeLong(written_timestamp);
        out.writeInt(event_id);
        out.writeInt(event_type);
        out.writeInt(category);
        out.writeUTF(source_name);
        out.writeUTF(computer_name);
        out.writeUTF(user_name);
        out.writeUTF(message);
    }

    public int getRecordNumber()
    {
        return record_number;
    }

    /**
     * Milliseconds since 1970.
     */
    public long getGeneratedTimestamp()
    {
        return generated_timestamp;
    }

    /**
     * Milliseconds since 1970.
     */
    public long getWrittenTimestamp()
    {
        return written_timestamp;
    }

    public int getEventID()
    {
        return event_id;
    }

    public int getEventType()
    {
        return event_type;
    }

    public String getCategory()
    {
        return String.valueOf(category);
    }

    public String getSourceName()
    {
        return source_name;
    }

    public String getComputerName()
    {
        return computer_name;
    }

    public String getUserName()
    {
        return user_name;
    }

    /**
     * The record's strings, one a line.
     */
    public String getMessage()
    {
        return message;
    }
}
