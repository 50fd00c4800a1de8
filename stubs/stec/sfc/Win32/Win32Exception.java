/*
 * Replacement for the Win32 library on this host (Linux, Java 17): the error that every stand-in
 * throws, carrying the Win32 error code that Windows would give for the same failure.
 */
package stec.sfc.Win32;

import java.io.IOException;
import java.nio.file.AccessDeniedException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.NoSuchFileException;

public class Win32Exception extends Exception
{
    static final int FILE_NOT_FOUND = 2;
    static final int PATH_NOT_FOUND = 3;
    static final int ACCESS_DENIED = 5;
    static final int INVALID_PARAMETER = 87;
    static final int ALREADY_EXISTS = 183;

    private final int error_code;

    public Win32Exception(int error_code)
    {
        super("Win32 error " + error_code);
        this.error_code = error_code;
    }

    /**
     * The failure of a java.nio or java.io call, as the Win32 error Windows gives for it.
     */
    static Win32Exception of(IOException ex)
    {
        int code = ACCESS_DENIED;
        if (ex instanceof NoSuchFileException)
        {
            // a missing folder on the way to the file is a missing path
            java.io.File parent = new java.io.File(((NoSuchFileException) ex).getFile()).getParentFile();
            code = parent == null || parent.isDirectory() ? FILE_NOT_FOUND : PATH_NOT_FOUND;
        }
        else if (ex instanceof FileAlreadyExistsException)
        {
            code = ALREADY_EXISTS;
        }
        else if (!(ex instanceof AccessDeniedException))
        {
            code = 1117; // ERROR_IO_DEVICE
        }
        Win32Exception result = new Win32Exception(code);
        result.initCause(ex);
        return result;
    }

    public int getErrorCode()
    {
        return error_code;
    }
}
