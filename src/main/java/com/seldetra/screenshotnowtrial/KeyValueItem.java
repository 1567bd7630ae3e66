/*
 * Name/value string pair tied to the owning activity; the constructor sets both fields.
 */
package com.seldetra.screenshotnowtrial;

public final class KeyValueItem {
    final viewStart activity;
    String name = "";
    String value = "";

    public KeyValueItem(viewStart viewstart, String name, String value) {
        this.activity = viewstart;
        this.name = name;
        this.value = value;
    }
}
