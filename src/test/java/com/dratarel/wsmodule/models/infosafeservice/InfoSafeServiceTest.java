package com.dratarel.wsmodule.models.infosafeservice;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import standin.StandInRule;

/** The user's info safe on the stand-in server: notes saved, deleted and given an image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfoSafeServiceTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void notesAreSavedByCategoryDeletedAndGivenAnImage() {
        InfoSafeService safe = new InfoSafeService(standIn.context);
        assertEquals(500, standIn.<SICResponse>await(r -> safe.sIC(null, r)).getHttpStatus());
        standIn.asUser("1");

        ISS saved = new ISS();
        saved.add(new Info());
        saved.get(0).cn = "Geräte";
        saved.get(0).t = "Smartphone X";
        saved.get(0).c = "IMEI 356938035643809";
        SICResponse categories = standIn.<SICResponse>await(r -> safe.sIC(saved, null, r)).getResult();
        assertEquals("Verträge", categories.get(0).n);
        assertEquals("Geräte", categories.get(1).n);
        Info device = categories.get(1)._is.get(0);
        assertEquals("IMEI 356938035643809", device.c);

        assertEquals(200, standIn.<Void>await(r -> safe.aI(device.id, 111, r)).getHttpStatus());
        assertEquals("111", standIn.server.store().table("infos").find("id", String.valueOf(device.id)).get("imgids"));
        DeletedInfoSafeInfoIds deleted = new DeletedInfoSafeInfoIds();
        deleted.add(1);
        categories = standIn.<SICResponse>await(r -> safe.sIC(deleted, r)).getResult();
        assertEquals(1, categories.size());
        assertEquals(Integer.valueOf(111), categories.get(0)._is.get(0).imgids.get(0));
    }
}
