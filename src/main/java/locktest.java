/*
 * Interactive test of region locking on a shared file, meant to be run in two consoles at once.
 * main opens or creates locktest.dat with read and write sharing, so another instance can open it
 * at the same time. Each key press then tries lock(0, 20) and, once it holds the region, waits for
 * a key and unlocks it. Typing q while unlocked ends the test, and the finally block closes the
 * file.
 */
import stec.sfc.Win32.Console;
import stec.sfc.Win32.FileAccessMode;
import stec.sfc.Win32.FileAttribute;
import stec.sfc.Win32.FileOperation;
import stec.sfc.Win32.FileShareMode;
import stec.sfc.Win32.RandomAccessFile;

public class locktest
{
    public static void main(String[] args) throws Exception
    {
        RandomAccessFile fhandle = new RandomAccessFile(
            "./locktest.dat",
            FileAccessMode.READ | FileAccessMode.WRITE,
            FileShareMode.READ | FileShareMode.WRITE,
            FileOperation.OPEN_ALWAYS,
            FileAttribute.NORMAL
        );

        try
        {
            for (;;)
            {
                System.out.println("file region is not locked, press q to quit or any other key to try to lock it");

                for (;;)
                {
                    // q is only checked while the region is unlocked; a false return from lock
                    // means another holder, so the prompt repeats.
                    if (Console.getch() == 'q')
                    {
                        System.out.println("file region is now unlocked, test completed successfully");
                        return;
                    }
                    else if (fhandle.lock(0, 20))
                    {
                        break;
                    }
                    
                    System.out.println("file region is already locked by another process, press q to quit or any other key to try to lock it");
                }

                System.out.println("file region is now locked, press any key to try to unlock it");
                Console.getch();

                // A failed unlock throws, and the finally block still closes the handle.
                if (!fhandle.unlock(0, 20))
                {
                    throw new Exception("Unable to unload region");
                }
            }
        }
        finally
        {
            fhandle.close();
        }
    }
}
