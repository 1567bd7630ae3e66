/*
 * Names three device kinds: UNKNOWN, GENERIC and TEGRA_2, in that order.
 */
package com.seldetra.screenshotnowtrial;

public enum DeviceType {UNKNOWN, GENERIC, TEGRA_2}
