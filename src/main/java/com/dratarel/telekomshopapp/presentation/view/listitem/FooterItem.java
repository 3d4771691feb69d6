package com.dratarel.telekomshopapp.presentation.view.listitem;

import com.dratarel.telekomshopapp.presentation.view.model.receipt.ListItem;

/**
 * The footer row at the end of the coupon list (type 2).
 */
public class FooterItem extends ListItem {

    public static final int FOOTER = 2;

    public FooterItem() {
        super(FOOTER);
    }
}
