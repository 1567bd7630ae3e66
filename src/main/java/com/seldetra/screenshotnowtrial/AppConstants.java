/*
 * Holds a single package-visible int field set to a fixed constant.
 */
package com.seldetra.screenshotnowtrial;

public final class AppConstants
{
    int magicValue = 45753636;
}
