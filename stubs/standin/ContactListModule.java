// Stand-in backend's contact list service: a user's address book on the server (getAllContacts, getContact, searchContacts) and its synchronisation with the phone (syncContactList).
package standin;

import org.w3c.dom.Element;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Tables (library-data.xml): {@code contacts} (id: the global id, userId, names, org, note,
 * birthday, lastChange in ms, readOnly, deleted) and {@code contactDetails} (contactId, type
 * EMAIL/PHONE/ADDRESS/IM/WWW, email, phoneNumber, address fields, imAddress, url). Every operation
 * works on the address book of the user of the request's registration.
 * syncContactList applies the phone's updates (INSERT answers a MAPPING of the phone's local id to
 * the new global id; UPDATE and DELETE need the global id; read-only contacts are refused) and
 * answers the contacts changed on the server since the request's lastSync, with the new lastSync.
 */
public class ContactListModule implements StandInServer.Module {

    private static final String[] NAMES = {"familyName", "givenName", "middleName", "namePrefix", "nameSuffix",
            "nickName", "title", "org", "note", "birthday"};
    private static final String[] DETAIL = {"addressCountry", "addressExtra", "addressLocality", "addressPobox",
            "addressPostalcode", "addressRegion", "addressStreet", "contactDetailId", "email", "imAddress", "phoneNumber",
            "type", "url"};
    private static final String[][] FIELD_TYPES = {{"addr", "ADDRESS"}, {"email", "EMAIL"}, {"im", "IM"}, {"phone", "PHONE"},
            {"www", "WWW"}};

    private Store.Table contacts;
    private Store.Table details;

    @Override
    public void install(final StandInServer server) {
        contacts = server.store().table("contacts", server.seed("contacts"));
        details = server.store().table("contactDetails", server.seed("contactDetails"));

        server.soap("getAllContacts", call -> {
            List<String> types = types(call);
            List<String> list = new ArrayList<>();
            for (Map<String, String> contact : Content.page(book(call.userId()), 0, Content.number(call, "options/blockSize", 0))) {
                list.add(contact("contact", contact, types));
            }
            return Soap.node("return", Soap.node("contacts", list));
        });

        server.soap("getContact", call -> contact("contact", own(call, call.text("contactId")), null));

        server.soap("searchContacts", call -> {
            String search = call.text("searchString") == null ? "" : call.text("searchString").toLowerCase(Locale.ROOT);
            StringBuilder list = new StringBuilder();
            for (Map<String, String> contact : book(call.userId())) {
                String names = (contact.get("givenName") + " " + contact.get("familyName") + " " + contact.get("org"))
                        .toLowerCase(Locale.ROOT);
                if (names.contains(search)) {
                    list.append(Soap.node("contact", Content.leaves(contact, "id", "familyName", "givenName", "org")));
                }
            }
            return list.toString();
        });

        server.soap("syncContactList", call -> {
            String userId = call.userId();
            long lastSync = call.text("req/lastSync") == null ? 0 : Long.parseLong(call.text("req/lastSync"));
            long now = Math.max(System.currentTimeMillis(), lastSync + 1);
            List<String> updates = new ArrayList<>();
            List<String> touched = new ArrayList<>();
            Element requested = call.element("req/updates");
            for (Element update : requested == null ? new ArrayList<Element>() : Store.children(requested)) {
                updates.add(apply(userId, update, now, touched));
            }
            for (Map<String, String> contact : contacts.findAll("userId", userId)) {
                if (Long.parseLong(contact.get("lastChange")) > lastSync && !touched.contains(contact.get("id"))) {
                    updates.add(Soap.node("update", "true".equals(contact.get("deleted"))
                            ? Soap.node("contact", Soap.node("id", Soap.leaf("global", contact.get("id")))) + Soap.leaf("op", "DELETE")
                            : contact("contact", contact, null) + Soap.leaf("op", "UPDATE")));
                }
            }
            return Soap.node("return", Soap.leaf("cmd", "SYNC_FINISHED"), Soap.leaf("lastSync", now),
                    Soap.leaf("blockSize", call.text("options/blockSize")), Soap.node("updates", updates));
        });
    }

    /** The user's contacts that are not deleted, by name. */
    private List<Map<String, String>> book(String userId) {
        List<Map<String, String>> book = new ArrayList<>();
        for (Map<String, String> contact : contacts.findAll("userId", userId)) {
            if (!"true".equals(contact.get("deleted"))) {
                book.add(contact);
            }
        }
        book.sort((a, b) -> (a.get("familyName") + a.get("givenName")).compareTo(b.get("familyName") + b.get("givenName")));
        return book;
    }

