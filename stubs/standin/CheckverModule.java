// Stand-in backend's checkver document (GET /checkver): the update level for the app version sent, and its own endpoints.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * GET /checkver?aid=&amp;v=&amp;p=&amp;pv=&amp;b= answers the UpdateResult document. The application row of
 * section {@code checkver} (by aid and brand) gives minimumVersion and currentVersion: a version below
 * the minimum is CRITICAL, below the current one OPTIONAL, else NONE. Endpoints point at this server:
 * each {@code webServices} row at /ws/&lt;name&gt;, each {@code systemServlets} row at /&lt;path&gt;.
 */
public class CheckverModule implements StandInServer.Module {

    @Override
    public void install(final StandInServer server) {
        server.store().table("checkver", server.seed("checkver"));
        server.store().table("webServices", server.seed("webServices"));
        server.store().table("systemServlets", server.seed("systemServlets"));
        server.handle("/checkver", exchange -> answer(server, exchange));
    }

    private static void answer(StandInServer server, HttpExchange exchange) throws IOException {
        Map<String, String> query = StandInServer.query(exchange);
        Map<String, String> app = server.store().table("checkver").find("aid", query.get("aid"), "brand", query.get("b"));
        String version = query.get("v");
        if (app == null || version == null) {
            StandInServer.send(exchange, 400, "text/plain", ("Unknown application " + query.get("aid") + " / "
                    + query.get("b")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String level = compare(version, app.get("minimumVersion")) < 0 ? "CRITICAL"
                : compare(version, app.get("currentVersion")) < 0 ? "OPTIONAL" : "NONE";
        String base = StandInServer.baseUrl(exchange);
        List<String> servlets = new ArrayList<>();
        for (Map<String, String> row : server.store().table("systemServlets").findAll()) {
            servlets.add(Soap.node("systemServlet", Soap.leaf("id", row.get("id")), Soap.leaf("url", base + row.get("path"))));
        }
        List<String> services = new ArrayList<>();
        for (Map<String, String> row : server.store().table("webServices").findAll()) {
            services.add(Soap.node("mobileApplicationWebService", Soap.leaf("id", row.get("id")),
                    Soap.leaf("wsEndpoint", base + "ws/" + row.get("name"))));
        }
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>" + Soap.node("updateResult",
                Soap.leaf("currentVersion", app.get("currentVersion")),
                Soap.leaf("updateLevel", level),
                Soap.leaf("portalURLPrefix", base + "portal/"),
                Soap.node("systemServlets", servlets),
                Soap.node("mobileApplicationWebServices", services));
        StandInServer.send(exchange, 200, "text/xml;charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    /** Compares dotted versions number by number ("2.1" &lt; "2.10"). */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].replaceAll("\\D", "0")) : 0;
            int q = i < y.length ? Integer.parseInt(y[i].replaceAll("\\D", "0")) : 0;
            if (p != q) {
                return p < q ? -1 : 1;
            }
        }
        return 0;
    }
}
