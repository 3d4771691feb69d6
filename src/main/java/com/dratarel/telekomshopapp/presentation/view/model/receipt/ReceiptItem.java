/*
 * A receipt-list row of type ITEM that holds both line-item data (quantity, points, name, price)
 * and receipt-level data (date, time, store, total). Date and time are kept as preformatted
 * strings, while amounts use BigDecimal to keep exact decimal values. All fields are filled
 * through setters after the no-argument constructor runs.
 */
package com.dratarel.telekomshopapp.presentation.view.model.receipt;

import java.math.BigDecimal;

public class ReceiptItem extends ListItem {

    private int quantity;
    private int points;
    private String name;
    /**
     * BigDecimal keeps currency amounts exact, for example 0.10 + 0.20 gives exactly 0.30.
     */
    private BigDecimal price;

    /**
     * Stored as display strings rather than parsed date types, so no formatting happens here.
     */
    private String date;
    private String time;
    private String store;
    private BigDecimal total;

    public ReceiptItem() {
        // Always tags the row as ITEM, so a list adapter renders it as a receipt entry.
        super(ITEM);
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ReceiptItem that = (ReceiptItem) o;

        return quantity == that.quantity;
    }
}
