/*
 * Holds two independent public flags, both false until they are assigned.
 */
package com.torridex.projectx.event;

public class MultiBooleanEntity {

    public MultiBooleanEntity() {
    }

    public boolean flagOne;

    public boolean flagTwo;
}
