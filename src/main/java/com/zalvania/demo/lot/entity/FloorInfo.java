/*
 * Wraps a BRTFloorInfo with a selection flag for a floor list; the flag starts false, and the name
 * is read from the wrapped floor on each call.
 */
package com.zalvania.demo.lot.entity;

import com.zalvania.map.map3d.entity.BRTFloorInfo;

/**
 * 楼层列表的一项：地图楼层及其选中状态
 */
public class FloorInfo {

    private BRTFloorInfo info;
    private boolean selected = false;

    public FloorInfo(BRTFloorInfo info) {
        this.info = info;
    }

    public BRTFloorInfo getInfo() {
        return info;
    }

    public String getName() {
        return info.getFloorName();
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
