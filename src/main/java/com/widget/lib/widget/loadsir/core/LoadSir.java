package com.widget.lib.widget.loadsir.core;

/**
 * Wraps screens so that a load state page (a Callback) can be shown in place of their content.
 */
public class LoadSir {

    private static final LoadSir DEFAULT = new LoadSir();

    public static LoadSir getDefault() {
        return DEFAULT;
    }

    /**
     * target: an Activity (its content view is wrapped) or a View (wrapped where it stands; a view
     * with no parent yet is shown through LoadService.getLoadLayout).
     */
    public LoadService register(Object target) {
        return new LoadService(target);
    }
}
