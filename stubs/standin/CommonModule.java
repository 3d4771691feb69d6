// Stand-in backend's common service operations: the products-and-services link tree (getLinkStructure), the object behind a scanned QR code (findObjectByQRCode), and the portal pages (GET /portal/<path>).
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tables (content-data.xml): {@code linkStructures} (groups under parentId, 0 the top),
 * {@code links} (groupId) and {@code qrCodes} (code, retailerCountryId, objectType, content).
 * getLinkStructure pages through a group's sub-groups, then its links, by offset and limit; count
 * is the number of entries in the group. GET /portal/&lt;path&gt; answers the page of table
 * {@code portalPages} (path, title, text) with that path, the width of the app's web view in
 * ?width= ignored; 404 for a path with no page.
 */
public class CommonModule implements StandInServer.Module {

    @Override
    public void install(final StandInServer server) {
        final Store.Table structures = server.store().table("linkStructures", server.seed("linkStructures"));
        final Store.Table links = server.store().table("links", server.seed("links"));
        final Store.Table qrCodes = server.store().table("qrCodes", server.seed("qrCodes"));
        final Store.Table pages = server.store().table("portalPages", server.seed("portalPages"));

        server.soap("getLinkStructure", call -> {
            call.registration();
            String groupId = call.text("groupId") != null ? call.text("groupId") : "0";
            List<String> entries = new ArrayList<>();
            for (Map<String, String> structure : structures.findAll("parentId", groupId)) {
                entries.add(Soap.node("structure", Content.leaves(structure, "id", "name", "description", "imageId")));
            }
            int groups = entries.size();
            for (Map<String, String> link : links.findAll("groupId", groupId)) {
                entries.add(Soap.node("link", Content.leaves(link, "id", "title", "description", "linkType", "url", "urlOpenType",
                        "commonContentId", "imageId")));
            }
            int offset = Content.number(call, "offset", 0);
            List<String> page = Content.page(entries, offset, Content.number(call, "limit", 0));
            List<String> structureElements = new ArrayList<>();
            List<String> linkElements = new ArrayList<>();
            for (int i = 0; i < page.size(); i++) {
                (offset + i < groups ? structureElements : linkElements).add(page.get(i));
            }
            return (structureElements.isEmpty() ? "" : Soap.node("structures", structureElements))
                    + (linkElements.isEmpty() ? "" : Soap.node("links", linkElements)) + Soap.leaf("count", entries.size());
        });

        server.soap("findObjectByQRCode", call -> {
            call.registration();
            String code = call.text("qrCode");
            Map<String, String> qrCode = code == null ? null : qrCodes.find("code", code.trim());
            String countryId = call.text("retailerCountryId");
            if (qrCode == null || (countryId != null && !countryId.equals(qrCode.get("retailerCountryId")))) {
                throw new Soap.Fault("Unknown QR code " + code, "InvalidInputException");
            }
            return Soap.node("qrCodeObjectResult", Content.leaves(qrCode, "objectType", "content"));
        });

        server.handle("/portal/", exchange -> {
            Map<String, String> page = pages.find("path", exchange.getRequestURI().getPath().substring("/portal/".length()));
            if (page == null) {
                StandInServer.sendPage(exchange, 404, "Seite nicht gefunden", Soap.escape(exchange.getRequestURI().getPath()));
            } else {
                StandInServer.sendPage(exchange, 200, Soap.escape(page.get("title")), Soap.escape(page.get("text")));
            }
        });
    }
}
