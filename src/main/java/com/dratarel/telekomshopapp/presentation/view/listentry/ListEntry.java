package com.dratarel.telekomshopapp.presentation.view.listentry;

import java.io.Serializable;

/**
 * A cell of the home screen grid; the view type selects its layout (0 header, 1 offer, 2 coupon).
 */
public abstract class ListEntry implements Serializable {

    public abstract int getViewType();
}
