// Stand-in backend's helpers for the receipt, common and payment modules: rows as SOAP leaves, numbers of a request, pages of a list.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Shared by ReceiptModule, CommonModule and PaymentModule. */
final class Content {

    private Content() {
    }

    /** The leaves of these fields of a row, in this order; absent and empty fields are left out. */
    static String leaves(Map<String, String> row, String... fields) {
        StringBuilder sb = new StringBuilder();
        for (String field : fields) {
            String value = row.get(field);
            sb.append(value == null || value.isEmpty() ? "" : Soap.leaf(field, value));
        }
        return sb.toString();
    }

    /** An integer of the request, or the default when it is absent or empty. */
    static int number(Soap.Call call, String path, int otherwise) {
        String text = call.text(path);
        return text == null || text.isEmpty() ? otherwise : Integer.parseInt(text);
    }

    /** A page of a list: from offset, at most limit entries (limit 0 or less: the rest). */
    static <T> List<T> page(List<T> list, int offset, int limit) {
        int from = Math.min(Math.max(offset, 0), list.size());
        int to = limit <= 0 ? list.size() : Math.min(list.size(), from + limit);
        return new ArrayList<>(list.subList(from, to));
    }

    /** The shop a request names; a fault if there is none. */
    static Map<String, String> shop(StandInServer server, String shopId) throws Soap.Fault {
        Map<String, String> shop = shopId == null ? null : server.store().table("shops", server.seed("shops")).find("id", shopId);
        if (shop == null) {
            throw new Soap.Fault("Retailer shop " + shopId + " not found", "InvalidInputException");
        }
        return shop;
    }
}
