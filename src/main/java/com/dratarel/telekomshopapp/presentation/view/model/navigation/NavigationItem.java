/*
 * A row model for the navigation drawer, tagged with one of four row types. Plain rows (header,
 * footer, spacer) are built from a type code alone, while menu rows are built from a MenuEntry and
 * are always typed ITEM. Each MenuEntry carries the string and drawable resource ids that a view
 * resolves into the row's label and icon. Title and icon are separate setters and are never filled
 * by the constructors.
 */
package com.dratarel.telekomshopapp.presentation.view.model.navigation;

import android.graphics.drawable.Drawable;

import de.telekom.telekomshop.R;

public class NavigationItem {

    /**
     * Row-type codes stored in type; an adapter can use them as view types.
     */
    public static final int HEADER = 0;
    public static final int ITEM = 1;
    public static final int FOOTER = 2;
    public static final int EMPTY_SPACE = 3;

    private int type;
    private String title;
    private Drawable icon;
    /**
     * Null for non-ITEM rows, because only the MenuEntry constructor sets it.
     */
    private MenuEntry menuItem;


    /**
     * For rows without a menu entry, such as a header or footer; title, icon and menuItem stay
     * null.
     */
    public NavigationItem(int type) {
        this.type = type;
    }

    /**
     * Sets type to ITEM, so a menu row never needs a separate type call.
     */
    public NavigationItem(MenuEntry menuItem) {
        this.type = ITEM;
        this.menuItem = menuItem;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public MenuEntry getMenuItem() {
        return menuItem;
    }

    public void setMenuItem(MenuEntry menuItem) {
        this.menuItem = menuItem;
    }

    //region enums

    public enum MenuEntry {
        LOGIN(R.string.item_login, R.drawable.menu_login),
        RECEIPTS(R.string.item_receipts, R.drawable.menu_receipts),
        PRODUCT_AND_SERVICES(R.string.item_product_and_services, R.drawable.menu_services),
        SCANNER(R.string.item_scanner, R.drawable.menu_scanner),
        SETTINGS(R.string.item_settings, R.drawable.menu_settings),
        CHANGE_DATA(R.string.item_change_data, R.drawable.menu_changedata),
        HELP_CONTACT(R.string.item_help_and_contact, R.drawable.menu_help),
        SHARE(R.string.item_share, R.drawable.menu_recommend),
        RATE(R.string.item_rate, R.drawable.menu_rate),
        TERMS(R.string.item_terms, R.drawable.menu_termsofuse);

        private int iconResId;
        private int textResId;

        /**
         * The constructor takes the text id first and the icon id second, which is the order used
         * in every constant above.
         */
        MenuEntry(int textResId, int iconResId) {
            this.textResId = textResId;
            this.iconResId = iconResId;
        }

        public int getTextResId() {
            return textResId;
        }

        public int getIconResId() {
            return iconResId;
        }
    }

    //endregion
}
