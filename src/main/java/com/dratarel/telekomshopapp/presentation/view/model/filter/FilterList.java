/*
 * A mutable holder for the list of filter options behind a filter screen.
 */
package com.dratarel.telekomshopapp.presentation.view.model.filter;

import java.util.List;

public class FilterList {

    /**
     * No default is set, so this stays null until setOptions is called.
     */
    private List<FilterOption> options;

    public List<FilterOption> getOptions() {
        return options;
    }

    public void setOptions(List<FilterOption> options) {
        this.options = options;
    }
}
