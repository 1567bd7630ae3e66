/*
 * fetches the URL that HttpUtil.serverAddress builds from the given string and returns its content
 * decoded as UTF-8.
 */
package com.seldetra.screenshotnowtrial;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public final class UrlReader {
	public static String readUrl(String urlString)
	{
		try {
			URL url = new URL(HttpUtil.serverAddress(urlString));
		    InputStream is = (InputStream) url.getContent();
		    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		    int rd = 0;

		    try {
			    while ((rd = is.read()) != -1) {
			    	buffer.write(rd);
			    }
		    } finally {
			    is.close();
		    }
	    
		    return buffer.toString("UTF-8");
		} catch (Exception e) {
			// a failure comes back as a string starting with "err_connection:", not as an
			// exception, so callers must check for that prefix.
			return "err_connection:" + e.getMessage();
		}
	}
}
