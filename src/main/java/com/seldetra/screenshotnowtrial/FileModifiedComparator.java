/*
 * Orders files by last-modified time, newest first, with equal times comparing as equal.
 */
package com.seldetra.screenshotnowtrial;

import java.io.File;
import java.util.Comparator;

final class FileModifiedComparator implements Comparator {
	@Override
	public final int compare(Object a, Object b) {
		// A missing file reports time 0, so it sorts after existing files.
		if (((File)a).lastModified() > ((File)b).lastModified()) {
			return -1;
		} else if (((File)a).lastModified() < ((File)b).lastModified()) {
			return 1;
		} else return 0;
	}
}
