/*
 * Lists the entries of one directory or wildcard pattern on the console, one line per entry, then
 * prints file and directory totals. main turns the optional argument into a search pattern for the
 * enumerator and a base directory. It then walks the enumerator, rebuilding each entry's full path
 * from the base directory to read its time, attributes and length. getAttributes turns the
 * attribute bits into a short letter code for each line. The enumerator is closed in a finally
 * block even if listing stops with an exception.
 */
import java.util.Date;

import stec.sfc.Win32.File;
import stec.sfc.Win32.FileAttribute;
import stec.sfc.Win32.FileEnumerator;
import stec.sfc.Win32.FileSystem;

/**
 * listfs is an example console-based application that uses the Win32.FileEnumerator 
 * class to enumerate the contents of the specified directory.
 */
public class listfs
{
	/**
	 * Twenty spaces, sliced with substring to pad columns, so no slice may ask for more than 20
	 * characters; the size column uses up to 18.
	 */
	private static final String PAD = "                    ";
	
	/**
	 * Main entry point for the listfs application.
	 * @param args The command-line arguments.
	 */
    public static void main(String[] args) throws Exception
	{
    	String basedir;
    	String path;
    	
    	// With no argument, the current directory is listed through the pattern "\*.*".
    	if (args.length == 0)
    	{
    		basedir = FileSystem.getCurrentDirectory();
    		path = basedir + "\\*.*";
    	}
    	else
    	{
	    	path = args[0];

	    	// A trailing backslash marks a directory, e.g. "C:\temp\" gives basedir "C:\temp\" and
	    	// pattern "C:\temp\*.*"; the extra backslash on basedir is trimmed further down.
	    	if (path.endsWith("\\"))
	    	{
	    		basedir = path;
	    		path = basedir + "*.*";
	    	}
	    	else
	    	{
		    	File file = new File(path);
		    	if ((file.getAttributes() & FileAttribute.DIRECTORY) == FileAttribute.DIRECTORY)
		    	{
		    		// A two-character drive spec such as "C:" is listed as the current directory,
		    		// whichever drive it names.
		    		if (path.length() == 2 && path.endsWith(":"))
		    		{
		    			basedir = FileSystem.getCurrentDirectory();
		    			path = basedir + "\\*.*";
		    		}
		    		else
		    		{
		    			// basedir takes the long form of the path, while the pattern keeps the
		    			// argument as typed.
		    			basedir = file.getLongPathName();
		    			path += "\\*.*";
		    		}
		    	}
		    	else
		    	{
		    		// Not a directory, so the argument itself is the pattern, and the base
		    		// directory is the text before the last backslash, e.g. "C:\temp\*.txt" gives
		    		// "C:\temp".
		    		int offset = path.lastIndexOf('\\');
		    		
		    		if (offset == -1)
		    		{
		    			basedir = FileSystem.getCurrentDirectory();
		    		}
		    		else
		    		{
		    			basedir = path.substring(0, offset);
		    		}
		    	}
	    	}
    	}
    	
    	// Normalizes basedir so that appending "\" plus a name gives one separator; a lone "\"
    	// becomes empty, so names resolve as "\name".
    	if (basedir.equals("\\"))
    	{
    		basedir = "";
    	}
    	else if (basedir.endsWith("\\"))
    	{
    		basedir = basedir.substring(0, basedir.length() - 1);
    	}
    	
		System.out.println("List " + path);
		System.out.println();
		
		FileEnumerator e = new FileEnumerator(path);
		
		try
		{
			int file_count = 0;
			int directory_count = 0;
			long total_length = 0;
			
			while (e.hasMoreFiles())
			{
				String filename = e.getName();
				
				try
				{
					// A failure anywhere in reading or printing this entry prints "not accessible"
					// instead, and the loop still moves on.
					File file = new File(basedir + "\\" + filename);
					System.out.print(new Date(file.getLastModifiedTimeEx()).toString());
					
					String attributes = getAttributes(file);
					// Pads the attribute letters to five columns; more than five flags get no padding.
					System.out.print(" " + attributes + PAD.substring(0, Math.max(0, 5 - attributes.length())));
					
					// "." and ".." count as directories whatever their attributes; directory lines
					// leave the 18-column size field blank and add nothing to the byte total.
					if (filename.equals(".") || filename.equals("..") || (file.getAttributes() & FileAttribute.DIRECTORY) == FileAttribute.DIRECTORY)
					{
						directory_count++;
						System.out.print(PAD.substring(0, 18));
					}
					else
					{
						file_count++;
						long length = file.length();
						String slength = String.valueOf(length);
						// Right-aligns the size in 18 columns, e.g. length 1234 gives 14 spaces
						// then "1234".
						System.out.print(PAD.substring(0, 18 - slength.length()) + slength);
						total_length += length;
					}
					
					System.out.println(" " + filename);
				}
				catch (Exception ex)
				{
					System.out.println(filename + " is not accessible.");
				}
				
				// Kept outside the inner try so that an entry which failed still advances the
				// enumerator.
				e.getNextFile();
			}
			
			System.out.println();
			System.out.println(file_count + " File(s) " + total_length + " bytes");
			System.out.println(directory_count + " Dir(s)");
		}
		finally
		{
			e.close();
			e = null;
		}
	}
    
	/**
	 * Appends one letter per set flag in the fixed order A C D E H N O R P F S T, returning an
	 * empty string when none match; an exception from reading attributes reaches the caller's
	 * per-entry catch.
	 */
	private static String getAttributes(File file) throws Exception
	{
		int attributes = file.getAttributes();
		StringBuffer sb = new StringBuffer();

		if ((attributes & FileAttribute.ARCHIVE) == FileAttribute.ARCHIVE)
		{
			sb.append('A');
		}

		if ((attributes & FileAttribute.COMPRESSED) == FileAttribute.COMPRESSED)
		{
			sb.append('C');
		}
		
		if ((attributes & FileAttribute.DIRECTORY) == FileAttribute.DIRECTORY)
		{
			sb.append('D');
		}
		
		if ((attributes & FileAttribute.ENCRYPTED) == FileAttribute.ENCRYPTED)
		{
			sb.append('E');
		}
		
		if ((attributes & FileAttribute.HIDDEN) == FileAttribute.HIDDEN)
		{
			sb.append('H');
		}
		
		if ((attributes & FileAttribute.NORMAL) == FileAttribute.NORMAL)
		{
			sb.append('N');
		}
		
		if ((attributes & FileAttribute.OFFLINE) == FileAttribute.OFFLINE)
		{
			sb.append('O');
		}
		
		if ((attributes & FileAttribute.READONLY) == FileAttribute.READONLY)
		{
			sb.append('R');
		}
		
		if ((attributes & FileAttribute.REPARSE_POINT) == FileAttribute.REPARSE_POINT)
		{
			sb.append('P');
		}
		
		if ((attributes & FileAttribute.SPARSE_FILE) == FileAttribute.SPARSE_FILE)
		{
			sb.append('F');
		}
		
		if ((attributes & FileAttribute.SYSTEM) == FileAttribute.SYSTEM)
		{
			sb.append('S');
		}
		
		if ((attributes & FileAttribute.TEMPORARY) == FileAttribute.TEMPORARY)
		{
			sb.append('T');
		}
		
		return sb.toString();
	}	
}
