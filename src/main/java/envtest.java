/*
 * Lists every environment variable with its index, then tests Env.getEnv with a default, putEnv
 * with a value, and putEnv with an empty string. Each printed value reads "ok" when the calls
 * behave as the test expects. The last test expects that an empty value makes getEnv fall back to
 * its default.
 */
import stec.sfc.Win32.Env;

public class envtest {
    public static void main( String args[] ) throws Exception {
        System.out.println("Environmental Variables:");
        String[] env = Env.getEnv();
        for (int i=0; i<env.length; ++i) {
            System.out.println("[" + i + "] " + env[i]);
            }

        System.out.println("");

        System.out.println("getEnv test");
        System.out.println("value: " + Env.getEnv("envtest", "ok"));

        System.out.println("");

        System.out.println("putEnv test");
        Env.putEnv("envtest", "ok");
        System.out.println("value: " + Env.getEnv("envtest", "error"));

        System.out.println("");

        System.out.println("putEnv test");
        Env.putEnv("envtest", "error");
        Env.putEnv("envtest", "");
        System.out.println("value: " + Env.getEnv("envtest", "ok"));
        }
    }
