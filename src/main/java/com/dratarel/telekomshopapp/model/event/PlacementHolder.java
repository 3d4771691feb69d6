/*
 * Mutable wrapper around one TeaserPlacement value, set in the constructor and replaceable through
 * setPlacement; callers read it back with getPlacement.
 */
package com.dratarel.telekomshopapp.model.event;

import com.dratarel.wsmodule.models.offerfinderservice.TeaserPlacement;

public class PlacementHolder {
    private TeaserPlacement placement;

    public PlacementHolder(TeaserPlacement placement) {
        this.placement = placement;
    }

    public TeaserPlacement getPlacement() {
        return placement;
    }

    public void setPlacement(TeaserPlacement placement) {
        this.placement = placement;
    }
}
