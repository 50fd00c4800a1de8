/*
 * Parses leading dash options, then a shortcut file name, and either creates a shortcut from a
 * target plus trailing arguments or only reports on an existing one. Options are read in order up
 * to the first argument not starting with "-", and each option value is checked at once; any
 * failure prints the usage text with a message and returns. In create mode a Shortcut is filled in
 * and saved. In both modes it is then loaded from the named file and its fields are printed, so a
 * newly created shortcut is echoed back as read.
 */
import java.io.File;

import stec.sfc.Win32.Shortcut;

/**
 * This tool creates and/or displays information about shortcuts.
 * 
 * <pre>
 *   usage: &lt;javavm&gt; shortcut {&lt;options&gt;}... &lt;shortcut&gt; {&lt;target&gt; {&lt;arguments&gt;}}
 *  
 *   option:   -display
 *             -help
 *             -overwrite
 *             -workdir &lt;working_directoy&gt;
 *             -iconpath &lt;icon_path&gt;
 *             -iconindex &lt;icon_index&gt;
 *             -window [minimized|maximized|normal]
 * 
 *   -display              display shortcuts
 *   -help                 display usage
 *   -overwrite            overwrite existing shortcut
 *   -workdir              working directory 
 *   -iconpath &lt;path&gt;    icon path
 *   -iconindex &lt;index&gt;  icon index
 *   -window [minimized|maximized|normal]
 *                         window size
 * </pre>
 */
 
public class shortcut
{

