/*
 * Pairs a name with optional extra text and a checked flag; the constructors without the flag
 * leave checked false, and the one-argument form also leaves extra null.
 */
package com.torridex.projectx.event;

public class ItemCheckEntity {
    public ItemCheckEntity(String name) {
        this.name = name;
    }

    public ItemCheckEntity(String name, String extra, boolean checked) {
        this.name = name;
        this.checked = checked;
        this.extra = extra;
    }

    public ItemCheckEntity(String name, String extra) {
        this(name, extra, false);
    }

    public String extra;

    public String name;

    public boolean checked;
}
