/*
 * A Serializable filter choice that pairs a display label with a selected flag that callers
 * toggle. Being Serializable, it can be put into a Bundle or Intent as an extra.
 */
package com.dratarel.telekomshopapp.presentation.view.model.filter;

import java.io.Serializable;

public class FilterOption implements Serializable {

    private String label;

    /**
     * Defaults to false, so a new option starts unselected.
     */
    private boolean selected;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
