/*
 * Lets InputFilterHelper keep characters from one fixed block, both ends included. Supplementary
 * characters arrive as surrogate halves outside that block and are dropped.
 */
package com.widget.lib.utils.textfilter;

import com.widget.lib.utils.InputFilterHelper;

/**
 * Chinese characters (CJK unified ideographs).
 */
public class ChineseFilterHandler implements InputFilterHelper.FilterHandler {
    @Override
    public boolean accept(char c) {
        return c >= '\u4e00' && c <= '\u9fa5';
    }
}
