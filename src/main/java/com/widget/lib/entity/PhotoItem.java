package com.widget.lib.entity;

/**
 * A picked photo; callers only declare lists of it.
 */
public class PhotoItem {
}
