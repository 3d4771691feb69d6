// Stand-in backend's product lookup by EAN of the common service (getProductByEANCode, getProductInfo) and the users' product names (uploadUserEANCode).
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table {@code products} (library-data.xml: ean, countryAlpha2, name, source RETAILER/USER/EXTERNAL).
 * An EAN of the country is found EXACT; else products of the same company prefix (the first seven
 * digits) are SIMILAR; else the status is NOT_FOUND. A user may name an EAN with a valid check digit
 * that the retailer has not named (LOCKED), kept as source USER; an invalid EAN is an ERROR.
 */
public class ProductModule implements StandInServer.Module {

    @Override
    public void install(final StandInServer server) {
        final Store.Table products = server.store().table("products", server.seed("products"));

        server.soap("getProductByEANCode", call -> {
            call.registration();
            List<Map<String, String>> found = lookup(products, call);
            if (found.isEmpty()) {
                return Soap.node("productInfo", Soap.leaf("status", "NOT_FOUND"));
            }
            return Soap.node("productInfo", product(found.get(0), call), Soap.leaf("status", "SUCCESSFUL"));
        });

        server.soap("getProductInfo", call -> {
            call.registration();
            List<String> list = new ArrayList<>();
            for (Map<String, String> product : lookup(products, call)) {
                list.add(Soap.node("product", product(product, call)));
            }
            return Soap.node("productInfo", Soap.node("products", list), Soap.leaf("status", list.isEmpty() ? "NOT_FOUND" : "SUCCESSFUL"));
        });

        server.soap("uploadUserEANCode", call -> {
            Map<String, String> registration = call.registration();
            String ean = call.text("ean");
            String name = call.text("name");
            if (!valid(ean) || name == null || name.isEmpty()) {
                return Soap.leaf("status", "ERROR");
            }
            Map<String, String> product = products.find("ean", ean, "countryAlpha2", call.text("countryAlpha2"));
            if (product != null && !"USER".equals(product.get("source"))) {
                return Soap.leaf("status", "LOCKED");
            }
            if (product == null) {
                product = new LinkedHashMap<>();
                product.put("ean", ean);
                product.put("countryAlpha2", call.text("countryAlpha2"));
                products.add(product);
            }
            product.put("name", name);
            product.put("source", "USER");
            product.put("username", registration.get("username"));
            return Soap.leaf("status", "SUCCESSFUL");
        });
    }

    private static List<Map<String, String>> lookup(Store.Table products, Soap.Call call) {
        String ean = call.text("ean") == null ? "" : call.text("ean");
        List<Map<String, String>> found = products.findAll("ean", ean, "countryAlpha2", call.text("countryAlpha2"));
        if (found.isEmpty() && ean.length() >= 7) {
            for (Map<String, String> product : products.findAll("countryAlpha2", call.text("countryAlpha2"))) {
                if (product.get("ean").startsWith(ean.substring(0, 7))) {
                    found.add(product);
                }
            }
        }
        return found;
    }

    private static String product(Map<String, String> product, Soap.Call call) {
        return Soap.leaf("name", product.get("name")) + Soap.leaf("source", product.get("source"))
                + Soap.leaf("precision", product.get("ean").equals(call.text("ean")) ? "EXACT" : "SIMILAR");
    }

    /** An EAN-8 or EAN-13 with its check digit. */
    static boolean valid(String ean) {
        if (ean == null || !ean.matches("\\d{8}|\\d{13}")) {
            return false;
        }
        int sum = 0;
        for (int i = ean.length() - 2, weight = 3; i >= 0; i--, weight = 4 - weight) {
            sum += (ean.charAt(i) - '0') * weight;
        }
        return (10 - sum % 10) % 10 == ean.charAt(ean.length() - 1) - '0';
    }
}
