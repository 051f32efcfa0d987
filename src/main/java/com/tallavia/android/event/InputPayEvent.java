/*
 * Bundles two input fields with an int code. The constructor sets all three and setters can
 * replace them; an instance holds live view references, which stay reachable as long as it does.
 */
package com.tallavia.android.event;

import android.widget.EditText;

public class InputPayEvent {
    private EditText e1;
    private EditText e2;
    private int what;

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    public EditText getE1() {
        return e1;
    }

    public void setE1(EditText e1) {
        this.e1 = e1;
    }

    public EditText getE2() {
        return e2;
    }

    public void setE2(EditText e2) {
        this.e2 = e2;
    }

    public InputPayEvent(EditText e1, EditText e2, int what){
        this.e1=e1;
        this.e2=e2;
        this.what=what;
    }
}
