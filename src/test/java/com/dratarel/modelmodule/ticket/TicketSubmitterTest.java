/*
 * Posts a filled-in TicketData through TicketSubmitter, then checks the stored ticket fields in
 * the server's tickets table. The submit helper turns the callback into a returned string: the
 * ticket id on success, or "failure". Three submissions run in order: a successful one, one after
 * the ticket client row is removed, and one after the server is stopped.
 */
package com.dratarel.modelmodule.ticket;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.dratarel.modelmodule.profile.ContentType;
import com.dratarel.modelmodule.profile.TicketData;
import com.dratarel.wsmodule.models.Title;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import standin.StandInRule;

/** A customer's ticket posted to the ticket server that the setting ticket_server_url names (the stand-in). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TicketSubmitterTest {

    @Rule
    public StandInRule standIn = new StandInRule(false);

    @Test
    public void aTicketIsFiledAndItsIdAnswered() {
        TicketData data = new TicketData();
        data.setTitle(Title.WOMAN);
        data.setFirstName("Anna");
        data.setLastName("Becker");
        data.setEmail("anna@example.org");
        data.setCodePrefix("TSG-");
        data.setCodeSuffix("4711");
        // The attachment's file name shows up in the stored ticket as appendix_data.0.client_name.
        data.setContentType(new ContentType("iVBORw0KGgo=", "image/png", "png", 8, "foto.png"));

        assertEquals("T-1001", submit(data));
        Map<String, String> ticket = standIn.server.store().table("tickets").find("id", "T-1001");
        // Code prefix and suffix are joined as "TSG-4711" under main_data.inquiry, and Title.WOMAN
        // is stored as the salutation "Frau".
        assertEquals("TSG-4711", ticket.get("main_data.inquiry"));
        assertEquals("Frau", ticket.get("personal_data.sel_salutation"));
        assertEquals("anna@example.org", ticket.get("personal_data.email"));
        assertEquals("foto.png", ticket.get("appendix_data.0.client_name"));

        // a client the ticket server does not know is refused
        standIn.server.store().table("ticketClients").remove(standIn.server.store().table("ticketClients").find());
        assertEquals("failure", submit(data));
        // so is an unreachable ticket server
        standIn.server.stop();
        assertEquals("failure", submit(data));
    }

    private String submit(TicketData data) {
        // The callback may fire on another thread, so the answer is held in an AtomicReference
        // that waitFor polls until one of the two callbacks has set it.
        AtomicReference<String> answer = new AtomicReference<>();
        new TicketSubmitter(standIn.context).submitTicket(data, new TicketSubmitter.TicketCallback() {
            @Override
            public void onSuccess(String ticketId) {
                answer.set(ticketId);
            }

            @Override
            public void onFailure() {
                answer.set("failure");
            }
        });
        StandInRule.waitFor(() -> answer.get() != null);
        return answer.get();
    }
}
