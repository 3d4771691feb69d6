/*
 * Implements ShopStorage with two model-module stores created once per process: a
 * StartScreenShopStore for the single shop and a TeaserStore for teasers. getInstance keeps the
 * first Context it receives and returns the same instance afterwards.
 */
package com.dratarel.telekomshopapp.model.store;

import android.content.Context;

import com.dratarel.modelmodule.database.StartScreenShopStore;
import com.dratarel.modelmodule.database.TeaserStore;
import com.dratarel.wsmodule.models.offerfinderservice.Teaser;
import com.dratarel.wsmodule.models.retailerservice.RetailerShop;

public class SharedShopStorage implements ShopStorage {

    private StartScreenShopStore shopHolder;
    private TeaserStore teaserHolder;

    private SharedShopStorage(Context context) {
        shopHolder = new StartScreenShopStore(context);
        teaserHolder = new TeaserStore(context);
    }

    private static SharedShopStorage instance;

    public static SharedShopStorage getInstance(Context context) {
        if (instance == null) {
            instance = new SharedShopStorage(context);
        }
        return instance;
    }

    @Override
    public RetailerShop getShop() {
        return shopHolder.load();
    }

    @Override
    public void setShop(RetailerShop shop) {
        shopHolder.save(shop);
    }

    @Override
    public void clearShop() {
        shopHolder.clear();
    }

    @Override
    public void clearAll() {
        // Deletes both databases, whereas clearShop only clears the shop entry and clearTeasers
        // only prunes teasers.
        shopHolder.deleteDatabase();
        teaserHolder.deleteDatabase();
    }

    @Override
    public void setTeaser(Teaser teaser) {
        teaserHolder.add(teaser);
    }

    @Override
    public void clearTeasers() {
        // Removes only teasers the store treats as expired through removeExpired, not every stored
        // teaser.
        teaserHolder.removeExpired();
    }

    @Override
    public boolean hasTeaser(Teaser teaser) {
        return teaserHolder.exists(teaser);
    }


}
