/*
 * Builds Android InputFilter arrays from a Builder. A character filter keeps each typed character
 * that at least one handler accepts, and an optional LengthFilter follows it.
 */
package com.widget.lib.utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.ArrayList;
import java.util.List;

/**
 * Input filters that keep only the characters some handler accepts, optionally with a length
 * limit.
 */
public class InputFilterHelper {

    /**
     * One class of characters that may be typed.
     */
    public interface FilterHandler {
        boolean accept(char c);
    }

    /**
     * The builder is kept, not copied, so handlers added to it later also apply to filters already
     * made.
     */
    private final Builder mBuilder;

    private InputFilterHelper(Builder builder) {
        mBuilder = builder;
    }

    public static InputFilterHelper build(Builder builder) {
        return new InputFilterHelper(builder);
    }

    public InputFilter[] genFilters() {
        InputFilter chars = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder kept = new StringBuilder();
                // Only the replaced range start..end of source is checked. Typing "a1b" with just
                // a digit handler leaves "1".
                for (int i = start; i < end; i++) {
                    if (accept(source.charAt(i))) {
                        kept.append(source.charAt(i));
                    }
                }
                // null keeps the input unchanged
                return kept.length() == end - start ? null : kept;
            }
        };
        // The limit is read here, and only a positive value adds a LengthFilter. Because it comes
        // after the character filter, it counts only the characters that survive that filter.
        if (mBuilder.mLimitLength > 0) {
            return new InputFilter[]{chars, new InputFilter.LengthFilter(mBuilder.mLimitLength)};
        }
        return new InputFilter[]{chars};
    }

    private boolean accept(char c) {
        // Handlers are alternatives, so one match is enough. With no handlers, nothing can be
        // typed.
        for (FilterHandler handler : mBuilder.mHandlers) {
            if (handler.accept(c)) {
                return true;
            }
        }
        return false;
    }

    public static class Builder {
        private final List<FilterHandler> mHandlers = new ArrayList<>();
        private int mLimitLength;

        public Builder addHandler(FilterHandler handler) {
            mHandlers.add(handler);
            return this;
        }

        public Builder setInputTextLimitLength(int length) {
            mLimitLength = length;
            return this;
        }
    }
}
