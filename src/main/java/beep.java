/*
 * Plays a sound from the command line. One argument picks a predefined beep type by index. Two or
 * more arguments are read as two integers and passed on as a tone. Missing or bad arguments print
 * the usage text and an error instead.
 */
import stec.sfc.Win32.BeepType;

public class beep {
    public static void main( String args[] ) throws Exception {
        if (args == null) {
            syntax("type or duration and frequency were not specified.");
            return;
            }
        if (args.length < 1) {
            syntax("type or duration and frequency were not specified.");
            return;
            }
        
        // Exactly one argument takes the type path; with two or more, only the first two are read
        // and the rest are ignored.
        if (args.length == 1) {
            int type = Integer.parseInt(args[0]);
            // The index 0 to 5 is replaced by the matching BeepType constant, so the same variable
            // holds the value passed to beep; e.g. 2 becomes EXCLAMATION.
            switch (type) {
                case 0: type = BeepType.BEEP;
                        break;
                case 1: type = BeepType.ASTERISK;
                        break;
                case 2: type = BeepType.EXCLAMATION;
                        break;
                case 3: type = BeepType.HAND;
                        break;
                case 4: type = BeepType.QUESTION;
                        break;
                case 5: type = BeepType.DEFAULT;
                        break;
                default:
                        syntax("Invalid type: " + type);
                        return;
                }
            stec.sfc.Win32.System.beep(type);
            }
        else {
            stec.sfc.Win32.System.beep(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
            }
        }
    
    static void syntax() {
        System.out.println("usage: <javavm> beep {<type>|<frequency> <duration>");
        System.out.println();
        System.out.println("type:");
        System.out.println("0 = beep");
        System.out.println("1 = asterisk");
        System.out.println("2 = exclamation");
        System.out.println("3 = hand");
        System.out.println("4 = question");
        System.out.println("5 = default");
        System.out.println();
        }
        
    static void syntax(String error_message) {
        syntax();
        if (error_message != null) {
            System.out.println(error_message);
            }
         System.out.println();
        }
        
    }
