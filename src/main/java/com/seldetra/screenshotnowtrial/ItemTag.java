package com.seldetra.screenshotnowtrial;

/**
 * Tag of a method-list row's image switcher: the capture method the row shows.
 */
final class ItemTag {
	CaptureMethod item;
}
