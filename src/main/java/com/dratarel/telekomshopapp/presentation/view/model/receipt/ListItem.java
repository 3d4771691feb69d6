/*
 * Base class for rows in the receipt list, carrying only a type code that tells header rows from
 * item rows. Subclasses fix the code in their constructors, and the class is Serializable so lists
 * of rows can travel in intents.
 */
package com.dratarel.telekomshopapp.presentation.view.model.receipt;

import java.io.Serializable;

public class ListItem implements Serializable {

    /**
     * Type codes; TextItem uses HEADER and ReceiptItem uses ITEM.
     */
    public static final int HEADER = 0;
    public static final int ITEM = 1;

    private int type;

    public ListItem(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
