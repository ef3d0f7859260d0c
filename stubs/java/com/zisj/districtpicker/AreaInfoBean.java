// Stand-in for the districtpicker library class com.zisj.districtpicker.AreaInfoBean: not served by
// any registry; written from the app's callers (utils/initProvinceUtils,
// downloader/SqlLiteDownloadProvider, widget/popupwindow/OptionsWindowHelper,
// DeliveryEditFragment, PersonalModifyFragment) and the area JSON they parse.
package com.zisj.districtpicker;

import java.util.List;

/**
 * One area: a province (type "2"), a city ("3") or a district ("4"), under the area parentId,
 * with its number (no) and a sort key.
 * In the area list from the server each area holds its children in subData; in the area table
 * the tree is kept through parentId alone. Two areas are equal when their ids are.
 */
public class AreaInfoBean {

    private int id;
    private String no;
    private int parentId;
    private String name;
    private String sort;
    private String type;
    private List<AreaInfoBean> subData;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * The area's number, the code addresses are stored with. The area table keeps no number
     * column, so an area read back from it answers with its id, which the area list gives the
     * same value.
     */
    public String getNo() {
        return no != null ? no : String.valueOf(id);
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<AreaInfoBean> getSubData() {
        return subData;
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof AreaInfoBean && ((AreaInfoBean) o).id == id);
    }

    @Override
    public int hashCode() {
        return id;
    }
}
