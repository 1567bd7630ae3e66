package com.seldetra.screenshotnowtrial;

/**
 * View tag of a gallery cell: the path of its image.
 */
final class TextHolder {
	String text;
}
