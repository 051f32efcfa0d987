/*
 * Holds the list of Recharge options, stored and returned by reference and null until setTargets
 * is called.
 */
package com.tallavia.android.entity;

import java.io.Serializable;
import java.util.List;

/**
 * @ClassName RechargeMode
 * @Description 充值模式
 */
public class RechargeMode implements Serializable {
    private List<Recharge> targets;

    public List<Recharge> getTargets() {
        return targets;
    }

    public void setTargets(List<Recharge> targets) {
        this.targets = targets;
    }
}
