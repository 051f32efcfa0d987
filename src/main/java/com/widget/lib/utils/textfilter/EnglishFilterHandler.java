/*
 * Lets InputFilterHelper keep ASCII letters only; accented and full-width Latin letters fall
 * outside both ranges.
 */
package com.widget.lib.utils.textfilter;

import com.widget.lib.utils.InputFilterHelper;

/**
 * Latin letters a-z and A-Z.
 */
public class EnglishFilterHandler implements InputFilterHelper.FilterHandler {
    @Override
    public boolean accept(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }
}
