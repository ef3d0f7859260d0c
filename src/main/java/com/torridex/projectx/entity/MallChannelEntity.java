/*
 * Channel holder identified by its int id, with a display name.
 */
package com.torridex.projectx.entity;

/**
 * 商城频道：id 和专题名
 */
public class MallChannelEntity {

    private int id;
    private String specialName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSpecialName() {
        return specialName;
    }

    public void setSpecialName(String specialName) {
        this.specialName = specialName;
    }

    /**
     * 频道以 id 区分（ShoppingMallFragment 用 indexOf 按 id 找频道）
     */
    @Override
    public boolean equals(Object o) {
        // specialName is ignored, so a channel with id 3 and name "A" equals one with id 3 and
        // name "B".
        return o instanceof MallChannelEntity && ((MallChannelEntity) o).id == id;
    }

    @Override
    public int hashCode() {
        // Returning id keeps equal channels in the same hash bucket.
        return id;
    }

}
