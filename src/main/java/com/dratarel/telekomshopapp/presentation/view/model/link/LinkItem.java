/*
 * A row model for a list that mixes clickable links with structural rows such as section titles.
 * The constructor used picks the row layout: the full constructor makes a LINK row with a display
 * type and URL, and the short one makes a STRUCTURE row with only an id, sort order and label.
 * Equality and hashing use linkId alone, so two items with the same id count as the same entry in
 * sets and maps.
 */
package com.dratarel.telekomshopapp.presentation.view.model.link;

import com.dratarel.wsmodule.models.offerfinderservice.LinkDisplayType;

public class LinkItem {

    /**
     * View-type codes for the layout field; adapters can switch on them to pick a row view.
     */
    public static final int LINK = 0;
    public static final int STRUCTURE = 1;

    private int linkId;
    /**
     * Boxed, so a sort order may be absent (null) when the caller passes null.
     */
    private Integer sortOrder;
    private String label;
    private LinkDisplayType displayType;
    private String url;

    private int layout;

    /**
     * Builds a clickable link row; layout is fixed to LINK.
     */
    public LinkItem(int linkId, Integer sortOrder, String label, LinkDisplayType displayType, String url) {
        this.linkId = linkId;
        this.sortOrder = sortOrder;
        this.label = label;
        this.displayType = displayType;
        this.url = url;
        this.layout = LINK;
    }

    /**
     * Builds a structural row; displayType and url stay null, so callers must not assume they
     * exist when layout is STRUCTURE.
     */
    public LinkItem(int linkId, Integer sortOrder, String label) {
        this.linkId = linkId;
        this.sortOrder = sortOrder;
        this.label = label;
        this.layout = STRUCTURE;
    }

    public int getLinkId() {
        return linkId;
    }

    public void setLinkId(int linkId) {
        this.linkId = linkId;
    }

    public Integer getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int getLayout() {
        return layout;
    }

    public void setLayout(int layout) {
        this.layout = layout;
    }

    public LinkDisplayType getDisplayType() {
        return displayType;
    }

    public void setDisplayType(LinkDisplayType displayType) {
        this.displayType = displayType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        LinkItem linkItem = (LinkItem) o;

        // Only the id is compared; label, URL and sort order are ignored.
        return linkId == linkItem.linkId;
    }

    @Override
    public int hashCode() {
        // Returns the id itself, which matches equals, since equal items share an id.
        return linkId;
    }
}
