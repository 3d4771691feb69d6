package com.dratarel.telekomshopapp.presentation.view.listentry;

/**
 * A section header of the home screen grid: its id (0 offers, 1 coupons), its icon as a drawable
 * resource id, title and subtitle.
 */
public class OfferEntry extends ListEntry {

    private int offerId;
    private int quantity;
    private String name;
    private String description;

    public OfferEntry(int offerId, int quantity, String name, String description) {
        this.offerId = offerId;
        this.quantity = quantity;
        this.name = name;
        this.description = description;
    }

    @Override
    public int getViewType() {
        return 0;
    }

    public int getOfferId() {
        return offerId;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }
}
