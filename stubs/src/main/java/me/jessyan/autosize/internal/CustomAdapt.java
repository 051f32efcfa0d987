// Stand-in for CustomAdapt of AndroidAutoSize (me.jessyan, not on Maven Central): an activity that
// gives the design size its layouts are drawn for.
package me.jessyan.autosize.internal;

public interface CustomAdapt {
    /** True: the size is the screen's width in dp; false: its height. */
    boolean isBaseOnWidth();

    float getSizeInDp();
}
