/*
 * Mutable holder for one offer cell with view type 1, carrying the image, title, price, total
 * price, description, reference and currency symbol that the grid shows; only the id takes part in
 * equals and hashCode.
 */
package com.dratarel.telekomshopapp.presentation.view.listentry;

import java.math.BigDecimal;

/**
 * An offer cell of the home screen grid. Two cells are equal when their offer ids are.
 */
public class PriceOffer extends ListEntry {

    private Integer id;
    private Integer imageId;
    private String title;
    private BigDecimal price;
    private BigDecimal totalPrice;
    private String description;
    private String reference;
    private String currencySymbol;

    @Override
    public int getViewType() {
        // View type 1 selects the offer layout in the grid.
        return 1;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getImageId() {
        return imageId;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(BigDecimal totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    @Override
    public boolean equals(Object o) {
        // Two null ids compare equal, so all offer cells without an id are equal to each other; a
        // CouponEntry with the same id is never equal because the instanceof check fails.
        return o instanceof PriceOffer && (id == null ? ((PriceOffer) o).id == null : id.equals(((PriceOffer) o).id));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which keeps hashCode consistent with equals for id-less cells.
        return id != null ? id.hashCode() : 0;
    }
}
