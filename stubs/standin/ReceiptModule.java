// Stand-in backend's receipt service: the logged-in user's receipts page by page, a receipt laid out for display, hiding one, and its PDF download servlet.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Tables (content-data.xml): {@code receipts} (userId, shopId, amounts, pdf, hidden),
 * {@code receiptLines} and {@code receiptTenders} (receiptId). A registration sees the receipts of
 * its user, newest first; an anonymous one is told to log in. GET {@link #PDF_PATH}?receiptId=
 * with the same Basic-auth credentials answers the receipt as a one-page PDF.
 */
public class ReceiptModule implements StandInServer.Module {

    /** Where the app asks for a receipt PDF: the portal prefix of /checkver and the servlet path. */
    static final String PDF_PATH = "/portal/vpserver/web/servlet/receiptPdfDownload";

    private static final Charset PDF_TEXT = Charset.forName("windows-1252");

    @Override
    public void install(final StandInServer server) {
        final Store.Table receipts = server.store().table("receipts", server.seed("receipts"));
        final Store.Table lines = server.store().table("receiptLines", server.seed("receiptLines"));
        final Store.Table tenders = server.store().table("receiptTenders", server.seed("receiptTenders"));
        final Store.Table shops = server.store().table("shops", server.seed("shops"));
        final Store.Table countries = server.store().table("retailerCountries", server.seed("retailerCountries"));

        server.soap("getReceipts", call -> {
            List<Map<String, String>> own = new ArrayList<>();
            for (Map<String, String> receipt : receipts.findAll("userId", call.userId())) {
                if (!"true".equals(receipt.get("hidden"))) {
                    own.add(receipt);
                }
            }
            own.sort(Comparator.comparing((Map<String, String> receipt) -> receipt.get("dateAndTime")).reversed());
            StringBuilder sb = new StringBuilder();
            for (Map<String, String> receipt : Content.page(own, Content.number(call, "offset", 0), Content.number(call, "limit", 0))) {
                Map<String, String> shop = shops.find("id", receipt.get("shopId"));
                Map<String, String> country = countries.find("id", receipt.get("retailerCountryId"));
                sb.append(Soap.node("receipt", Content.leaves(receipt, "id", "retailerCountryId", "phoneName", "dateAndTime", "sum",
                        "savedAmount", "paidAmount"), currency(receipt), shopFields(shop, true),
                        Soap.leaf("retailerName", country != null ? country.get("retailerName") : null),
                        tenders(tenders, receipt), Soap.leaf("isPdfAvailable", receipt.get("pdf"))));
            }
            return sb.toString();
        });

        server.soap("getReceipt", call -> {
            Map<String, String> receipt = receipt(receipts, call, call.text("receiptId"));
            Map<String, String> shop = shops.find("id", receipt.get("shopId"));
            Map<String, String> country = countries.find("id", receipt.get("retailerCountryId"));
            List<String> items = new ArrayList<>();
            for (Map<String, String> line : lines.findAll("receiptId", receipt.get("id"))) {
                items.add(Soap.node("lineItem", Content.leaves(line, "lineType", "leftSide", "rightSide")));
            }
            return Soap.node("formattedReceipt", Content.leaves(receipt, "id", "sum", "savedAmount", "paidAmount"), currency(receipt),
                    Soap.leaf("canceled", "false"), Soap.leaf("header", shop != null ? shop.get("name") : null),
                    Soap.leaf("footer", "Vielen Dank für Ihren Einkauf!"), Content.leaves(receipt, "sessionId"),
                    Soap.node("lineItems", items), shopFields(shop, false),
                    Soap.leaf("retailerName", country != null ? country.get("retailerName") : null),
                    Soap.leaf("isPdfAvailable", receipt.get("pdf")), tenders(tenders, receipt));
        });

        server.soap("makeReceiptInvisible", call -> {
            receipt(receipts, call, call.text("receiptId")).put("hidden", "true");
            return "";
        });

        server.handle(PDF_PATH, exchange -> pdf(server, receipts, lines, shops, exchange));
    }

    /** The receipt of the registration's user; anonymous registrations have no receipts. */
    private static Map<String, String> receipt(Store.Table receipts, Soap.Call call, String receiptId) throws Soap.Fault {
        Map<String, String> receipt = receipts.find("id", receiptId, "userId", call.userId());
        if (receipt == null) {
            throw new Soap.Fault("No receipt " + receiptId, "InvalidInputException");
        }
        return receipt;
    }

    private static String currency(Map<String, String> receipt) {
        return Soap.node("currency", Soap.leaf("symbol", receipt.get("currencySymbol")), Soap.leaf("positionLeft", "false"));
    }

    private static String shopFields(Map<String, String> shop, boolean withLogo) {
        if (shop == null) {
            return "";
        }
        return Soap.leaf("shopName", shop.get("name")) + (withLogo ? Soap.leaf("shopLogoImageId", "100") : "")
                + Soap.leaf("shopStreet", shop.get("street")) + Soap.leaf("shopCity", shop.get("location"))
                + Soap.leaf("shopZipCode", shop.get("zipCode"));
    }

    private static String tenders(Store.Table tenders, Map<String, String> receipt) {
        List<String> list = new ArrayList<>();
        for (Map<String, String> tender : tenders.findAll("receiptId", receipt.get("id"))) {
            list.add(Soap.node("receiptTender", Content.leaves(tender, "amount", "tenderType", "tenderName")));
        }
        return Soap.node("receiptTenders", list);
    }

    private static void pdf(StandInServer server, Store.Table receipts, Store.Table lines, Store.Table shops, HttpExchange exchange)
            throws IOException {
        Map<String, String> registration = server.registration(exchange);
        if (registration == null || registration.get("userId") == null) {
            exchange.getResponseHeaders().set("WWW-Authenticate", "Basic realm=\"receipts\"");
            StandInServer.send(exchange, 401, "text/plain", "Log in to download receipts".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> receipt = receipts.find("id", StandInServer.query(exchange).get("receiptId"), "userId", registration.get("userId"));
        if (receipt == null || !"true".equals(receipt.get("pdf"))) {
            StandInServer.send(exchange, 404, "text/plain", "No PDF of this receipt".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> shop = shops.find("id", receipt.get("shopId"));
        List<String> text = new ArrayList<>();
        text.add(shop != null ? shop.get("name") : "");
        text.add("Beleg " + receipt.get("id") + " vom " + receipt.get("dateAndTime").replace('T', ' '));
        for (Map<String, String> line : lines.findAll("receiptId", receipt.get("id"))) {
            text.add(line.get("leftSide") + "   " + line.get("rightSide"));
        }
        text.add("Summe " + receipt.get("sum") + " " + receipt.get("currencySymbol"));
        StandInServer.send(exchange, 200, "application/pdf", pdf(text));
    }

    /** A one-page PDF with these lines of text. */
    static byte[] pdf(List<String> text) {
        StringBuilder content = new StringBuilder("BT /F1 12 Tf 50 790 Td 16 TL\n");
        for (String line : text) {
            content.append('(').append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") Tj T*\n");
        }
        content.append("ET");
        byte[] stream = content.toString().getBytes(PDF_TEXT);
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica /Encoding /WinAnsiEncoding >>",
                null};
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        List<Integer> offsets = new ArrayList<>();
        write(out, "%PDF-1.4\n");
        for (int i = 0; i < objects.length; i++) {
            offsets.add(out.size());
            write(out, (i + 1) + " 0 obj\n");
            if (objects[i] != null) {
                write(out, objects[i]);
            } else {
                write(out, "<< /Length " + stream.length + " >>\nstream\n");
                out.write(stream, 0, stream.length);
                write(out, "\nendstream");
            }
            write(out, "\nendobj\n");
        }
        int xref = out.size();
        write(out, "xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int offset : offsets) {
            write(out, String.format("%010d 00000 n \n", offset));
        }
        write(out, "trailer\n<< /Size " + (objects.length + 1) + " /Root 1 0 R >>\nstartxref\n" + xref + "\n%%EOF\n");
        return out.toByteArray();
    }

    private static void write(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.ISO_8859_1);
        out.write(bytes, 0, bytes.length);
    }
}