    private Map<String, String> own(Soap.Call call, String id) throws Soap.Fault {
        Map<String, String> contact = id == null ? null : contacts.find("id", id, "userId", call.userId());
        if (contact == null || "true".equals(contact.get("deleted"))) {
            throw new Soap.Fault("Unknown contact " + id, "InvalidInputException");
        }
        return contact;
    }

    /** The detail types the request's options/fields ask for (null: all). */
    private static List<String> types(Soap.Call call) {
        if (call.element("options/fields") == null) {
            return null;
        }
        List<String> types = new ArrayList<>();
        for (String[] field : FIELD_TYPES) {
            if ("true".equals(call.text("options/fields/" + field[0]))) {
                types.add(field[1]);
            }
        }
        return types;
    }

    private String contact(String tag, Map<String, String> contact, List<String> types) {
        List<String> list = new ArrayList<>();
        for (Map<String, String> detail : details.findAll("contactId", contact.get("id"))) {
            if (types == null || types.contains(detail.get("type"))) {
                list.add(Soap.node("detail", Content.leaves(detail, DETAIL)));
            }
        }
        return Soap.node(tag, Soap.node("id", Soap.leaf("global", contact.get("id"))), Content.leaves(contact, "lastChange", "readOnly"),
                Soap.leaf("detailCount", list.size()), Soap.leaf("hash", hash(contact)), Content.leaves(contact, NAMES),
                Soap.node("details", list));
    }

    /** Applies one update of the phone; answers the update that tells the phone what became of it. */
    private String apply(String userId, Element update, long now, List<String> touched) throws Soap.Fault {
        Element contact = child(update, "contact");
        String op = text(update, "op");
        String global = contact == null ? null : text(child(contact, "id"), "global");
        Map<String, String> row;
        if ("INSERT".equals(op)) {
            row = new LinkedHashMap<>();
            row.put("userId", userId);
            row.put("id", String.valueOf(nextId()));
            contacts.add(row);
        } else {
            row = global == null ? null : contacts.find("id", global, "userId", userId);
            if (row == null || !("UPDATE".equals(op) || "DELETE".equals(op))) {
                throw new Soap.Fault("Cannot " + op + " contact " + global, "InvalidInputException");
            }
            if ("true".equals(row.get("readOnly"))) {
                throw new Soap.Fault("Contact " + global + " is read-only", "IllegalStateException");
            }
        }
        row.put("lastChange", String.valueOf(now));
        touched.add(row.get("id"));
        if ("DELETE".equals(op)) {
            row.put("deleted", "true");
            return Soap.node("update", Soap.node("contact", Soap.node("id", Soap.leaf("global", row.get("id")))), Soap.leaf("op", "DELETE"));
        }
        for (String name : NAMES) {
            row.put(name, text(contact, name));
        }
        for (Map<String, String> detail : details.findAll("contactId", row.get("id"))) {
            details.remove(detail);
        }
        Element list = child(contact, "details");
        for (Element detail : list == null ? new ArrayList<Element>() : Store.children(list)) {
            Map<String, String> fields = Store.row(detail);
            fields.put("contactId", row.get("id"));
            details.add(fields);
        }
        return Soap.node("update", Soap.node("contact", Soap.node("id", Soap.leaf("global", row.get("id")),
                Soap.leaf("local", text(child(contact, "id"), "local")))), Soap.leaf("op", "INSERT".equals(op) ? "MAPPING" : "UPDATE"));
    }

    private int nextId() {
        int max = 0;
        for (Map<String, String> contact : contacts.findAll()) {
            max = Math.max(max, Integer.parseInt(contact.get("id")));
        }
        return max + 1;
    }

    private static Element child(Element element, String name) {
        if (element != null) {
            for (Element child : Store.children(element)) {
                if (name.equals(child.getLocalName() != null ? child.getLocalName() : child.getTagName())) {
                    return child;
                }
            }
        }
        return null;
    }

    private static String text(Element element, String name) {
        Element child = child(element, name);
        return child == null || child.getTextContent().trim().isEmpty() ? null : child.getTextContent().trim();
    }

    /** The MD5 of the contact's names and details, by which the phone sees whether it changed. */
    private String hash(Map<String, String> contact) {
        StringBuilder text = new StringBuilder();
        for (String name : NAMES) {
            text.append(contact.get(name)).append('|');
        }
        for (Map<String, String> detail : details.findAll("contactId", contact.get("id"))) {
            text.append(detail).append('|');
        }
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(text.toString()
                    .getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