    /**
     * An empty argument array passes this null check and reaches the shortcut-name check further
     * down, which prints the same message.
     */
    public static void main(String args[]) throws Exception
    {
        // check if no arguments
        if (args == null)
        {
            syntax("shortcut was not specified.");
            return;
        }

        // variables
        boolean opt_overwrite = false;
        String shortcut_target = null;
        String shortcut_arguments = null;
        String shortcut_filename = null;
        String shortcut_workingdir = null;
        String shortcut_iconpath = null;
        int shortcut_iconindex = 0;
        // Icon index 0 and a normal window are the defaults; every string left null here is still
        // passed to its setter in create mode.
        int shortcut_showwindow = Shortcut.NORMAL;
        boolean opt_display = false;

        // get options
        int index = 0;
        // index is declared outside the loop so that afterwards it points at the first non-option
        // argument, or equals args.length if there is none; for {"-overwrite", "a.lnk", "x.exe"}
        // the loop stops at index 1.
        for (; index < args.length; index++)
        {
            // if end of options then done
            if (!args[index].startsWith("-"))
                break;

            // option: overwrite
            if (args[index].equalsIgnoreCase("-overwrite"))
            {
                opt_overwrite = true;
                continue;
            }

            // option: help
            if (args[index].equalsIgnoreCase("-help")
                    || args[index].equalsIgnoreCase("-h")
                    || args[index].equalsIgnoreCase("-?"))
            {
                syntax();
                return;
            }

            // option: display
            if (args[index].equalsIgnoreCase("-display"))
            {
                opt_display = true;
                continue;
            }

            // option: working directory
            if (args[index].equalsIgnoreCase("-workdir"))
            {
                // Options that take a value advance index here, and the loop's own increment then
                // steps past that value; for "-workdir C:\tmp a.lnk", index goes 0, then 1 for the
                // value, then 2 for the name.
                index++;
                if (index == args.length)
                {
                    syntax("working_directory was not specified.");
                    return;
                }
                shortcut_workingdir = args[index];
                File dir = new File(shortcut_workingdir);
                if (!dir.exists())
                {
                    syntax("working_directory does not exist: "
                            + shortcut_workingdir);
                    return;
                }
                // The path must exist and also be a directory, so an existing plain file is
                // rejected with its own message.
                if (!dir.isDirectory())
                {
                    syntax("working_directory must be a directory: "
                            + shortcut_workingdir);
                    return;
                }
                continue;
            }

            // option: icon path
            if (args[index].equalsIgnoreCase("-iconpath"))
            {
                index++;
                if (index == args.length)
                {
                    syntax("icon_path was not specified.");
                    return;
                }
                shortcut_iconpath = args[index];
                File icon = new File(shortcut_iconpath);
                if (!icon.exists())
                {
                    syntax("icon_path does not exist: " + shortcut_iconpath);
                    return;
                }
                // The icon path must exist and not be a directory.
                if (icon.isDirectory())
                {
                    syntax("icon_path must be a file: " + shortcut_iconpath);
                    return;
                }
                continue;
            }

            // option: icon index
            if (args[index].equalsIgnoreCase("-iconindex"))
            {
                index++;
                if (index == args.length)
                {
                    syntax("icon_index was not specified.");
                    return;
                }
                String value = args[index];
                try
                {
                    // Any value Integer.parseInt accepts is taken, including negative numbers.
                    shortcut_iconindex = Integer.parseInt(value);
                }
                catch (NumberFormatException ex)
                {
                    syntax("icon_index must be numeric: " + value);
                    return;
                }
                continue;
            }

            // option: window
            if (args[index].equalsIgnoreCase("-window"))
            {
                index++;
                if (index == args.length)
                {
                    syntax("window was not specified.");
                    return;
                }
                String value = args[index];
                // Matching is case-insensitive, so "Maximized" and "MAXIMIZED" both select
                // Shortcut.MAXIMIZED.
                if (value.equalsIgnoreCase("normal"))
                    shortcut_showwindow = Shortcut.NORMAL;
                else if (value.equalsIgnoreCase("minimized"))
                    shortcut_showwindow = Shortcut.MINIMIZED;
                else if (value.equalsIgnoreCase("maximized"))
                    shortcut_showwindow = Shortcut.MAXIMIZED;
                else
                {
                    syntax("window is not valid: " + value);
                    return;
                }
                continue;
            }

            // Unknown dash arguments are only reported and skipped, so a following word without a
            // dash becomes the shortcut name; for "-foo val a.lnk", "val" is taken as the name.
            System.out.println("ignoring unknown option: " + args[index]);
        }

        // check shortcut name
        if (index == args.length)
        {
            // Reached when every argument started with "-" or was consumed as an option value.
            syntax("shortcut was not specified.");
            return;
        }
        shortcut_filename = args[index];
        File shortcut = new File(shortcut_filename);

        // -display
        if (opt_display)
        {
            // check shortcut exists
            if (!shortcut.exists())
            {
                // In display mode only an existing file is accepted, and any arguments after the
                // name are not read.
                syntax("shortcut was not found: " + shortcut_filename);
                return;
            }
        }

        // shortcut
        else
        {
            // check shortcut does not exist
            if (shortcut.exists() && !opt_overwrite)
            {
                // -overwrite has effect only here, in create mode; without it an existing file
                // stops the run.
                syntax("shortcut already exists: " + shortcut_filename);
                return;
            }

            // check target
            index++;
            if (index == args.length)
            {
                syntax("target was not specified.");
                return;
            }
            // File.exists accepts a directory as well as a file, so either can be a target.
            shortcut_target = args[index];
            File target = new File(shortcut_target);
            if (!target.exists())
            {
                syntax("target was not found: " + shortcut_target);
                return;
            }

            // concatenate all the arguments
            index++;
            // With no trailing arguments shortcut_arguments stays null. Otherwise each one is
            // appended with a leading space, so "a" and "b" give " a b".
            if (index < args.length)
            {
                shortcut_arguments = "";
                while (index < args.length)
                    shortcut_arguments += " " + args[index++];
            }
        }

        // create shortcut
        Shortcut sc = new Shortcut();
        // In display mode the setters and save are skipped, and the new Shortcut is used only to
        // load the existing file.
        if (!opt_display)
        {
            sc.setTarget(shortcut_target);
            sc.setArguments(shortcut_arguments);
            sc.setWorkingDirectory(shortcut_workingdir);
            sc.setIconPath(shortcut_iconpath);
            sc.setIconIndex(shortcut_iconindex);
            sc.setShowWindow(shortcut_showwindow);
            sc.save(shortcut_filename);
        }

        // Load and print run in both modes, so after a save the output shows what was read back
        // from shortcut_filename.
        sc.load(shortcut_filename);
        System.out.println("Shortcut: "+shortcut_filename);
        System.out.println("Description: "+sc.getDescription());
        System.out.println("Target: "+sc.getTarget());
        System.out.println("Arguments: "+sc.getArguments());
        System.out.println("Working Directory: "+sc.getWorkingDirectory());
        System.out.println("Icon Path: "+sc.getIconPath());
        System.out.println("Icon Index: "+sc.getIconIndex());
        System.out.println("Hot Key: "+sc.getHotKey());
        System.out.println("Show Window: "+sc.getShowWindow());
    }

    /**
     * Display syntax
     */
    static void syntax()
    {
        System.out.println("usage: <javavm> shortcut {<options>}... <shortcut> {<target> {<arguments>}}");
        System.out.println();
        System.out.println("option:   -display");
        System.out.println("          -help");
        System.out.println("          -overwrite");
        System.out.println("          -workdir <working_directoy>");
        System.out.println("          -iconpath <icon_path>");
        System.out.println("          -iconindex <icon_index>");
        System.out.println("          -window [minimized|maximized|normal]");
        System.out.println();
        
    }

    /**
     * Display syntax and error message
     * 
     * @param msg
     *            error message
     */
    static void syntax(String msg)
    {
        // The usage text always comes first; a null message adds no error line, but the trailing
        // blank line is still printed.
        syntax();
        if (msg != null)
            System.out.println(msg);
        System.out.println();
    }

}
