/*
 * Extends the web-service stamp card model with one mutable stamp card instance field, set and
 * read through plain accessors.
 */
package com.dratarel.modelmodule.state;

import com.dratarel.wsmodule.models.stampcardservice.StampCard;
import com.dratarel.wsmodule.models.stampcardservice.StampCardInstance;

public class ClientStampCard extends StampCard {

    private StampCardInstance instance;

    public StampCardInstance getInstance() {
        return instance;
    }

    public void setInstance(StampCardInstance instance) {
        this.instance = instance;
    }
}
