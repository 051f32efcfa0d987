/*
 * Adapts InvitationItem to a sectioned list entry: one constructor makes a header row carrying a
 * title, the other wraps an item row.
 */
package com.tallavia.android.entity;

import com.widget.lib.adapter.recyclerview.entity.SectionEntity;

public class SectionInvitationItem extends SectionEntity<InvitationItem> {
    public SectionInvitationItem(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public SectionInvitationItem(InvitationItem item) {
        super(item);
    }
}
