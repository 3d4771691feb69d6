/*
 * Mutable holder for one coupon cell; getViewType returns 2 so the grid picks the coupon layout,
 * and title, images, value and currency symbol are display data that equals and hashCode ignore.
 */
package com.dratarel.telekomshopapp.presentation.view.listentry;

import java.math.BigDecimal;

/**
 * A coupon or gift certificate cell of the home screen grid. Two cells are equal when their ids
 * are.
 */
public class CouponEntry extends ListEntry {

    private Integer id;
    private Integer smallImageId;
    private Integer bigImageId;
    private String title;
    private BigDecimal value;
    private String currencySymbol;

    @Override
    public int getViewType() {
        return 2;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * The small image, shown in the grid cell.
     */
    public Integer getImageId() {
        return smallImageId;
    }

    public void setSmallImageId(Integer smallImageId) {
        this.smallImageId = smallImageId;
    }

    public Integer getBigImageId() {
        return bigImageId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getValue() {
        return value;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public void setCurrencySymbol(String currencySymbol) {
        this.currencySymbol = currencySymbol;
    }

    @Override
    public boolean equals(Object o) {
        // Two null ids compare equal, so every coupon cell without an id equals every other one; a
        // PriceOffer with the same id is never equal because the instanceof check fails.
        return o instanceof CouponEntry && (id == null ? ((CouponEntry) o).id == null : id.equals(((CouponEntry) o).id));
    }

    @Override
    public int hashCode() {
        // A null id hashes to 0, which matches equals treating all null ids as equal.
        return id != null ? id.hashCode() : 0;
    }
}
