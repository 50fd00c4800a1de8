/*
 * Command-line tool for the Windows event log: it dumps the Application log, or registers a source
 * and then logs messages to it, backs it up or clears it. main checks the system version and reads
 * the action. For every action other than -dump and help, it calls addSource before opening an
 * EventLog under that source name. Each EventLog that is opened is closed in a finally block, even
 * when a missing argument ends the action early. dump walks the records with next until it returns
 * null and prints their fields through the output overloads.
 */
import stec.sfc.Win32.EventLog;
import stec.sfc.Win32.EventLogRecord;
import stec.sfc.Win32.EventLogType;
import stec.sfc.Win32.sfc;

public class eventlog {
    public static void main( String[] args ) throws Exception {    
        // A set top bit in the version value is taken to mean a system without NT event logging,
        // so the tool stops here.
        if ((stec.sfc.Win32.System.getVersion() & 0x80000000) == 0x80000000) {
            System.out.println("eventlog requires Windows NT/2000/XP.");
            return;
            }
                
        if (args == null) {
            syntax("action was not specified.");
            return;
            }
        if (args.length < 1) {
            syntax("action was not specified.");
            return;
            }

        // The action is lower-cased first, so "-DUMP" and "-dump" are treated the same.
        String action = args[0].toLowerCase();
        if (action.equals("-help") || action.equals("-h") || action.equals("-?")) {
            syntax();
            return;            
            }
            
        if (action.equals("-dump")) {
            EventLog event_log = new EventLog("Application");
            try {
                dump(event_log);
                }
            finally {
                event_log.close();
                }
            return;
            }

        if (args.length < 2) {
            syntax("source was not specified.");
            return;
            }
            
        // The source is registered under the Application log with a message library path built
        // from a fixed directory and the library name, supporting error, information and warning
        // types with one category. This runs before the action itself is checked, so even an
        // unknown action registers the source.
        EventLog.addSource("Application"
            , args[1]
            , "c:\\sfc\\bin\\" + sfc.getLibrary() + ".dll"
            , EventLogType.ERROR | EventLogType.INFORMATION | EventLogType.WARNING //types supported
            , 1 //category count
            );
                    
        EventLog event_log = new EventLog(args[1]);
        try {
            if (action.equals("-log")) {
                if (args.length < 3) {
                    syntax("type was not specified.");
                    return;
                    }
                    
                if (args.length < 4) {
                    syntax("message was not specified.");
                    return;
                    }

                // The type word is matched without case against info, warn and error; anything
                // else prints usage and returns, and the finally block still closes the log.
                String value = args[2].toLowerCase();
                int type;
                if (value.equals("info")) {
                    type = EventLogType.INFORMATION;
                    }
                else if (value.equals("warn")) {
                    type = EventLogType.WARNING;
                    }
                else if (value.equals("error")) {
                    type = EventLogType.ERROR;
                    }
                else {
                    syntax("type is not valid: " + value);
                    return;
                    }
                    
                // Every argument from the fourth on becomes one message string; e.g. -log src info
                // a b gives length 2 and messages {"a", "b"}.
                int length = args.length - 3;
                String[] messages = new String[length];
                for (int i=0; i<length; ++i) {
                    messages[i] = args[i+3];
                    }
                    
                event_log.log(type, messages);
                System.out.println("message logged.");
                }
            else if (action.equals("-clear")) {
                // An optional filename makes a backup before the clear, so the records are saved
                // first.
                if (args.length > 2) {
                    event_log.backup(args[2]); //filename
                    }
                
                event_log.clear();
                System.out.println("log cleared.");
                }
            else if (action.equals("-backup")) {
                if (args.length < 3) {
                    syntax("filename was not specified.");
                    return;
                    }
                    
                event_log.backup(args[2]); //filename
                System.out.println("backup completed.");
                }
            else {
                System.out.println("Unknown action: " + args[0]);
                }
            }
        finally {
            event_log.close();
            }
        }    

    private static void dump(EventLog event_log) throws Exception {
        // The count is read before the loop and printed at the end, rather than counting the
        // records actually shown.
        int count = event_log.size();
        
        EventLogRecord event_log_record;
        while ((event_log_record = event_log.next()) != null) {
            output("Record Number", event_log_record.getRecordNumber());
            output("Generated Timestamp", event_log_record.getGeneratedTimestamp());
            output("Written Timestamp", event_log_record.getWrittenTimestamp());
            // Only the low 16 bits of the event ID are shown; e.g. 0x40000001 prints as 1.
            output("Event ID", event_log_record.getEventID() & 0xFFFF);
            output("Event Type", EventLogType.toString(event_log_record.getEventType()));
            String category = event_log_record.getCategory();
            // A category of "0" is printed as "None".
            if (category.equals("0")) category = "None";
            output("Category", category);
            output("Source Name", event_log_record.getSourceName());
            output("Computer Name", event_log_record.getComputerName());
            output("User Name", event_log_record.getUserName());
            System.out.println("Message:");
            String message = event_log_record.getMessage();
            if (message != null) System.out.println(message);
            System.out.println();
            }

        if (count == 1) {
            System.out.println("1 event log record was dumped.");
            }
        else {
            System.out.println(count + " event log records were dumped.");
            }
        }
        
    /**
     * A null value prints the name and colon with nothing after them.
     */
    private static final void output(String name, String value) {
        System.out.print(name);
        System.out.print(": ");
        if (value != null) {
            System.out.print(value);
            }
        System.out.println();
        }
    
    /**
     * The int and long overloads turn the number into text and share the same output path.
     */
    private static final void output(String name, int value) {
        output(name, String.valueOf(value));
        }

    private static final void output(String name, long value) {
        output(name, String.valueOf(value));
        }
    
    private static final void syntax() {
        System.out.println("usage: <javavm> eventlog <action> {<parameters>}");
        System.out.println();
        System.out.println("action:   -backup <source> <filename>");
        System.out.println("          -clear <source> {<filename>}");
        System.out.println("          -dump");
        System.out.println("          -help");
        System.out.println("          -log <source> [info|error|warn] <message>...");
        System.out.println();
        }
        
    private static final void syntax(String error_message) {
        syntax();
        if (error_message != null) {
            System.out.println(error_message);
            }
         System.out.println();
        }
}
