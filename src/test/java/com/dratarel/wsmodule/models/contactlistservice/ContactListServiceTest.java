package com.dratarel.wsmodule.models.contactlistservice;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


import standin.StandInRule;

/** The user's address book on the stand-in server: listed, searched, read and synchronised with the phone's. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContactListServiceTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    @Test
    public void theAddressBookIsListedSearchedReadAndSynchronised() {
        ContactListService contacts = new ContactListService(standIn.context);
        assertEquals(500, standIn.<Contacts>await(contacts::getAllContacts).getHttpStatus());
        standIn.asUser("1");

        ClientOptions phonesOnly = new ClientOptions();
        phonesOnly.fields = new Fields();
        phonesOnly.fields.phone = "true";
        Contacts all = standIn.<Contacts>await(r -> contacts.getAllContacts(phonesOnly, r)).getResult();
        assertEquals(2, all.contacts.size());
        assertEquals("Claasen", all.contacts.get(0).familyName);
        assertEquals(1, all.contacts.get(0).details.size());
        assertEquals("0221 555123", all.contacts.get(0).details.get(0).phoneNumber);

        SearchContactsResponse found = standIn.<SearchContactsResponse>await(r -> contacts.searchContacts("gmbh", r)).getResult();
        assertEquals(Integer.valueOf(1), found.get(0).id);
        assertEquals("bernd@example.org", standIn.<Contact>await(r -> contacts.getContact(1, r)).getResult().details.get(1).email);

        // the phone sends a new contact; the server answers its global id and its own changes
        SyncRequest request = new SyncRequest();
        request.cmd = SyncCommand.SYNC_START;
        request.lastSync = 1600000000000L;
        ContactUpdate update = new ContactUpdate();
        update.op = Operation.INSERT;
        update.contact = new Contact();
        update.contact.id = new ContactId();
        update.contact.id.local = "phone-7";
        update.contact.givenName = "Carla";
        update.contact.familyName = "Dietz";
        request.updates.add(update);
        SyncReply reply = standIn.<SyncReply>await(r -> contacts.syncContactList(null, request, r)).getResult();
        assertEquals(SyncCommand.SYNC_FINISHED, reply.cmd);
        assertEquals(Operation.MAPPING, reply.updates.get(0).op);
        assertEquals("phone-7", reply.updates.get(0).contact.id.local);
        Integer carla = reply.updates.get(0).contact.id.global;
        assertEquals("Dietz", standIn.server.store().table("contacts").find("id", String.valueOf(carla)).get("familyName"));
        assertEquals(3, reply.updates.size());
    }
}
