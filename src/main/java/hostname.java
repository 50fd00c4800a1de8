/**
 * Prints the computer name reported by the library's System class.
 */
public class hostname {
    public static void main(String[] args) throws Exception {
        System.out.println(stec.sfc.Win32.System.getComputerName());
        }
    }
