package com.seldetra.screenshotnowtrial;

import java.io.InputStream;
import java.net.URL;

public final class UrlReader {
	/**
	 * Failures return "err_connection:" plus the exception message instead of throwing, so callers
	 * must check that prefix.
	 */
	public static String readUrl(String urlString)
	{
		try {
			URL url = new URL(HttpUtil.serverAddress(urlString));
		    InputStream is = (InputStream) url.getContent();
		    StringBuffer c = new StringBuffer();
		    int rd = 0;

		    while ((rd = is.read()) != -1) {
		    	c.append((char)rd);
		    }
		    is.close();
	    
		    String txt = c.toString();
		    return txt;
		} catch (Exception e) {
			return "err_connection:" + e.getMessage();
		}
	}
}
