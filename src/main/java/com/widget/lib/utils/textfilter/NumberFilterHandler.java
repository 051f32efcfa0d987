/*
 * Lets InputFilterHelper keep ASCII digits only; full-width digits and digits from other scripts
 * are dropped.
 */
package com.widget.lib.utils.textfilter;

import com.widget.lib.utils.InputFilterHelper;

/**
 * Digits 0-9.
 */
public class NumberFilterHandler implements InputFilterHelper.FilterHandler {
    @Override
    public boolean accept(char c) {
        return c >= '0' && c <= '9';
    }
}
