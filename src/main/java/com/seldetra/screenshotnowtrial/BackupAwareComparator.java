/*
 * Sorts files newest first by last-modified time, but when a sibling named as the file plus ".bak"
 * exists, the backup's time stands in for the file's own.
 */
package com.seldetra.screenshotnowtrial;

import java.io.File;
import java.util.Comparator;

final class BackupAwareComparator implements Comparator {
	final ScreenshotAdapter screenshotAdapter;

	BackupAwareComparator(ScreenshotAdapter adapter) {
		screenshotAdapter = adapter;
	}

	@Override
	public final int compare(Object a, Object b) {
		File fileA = (File) a;
		File fileB = (File) b;
		File fileBakA = new File(fileA.getAbsolutePath() + ".bak");
		File fileBakB = new File(fileB.getAbsolutePath() + ".bak");
		// So an older a.png whose a.png.bak is newer than b.png sorts ahead of b.png.
		if (fileBakA.exists()) fileA = fileBakA;
		if (fileBakB.exists()) fileB = fileBakB;
		if (fileA.lastModified() > fileB.lastModified()) {
			return -1;
		} else if (fileA.lastModified() < fileB.lastModified()) {
			return 1;
		} else {
			return 0;
		}
	}
}
