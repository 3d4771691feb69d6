// Stand-in backend's newsletters of the common service (getNewsletters, getNewsletter, the news switch, detail statistics) and the newsletter page (GET /portal/newsletter/<id>).
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Tables (library-data.xml): {@code newsletters} (id, countryAlpha2, shopIds: comma list, none for
 * every shop, title, subtitle, validFrom, validTill, imageId) and {@code newsletterElements}
 * (newsletterId, title, contentType TEXT/IMAGE/LINK, content, copyright). getNewsletters pages
 * through the newsletters of the country and shops valid now, newest first; getNewsletter with
 * excludeHTML answers the elements' text without tags. enableNews keeps the switch on the
 * registration (newsEnabled); newsletterDetailDisplayedStats goes to table {@code visits}.
 */
public class NewsletterModule implements StandInServer.Module {

    private static final String[] FIELDS = {"id", "title", "validFrom", "validTill", "imageId", "subtitle"};

    @Override
    public void install(final StandInServer server) {
        final Store.Table newsletters = server.store().table("newsletters", server.seed("newsletters"));
        final Store.Table elements = server.store().table("newsletterElements", server.seed("newsletterElements"));

        server.soap("getNewsletters", call -> {
            call.registration();
            List<String> shops = texts(call, "retailerShopIds");
            String now = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss").format(new Date());
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> newsletter : newsletters.findAll("countryAlpha2", call.text("countryAlpha2"))) {
                List<String> its = newsletter.get("shopIds") == null ? new ArrayList<String>()
                        : Arrays.asList(newsletter.get("shopIds").split(","));
                if (newsletter.get("validFrom").compareTo(now) <= 0 && newsletter.get("validTill").compareTo(now) >= 0
                        && (its.isEmpty() || shops.isEmpty() || its.stream().anyMatch(shops::contains))) {
                    found.add(newsletter);
                }
            }
            found.sort((a, b) -> b.get("validFrom").compareTo(a.get("validFrom")));
            StringBuilder list = new StringBuilder();
            for (Map<String, String> newsletter : Content.page(found, Content.number(call, "offset", 0), Content.number(call, "limit", 0))) {
                list.append(Soap.node("newsletter", Content.leaves(newsletter, FIELDS)));
            }
            return list.toString();
        });

        server.soap("getNewsletter", call -> {
            call.registration();
            Map<String, String> newsletter = newsletter(newsletters, call.text("id"));
            boolean text = "true".equals(call.text("excludeHTML"));
            List<String> parts = new ArrayList<>();
            for (Map<String, String> element : elements.findAll("newsletterId", newsletter.get("id"))) {
                Map<String, String> shown = new LinkedHashMap<>(element);
                if (text && "TEXT".equals(element.get("contentType"))) {
                    shown.put("content", element.get("content").replaceAll("<[^>]*>", ""));
                }
                parts.add(Soap.node("element", Content.leaves(shown, "title", "contentType", "content", "copyright")));
            }
            return Soap.node("newsletter", Content.leaves(newsletter, FIELDS), Soap.node("elements", parts));
        });

        server.soap("enableNews", call -> {
            call.registration().put("newsEnabled", String.valueOf("true".equals(call.text("enabled"))));
            return "";
        });

        server.soap("newsletterDetailDisplayedStats", call -> {
            newsletter(newsletters, call.text("newsletterId"));
            Map<String, String> row = new LinkedHashMap<>();
            row.put("operation", call.operation);
            row.put("username", call.registration().get("username"));
            row.put("newsletterId", call.text("newsletterId"));
            row.put("retailerShopIds", String.join(",", texts(call, "retailerShopIds")));
            server.store().table("visits").add(row);
            return "";
        });

        server.handle("/portal/newsletter/", exchange -> page(newsletters, elements, exchange));
    }

    private static Map<String, String> newsletter(Store.Table newsletters, String id) throws Soap.Fault {
        Map<String, String> newsletter = id == null ? null : newsletters.find("id", id);
        if (newsletter == null) {
            throw new Soap.Fault("Unknown newsletter " + id, "InvalidInputException");
        }
        return newsletter;
    }

    /** The texts of the children of a request's list element. */
    private static List<String> texts(Soap.Call call, String list) {
        List<String> texts = new ArrayList<>();
        if (call.element(list) != null) {
            for (org.w3c.dom.Element child : Store.children(call.element(list))) {
                texts.add(child.getTextContent().trim());
            }
        }
        return texts;
    }

    /** The newsletter as the HTML page the app shows in its web view (the width of the view in ?width=). */
    private static void page(Store.Table newsletters, Store.Table elements, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> newsletter = newsletters.find("id", path.substring(path.lastIndexOf('/') + 1));
        if (newsletter == null) {
            StandInServer.send(exchange, 404, "text/plain", "No such newsletter".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String width = StandInServer.query(exchange).getOrDefault("width", "320");
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(Soap.escape(newsletter.get("title"))).append("</title></head><body style=\"max-width:")
                .append(width.replaceAll("\\D", "")).append("px\"><h1>").append(Soap.escape(newsletter.get("title"))).append("</h1>");
        for (Map<String, String> element : elements.findAll("newsletterId", newsletter.get("id"))) {
            html.append("<h2>").append(Soap.escape(element.get("title"))).append("</h2>");
            if ("IMAGE".equals(element.get("contentType"))) {
                html.append("<img src=\"/img?pid=").append(Soap.escape(element.get("content"))).append("&amp;width=").append(width).append("\">");
            } else if ("LINK".equals(element.get("contentType"))) {
                html.append("<a href=\"").append(Soap.escape(element.get("content"))).append("\">").append(Soap.escape(element.get("content"))).append("</a>");
            } else {
                html.append("<div>").append(element.get("content")).append("</div>");
            }
        }
        StandInServer.send(exchange, 200, "text/html;charset=utf-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
    }
}
