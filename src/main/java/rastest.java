/*
 * Self-check of the random-access file wrapper on a scratch file, test.dat, printing each step and
 * returning at the first failure. It writes one byte and reads it back, expects EOF after it, and
 * seeks past the end. It checks that a second lock of the same region through the same handle is
 * refused, and that the region can be locked again after unlocking. It then writes and reads back
 * 50 bytes and checks that a read at offset 1000 still hits EOF. finally closes the file and
 * deletes it whatever the outcome.
 */
import stec.sfc.Win32.CreateFileAttribute;
import stec.sfc.Win32.FileAccessMode;
import stec.sfc.Win32.FileOperation;
import stec.sfc.Win32.FileSeekMethod;
import stec.sfc.Win32.FileShareMode;
import stec.sfc.Win32.FileSystem;
import stec.sfc.Win32.RandomAccessFile;

public class rastest
{
    public static void main(String[] args) throws Exception
    {
        System.out.println("creating test.dat");

        RandomAccessFile fh = new RandomAccessFile(
            "test.dat",
            FileAccessMode.READ | FileAccessMode.WRITE,
            FileShareMode.READ | FileShareMode.WRITE,
            FileOperation.CREATE_ALWAYS,
            CreateFileAttribute.RANDOM_ACCESS
        );

        try
        {
            System.out.println("writing 'A'");
            fh.write('A');

            System.out.println("flushing");
            fh.flush();

            System.out.println("seeking offset 0");
            // seek returns the resulting offset, which each step checks against its target.
            long offset = fh.seek(0, FileSeekMethod.BEGIN);

            if (offset != 0)
            {
                System.out.println("seek failed: " + offset);
                return;
            }

            char chr = (char)fh.read();

            if (chr != 'A')
            {
                System.out.println("read failed: " + chr);
                return;
            }

            System.out.println("reading EOF");
            
            // The file holds only the 'A', so the next read must return -1.
            int i = fh.read();

            if (i != -1)
            {
                System.out.println("EOF not found: " + i);
                return;
            }
            
            System.out.println("EOF found");
            System.out.println("seeking offset 1000");
            // Expected to return 1000 even though the file is one byte long.
            offset = fh.seek(1000, FileSeekMethod.BEGIN);

            if (offset != 1000)
            {
                System.out.println("seek failed: " + offset);
                return;
            }

            System.out.println("locking");

            if (!fh.lock(0, 1))
            {
                System.out.println("lock failed");
                return;
            }

            System.out.println("lock passed");
            System.out.println("locking");

            // A second lock of the same region through the same handle must be refused; success
            // here counts as a failure.
            if (fh.lock(0, 1))
            {
                System.out.println("lock not found");
                return;
            }

            System.out.println("lock found");
            System.out.println("unlocking");

            if (!fh.unlock(0, 1))
            {
                System.out.println("unlock failed");
                return;
            }

            System.out.println("unlock passed");
            System.out.println("locking");

            // After unlocking, the same region must be lockable again; it is released before the
            // data writes.
            if (!fh.lock(0, 1))
            {
                System.out.println("lock failed");
                return;
            }

            System.out.println("lock passed");
            System.out.println("unlocking");

            if (!fh.unlock(0, 1))
            {
                System.out.println("unlock failed");
                return;
            }

            System.out.println("unlock passed");
            System.out.println("seeking offset 0");
            offset = fh.seek(0, FileSeekMethod.BEGIN);

            if (offset != 0)
            {
                System.out.println("seek failed: " + offset);
                return;
            }

            byte[] bytes = new byte[50];

            for (i = 0; i < bytes.length; i++)
            {
                // Digits cycle '0' to '8' by i % 9, e.g. byte 9 is '0' and byte 49 is '4'.
                bytes[i] = (byte)('0' + i % 9);
            }

            System.out.println("writing 50 bytes");
            i = fh.write(bytes);

            if (i != 50)
            {
                System.out.println("write failed: " + i);
                return;
            }

            System.out.println("seeking offset 0");
            offset = fh.seek(0, FileSeekMethod.BEGIN);

            if (offset != 0)
            {
                System.out.println("seek failed: " + offset);
                return;
            }

            System.out.println("reading 50 bytes");
            // Reading into the same array overwrites it, which is why the expected values are
            // rebuilt from i % 9 below.
            i = fh.read(bytes);

            if (i != 50)
            {
                System.out.println("read failed: " + i);
                return;
            }

            System.out.println("comparing bytes read");

            for (i = 0; i < bytes.length; i++)
            {
                chr = (char)('0' + i % 9);

                if (bytes[i] != chr)
                {
                    System.out.println("[" + i + "] mismatch: " + (char)bytes[i] + " " + chr);
                    return;
                }
            }

            System.out.println("bytes read compare");
            System.out.println("seeking offset 1000");
            offset = fh.seek(1000, FileSeekMethod.BEGIN);

            if (offset != 1000)
            {
                System.out.println("seek failed: " + offset);
                return;
            }

            System.out.println("looking for EOF");
            // The 50 bytes written from offset 0 leave the file 50 bytes long, so a read at 1000
            // must still be at EOF.
            i = fh.read();

            if (i != -1)
            {
                System.out.println("EOF not found: " + i);
                return;
            }

            System.out.println("EOF found");
            System.out.println("all tests passed");
        }
        finally
        {
            fh.close();
            System.out.println("deleting test.dat");
            // Runs after close, including after an early return or an exception.
            FileSystem.delete("test.dat");
        }
    }
}
