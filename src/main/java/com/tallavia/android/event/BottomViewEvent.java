/*
 * Carries two int codes for a bottom view. The only constructor sets both, and setters can change
 * them later; the state code's values are not defined here.
 */
package com.tallavia.android.event;

public class BottomViewEvent {
    private int bottomType;//类型 1，车位、2、预定
    private int bottomState;//预定状态
    public BottomViewEvent(int bottomType,int bottomState){
        this.bottomType=bottomType;
        this.bottomState=bottomState;
    }

    public int getBottomType() {
        return bottomType;
    }

    public void setBottomType(int bottomType) {
        this.bottomType = bottomType;
    }

    public int getBottomState() {
        return bottomState;
    }

    public void setBottomState(int bottomState) {
        this.bottomState = bottomState;
    }
}
