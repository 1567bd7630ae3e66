/*
 * Orders File objects by the DialogFactory's sortOrder string, which is read anew on every compare
 * call, so a changed order applies to the next sort without a new comparator.
 */
package com.seldetra.screenshotnowtrial;

import java.io.File;
import java.util.Comparator;

final class FileNameDateComparator implements Comparator {
	final DialogFactory dialogs;

	FileNameDateComparator(DialogFactory factory) {
		dialogs = factory;
	}

	@Override
	public final int compare(Object first, Object second) {
		File filea = (File) first;
		File fileb = (File) second;
		int value = 0;
		if (dialogs.sortOrder.equals("dateasc")) {
			// Dates are compared as the decimal strings of lastModified, not as numbers, so the
			// result is that of String.compareTo on those digit strings.
			value = String.valueOf(filea.lastModified()).compareTo(String.valueOf(fileb.lastModified()));
		}
		else if (dialogs.sortOrder.equals("datedesc")) {
			value = String.valueOf(fileb.lastModified()).compareTo(String.valueOf(filea.lastModified()));
		}
		else if (dialogs.sortOrder.equals("nameasc")) {
			// Names are lowercased on both sides, so case is ignored; each descending branch just
			// swaps the operands of its ascending twin.
			value = String.valueOf(filea.getName().toLowerCase()).compareTo(String.valueOf(fileb.getName().toLowerCase()));
		}
		else if (dialogs.sortOrder.equals("namedesc")) {
			value = String.valueOf(fileb.getName().toLowerCase()).compareTo(String.valueOf(filea.getName().toLowerCase()));
		}
		else {
			// unknown order: newest first
			value = String.valueOf(fileb.lastModified()).compareTo(String.valueOf(filea.lastModified()));
		}
		
		return value;
	}
}
