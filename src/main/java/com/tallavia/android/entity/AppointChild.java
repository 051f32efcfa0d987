/*
 * Mutable item holding a data string, a tip, an edit flag and a null-item flag, all set at once by
 * its constructor.
 */
package com.tallavia.android.entity;

public class AppointChild {

    private boolean isNullItem; //标识这个item是否是附带条件
    private String data;
    private String tip;
    private boolean isEdit;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public boolean isNullItem() {
        return isNullItem;
    }

    public void setNullItem(boolean nullItem) {
        isNullItem = nullItem;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }

    /**
     * The arguments come in the order isNullItem, data, isEdit, tip, which differs from the field
     * order. Because data and tip are both strings, swapping them still compiles.
     */
    public AppointChild(boolean isNullItem, String data, boolean isEdit, String tip) {
        this.isNullItem = isNullItem;
        this.data = data;
        this.tip = tip;
        this.isEdit = isEdit;
    }
}
