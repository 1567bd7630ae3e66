/*
 * static helpers for file handling: formatting a byte count as readable text, reading a raw
 * Android resource into a string, deleting the files under a directory tree, and checking a path
 * for image files, existence, bytes or length. the methods share no state, and most of them catch
 * their own exceptions and return false, null or an empty string instead.
 */
package com.seldetra.screenshotnowtrial;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class FileUtils {
	public static String formatSize(long v) {
		
		// the unit is picked by the count of decimal digits, not by 1024 boundaries. 10000 has
		// five digits, so it becomes 10000/1024 = 9.765625 KB. zero and negative values skip every
		// branch and return "0.0 " with an empty suffix.
		int digits = String.valueOf(v).length();
		
		String suffix = "";
	    double size = 0.0f;
	    
	    if (v > 0) {
	    	if (digits < 5) {
	    		size = Math.abs(v);
			    suffix = "Byte(s)";
	    	} else if (digits >= 5 && digits <= 6) {
	    		size = Math.abs(v/1024.0);
			    suffix = "KB";
	    	} else if (digits >= 7 && digits <= 9) {
	    		size = Math.abs(v/1048576.0);
			    suffix = "MB";
	    	} else if (digits > 9) {
	    		size = Math.abs(v/1073741824.0);
			    suffix = "GB";
	    	}
	    }
	    // rounds up to two decimals rather than to the nearest: 9.765625 becomes
	    // ceil(976.5625)/100 = 9.77.
	    double test = Math.ceil(size*100);
		size = test/100;
	    return (size + " " + suffix);
	}
	
	
	public static String readRawResource(Context context, int resourceId) {
        StringBuilder body = new StringBuilder();
        String separator = System.getProperty("line.separator");

        try {
        	
        	InputStream inputStream = context.getResources().openRawResource(resourceId);
        	BufferedReader in = new BufferedReader(new InputStreamReader(inputStream), 8 * 1024);
            
            try {
                String line;
                while ((line = in.readLine()) != null) {
                    body.append(line);
                    // the separator goes after every line, the last one included, so non-empty
                    // text always ends with it.
                    body.append(separator);
                }
            } finally {
                in.close();
            }

        } catch (FileNotFoundException e) {
            return "";
        } catch (IOException e) {
            return "";
        }
        return body.toString();
    }
	
	
	// deletes the files beneath a directory; the directories themselves are kept
	public static boolean deleteRecursive(File fileOrDirectory) {
	    
		// only a call on a non-directory returns true, whether or not delete succeeded. a
		// directory call returns false even after its files are gone.
		boolean status=false;
	    if (fileOrDirectory != null && fileOrDirectory.isDirectory()) {
	        String[] children = fileOrDirectory.list();
	        for (int i = 0; i < children.length; i++) {
	        	String child = children[i];
	        	if(child!=".." && child!=".")
	        		deleteRecursive(new File(fileOrDirectory, child));
	        }
	    } else if(fileOrDirectory != null && fileOrDirectory.isDirectory()==false) {
	    	fileOrDirectory.delete();
	    	status=true;
	    }
	    
	    return status;
	}
	
	
	
	public static boolean hasImageFiles(String filepath){
		boolean rtnval = false;
		try {
			File f = new File(filepath);
			// listFiles returns null when the path is not a directory, so the loop throws and the
			// catch turns that into false. the suffix test is case-sensitive, so ".PNG" does not
			// match.
			File[] matchingFiles = f.listFiles();
			for (File foundFile: matchingFiles) {
				String filename = foundFile.getName();
				if(filename.endsWith(".png") || filename.endsWith(".jpg") || filename.endsWith(".jpeg")){
					rtnval = true;
					return rtnval;
				}
		    }
		} catch (Exception e) {
			rtnval = false;
		}
		return rtnval;
	}
	
	
	
	public static boolean fileExists(String filepath){
		boolean rtnval = false;
		try {
			File f = new File(filepath);
			if (f.exists()) {
				rtnval = true;
			}
		} catch (Exception e) {
			rtnval = false;
		}
		return rtnval;
	}
	
	
	public static byte[] readFileBytes(String filepath){
		byte[] rtnval = null;
		try {
			File f = new File(filepath);
			// the array is sized from the length before the file is opened. a missing file gives
			// length 0 and then fails on open, which the catch turns into null.
			rtnval = new byte[(int) f.length()];
			FileInputStream in = new FileInputStream(f);
			try {
				in.read(rtnval);
			} finally {
				in.close();
			}
		} catch (Exception e) {
			rtnval = null;
		}
		return rtnval;
	}
	
	
	public static long getFileLength(String filepath){
		
		File f = new File(filepath);
		
		// File.length gives 0 for a path that does not exist, so a missing file looks the same as
		// an empty one.
		return f.length();
	}
	

}
