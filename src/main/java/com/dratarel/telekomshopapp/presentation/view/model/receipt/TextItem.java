/*
 * A header row for the receipt list that holds one text string. Its constructor always sets the
 * type to HEADER.
 */
package com.dratarel.telekomshopapp.presentation.view.model.receipt;

public class TextItem extends ListItem {

    private String text;

    public TextItem(String text) {
        // Fixes the type to HEADER, so this row is drawn as a section title rather than an entry.
        super(ListItem.HEADER);
        this.text = text;

    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
