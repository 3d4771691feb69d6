// Stand-in backend's info safe: a user's notes by category with their images (sIC saves and deletes notes and answers the categories, aI adds an image to a note).
package standin;

import org.w3c.dom.Element;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Table {@code infos} (library-data.xml: id, userId, cn: category name, t: title, c: content,
 * p, a, ncn, imgids: comma list). sIC stores the request's infos (id 0: a new one), deletes those of
 * ds, and answers the user's infos grouped by category (ics: n, is); aI adds an image (of table
 * images) to one of the user's infos.
 */
public class InfoSafeModule implements StandInServer.Module {

    private static final String[] FIELDS = {"cn", "ncn", "t", "c", "p", "a"};

    @Override
    public void install(final StandInServer server) {
        final Store.Table infos = server.store().table("infos", server.seed("infos"));
        final Store.Table images = server.store().table("images", server.seed("images"));

        server.soap("sIC", call -> {
            String userId = call.userId();
            Element saved = call.element("iss");
            for (Element info : saved == null ? new ArrayList<Element>() : Store.children(saved)) {
                Map<String, String> fields = Store.row(info);
                Map<String, String> row = "0".equals(fields.get("id")) || fields.get("id") == null ? null
                        : own(infos, userId, fields.get("id"));
                if (row == null) {
                    row = new LinkedHashMap<>();
                    row.put("userId", userId);
                    row.put("id", String.valueOf(nextId(infos)));
                    infos.add(row);
                }
                for (String field : FIELDS) {
                    row.put(field, fields.get(field));
                }
            }
            Element deleted = call.element("ds");
            for (Element id : deleted == null ? new ArrayList<Element>() : Store.children(deleted)) {
                infos.remove(own(infos, userId, id.getTextContent().trim()));
            }
            Map<String, List<String>> categories = new LinkedHashMap<>();
            for (Map<String, String> info : infos.findAll("userId", userId)) {
                List<String> ids = new ArrayList<>();
                for (String imageId : info.get("imgids") == null ? new String[0] : info.get("imgids").split(",")) {
                    ids.add(Soap.leaf("imgid", imageId));
                }
                categories.computeIfAbsent(info.get("cn"), name -> new ArrayList<>()).add(Soap.node("i",
                        Soap.leaf("id", info.get("id")) + Content.leaves(info, FIELDS) + Soap.node("imgids", ids)));
            }
            StringBuilder answer = new StringBuilder();
            for (Map.Entry<String, List<String>> category : categories.entrySet()) {
                answer.append(Soap.node("ics", Soap.leaf("n", category.getKey()), Soap.node("is", category.getValue())));
            }
            return answer.toString();
        });

        server.soap("aI", call -> {
            Map<String, String> info = own(infos, call.userId(), call.text("isiid"));
            String imageId = call.text("imgid");
            if (imageId == null || images.find("id", imageId) == null) {
                throw new Soap.Fault("No image " + imageId, "InvalidInputException");
            }
            List<String> ids = new ArrayList<>(info.get("imgids") == null ? new ArrayList<String>()
                    : Arrays.asList(info.get("imgids").split(",")));
            if (!ids.contains(imageId)) {
                ids.add(imageId);
            }
            info.put("imgids", String.join(",", ids));
            return "";
        });
    }

    private static Map<String, String> own(Store.Table infos, String userId, String id) throws Soap.Fault {
        Map<String, String> info = id == null ? null : infos.find("id", id, "userId", userId);
        if (info == null) {
            throw new Soap.Fault("Unknown info " + id, "InvalidInputException");
        }
        return info;
    }

    private static int nextId(Store.Table infos) {
        int max = 0;
        for (Map<String, String> info : infos.findAll()) {
            max = Math.max(max, Integer.parseInt(info.get("id")));
        }
        return max + 1;
    }
}
