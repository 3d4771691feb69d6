/*
 * Pairs a DeepLinkType with a label; both are set in the constructor and have getters but no
 * setters.
 */
package com.dratarel.telekomshopapp.model.event;

import com.dratarel.modelmodule.contenttype.DeepLinkType;

public class TeaserEntry {
    private DeepLinkType kind;
    private String label;

    public TeaserEntry(DeepLinkType kind, String label) {
        this.kind = kind;
        this.label = label;
    }

    public DeepLinkType getKind() {
        return kind;
    }

    public String getLabel() {
        return label;
    }
}
