// Stand-in backend's friend service (members, friend requests, settings) and the image upload servlet (POST /imgupload) for avatars.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Tables (library-data.xml): {@code friendUsers} (userId, names, gender, imageId, address, membership
 * ENABLED/DISABLED/DENIED) and {@code friendships} (userId, friendId, state: the friend's state as
 * userId sees it: REQUESTING (asked by userId), REQUESTED (asked of userId), ACCEPTED, BLOCKED).
 * The caller is the user of the request's registration; every operation but the membership needs an
 * ENABLED member. An uploaded image goes to table {@code images} (its colour: the first pixel), so
 * /img serves it; the answer's Content-Type carries its id.
 */
public class FriendModule implements StandInServer.Module {

    private Store.Table users;
    private Store.Table friendships;

    @Override
    public void install(final StandInServer server) {
        users = server.store().table("friendUsers", server.seed("friendUsers"));
        friendships = server.store().table("friendships", server.seed("friendships"));
        final Store.Table images = server.store().table("images", server.seed("images"));
        final Store.Table registrations = server.store().table("registrations", server.seed("registrations"));

        server.soap("setVpFriendsMembership", call -> {
            Map<String, String> me = user(call);
            String status = call.text("statusRequest");
            if (status != null) {
                if (!status.matches("ENABLED|DISABLED") || "DENIED".equals(me.get("membership"))) {
                    throw new Soap.Fault("Membership " + me.get("membership") + " cannot become " + status, "IllegalStateException");
                }
                me.put("membership", status);
            }
            return Soap.leaf("statusResponse", me.get("membership"));
        });
        server.soap("loadFriendSettings", call -> {
            Map<String, String> me = member(call);
            return Soap.node("friendSettings", Content.leaves(me, "imageId", "gender"));
        });
        server.soap("saveFriendSettings", call -> {
            Map<String, String> me = member(call);
            String imageId = call.text("friendSettings/imageId");
            if (imageId != null && images.find("id", imageId) == null) {
                throw new Soap.Fault("No image " + imageId, "InvalidInputException");
            }
            me.put("imageId", imageId);
            return "";
        });
        server.soap("getMyFriends", call -> {
            String me = member(call).get("userId");
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> friendship : friendships.findAll("userId", me)) {
                Map<String, String> friend = new LinkedHashMap<>(users.find("userId", friendship.get("friendId")));
                friend.put("state", friendship.get("state"));
                found.add(friend);
            }
            return page(call, found);
        });
        server.soap("searchFriend", call -> {
            String me = member(call).get("userId");
            String search = call.text("search") == null ? "" : call.text("search").toLowerCase(Locale.ROOT);
            List<Map<String, String>> found = new ArrayList<>();
            for (Map<String, String> user : users.findAll("membership", "ENABLED")) {
                String name = (user.get("firstName") + " " + user.get("lastName")).toLowerCase(Locale.ROOT);
                if (!user.get("userId").equals(me) && friendships.find("userId", me, "friendId", user.get("userId")) == null
                        && name.contains(search)) {
                    found.add(user);
                }
            }
            return page(call, found);
        });
        server.soap("getFriendDetail", call -> {
            Map<String, String> friendship = friendship(call, "ACCEPTED");
            Map<String, String> friend = users.find("userId", friendship.get("friendId"));
            List<String> apps = new ArrayList<>();
            for (Map<String, String> registration : registrations.findAll("userId", friend.get("userId"))) {
                apps.add(Soap.node("app", Soap.leaf("mobileApplicationType", registration.get("mobileApplication")),
                        Soap.leaf("brand", registration.get("brand")), Soap.leaf("name", registration.get("phoneName"))));
            }
            return Soap.node("user", Soap.leaf("id", friend.get("userId")), Content.leaves(friend, "imageId", "firstName",
                    "lastName", "gender"), Soap.leaf("state", "ACCEPTED"), Content.leaves(friend, "birthDate", "phoneNumber",
                    "street", "postalCode", "countryCode", "city"), Soap.node("usedApps", apps));
        });
        server.soap("requestFriendship", call -> {
            String me = member(call).get("userId");
            String other = call.text("userId");
            Map<String, String> friend = other == null ? null : users.find("userId", other, "membership", "ENABLED");
            if (friend == null || other.equals(me) || friendships.find("userId", me, "friendId", other) != null
                    || friendships.find("userId", other, "friendId", me, "state", "BLOCKED") != null) {
                throw new Soap.Fault("User " + other + " cannot be asked", "InvalidInputException");
            }
            relate(me, other, "REQUESTING");
            relate(other, me, "REQUESTED");
            return "";
        });
        server.soap("acceptFriendship", call -> {
            Map<String, String> friendship = friendship(call, "REQUESTED");
            friendship.put("state", "ACCEPTED");
            friendships.find("userId", friendship.get("friendId"), "friendId", friendship.get("userId")).put("state", "ACCEPTED");
            return "";
        });
        server.soap("declineFriendship", call -> end(friendship(call, "REQUESTED"), false));
        server.soap("quitFriendship", call -> end(friendship(call, "ACCEPTED"), false));
        server.soap("blockFriendship", call -> end(friendship(call, null), true));

        server.handle("/imgupload", exchange -> upload(server, images, exchange));
    }

    private Map<String, String> user(Soap.Call call) throws Soap.Fault {
        Map<String, String> user = users.find("userId", call.userId());
        if (user == null) {
            throw new Soap.Fault("Registration " + call.registration().get("username") + " belongs to no user", "UserNotFoundException");
        }
        return user;
    }

    private Map<String, String> member(Soap.Call call) throws Soap.Fault {
        Map<String, String> user = user(call);
        if (!"ENABLED".equals(user.get("membership"))) {
            throw new Soap.Fault("User " + user.get("userId") + " is no member of the friend service", "IllegalStateException");
        }
        return user;
    }

    /** The caller's friendship with the request's userId, in this state (null: any). */
    private Map<String, String> friendship(Soap.Call call, String state) throws Soap.Fault {
        Map<String, String> friendship = friendships.find("userId", member(call).get("userId"), "friendId", call.text("userId"));
        if (friendship == null || (state != null && !state.equals(friendship.get("state")))) {
            throw new Soap.Fault("No " + (state != null ? state : "") + " friendship with user " + call.text("userId"),
                    "InvalidInputException");
        }
        return friendship;
    }

    private void relate(String userId, String friendId, String state) {
        Map<String, String> row = new LinkedHashMap<>();
        row.put("userId", userId);
        row.put("friendId", friendId);
        row.put("state", state);
        friendships.add(row);
    }

    /** Ends a friendship on both sides; blocking keeps the caller's side as BLOCKED. */
    private String end(Map<String, String> friendship, boolean block) {
        Map<String, String> other = friendships.find("userId", friendship.get("friendId"), "friendId", friendship.get("userId"));
        if (other != null) {
            friendships.remove(other);
        }
        if (block) {
            friendship.put("state", "BLOCKED");
        } else {
            friendships.remove(friendship);
        }
        return "";
    }

    /** The friends element: the count and a page (offset, limit) of users. */
    private static String page(Soap.Call call, List<Map<String, String>> found) {
        List<String> list = new ArrayList<>();
        for (Map<String, String> user : Content.page(found, Content.number(call, "offset", 0), Content.number(call, "limit", 0))) {
            list.add(Soap.node("user", Soap.leaf("id", user.get("userId")),
                    Content.leaves(user, "imageId", "firstName", "lastName", "gender", "state")));
        }
        return Soap.node("friends", Soap.leaf("count", found.size()), Soap.node("users", list));
    }

    /** Multipart upload of a registered user's picture (Basic auth); answers its id in the Content-Type. */
    private static void upload(StandInServer server, Store.Table images, HttpExchange exchange) throws IOException {
        Map<String, String> registration = server.registration(exchange);
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (registration == null || !"POST".equals(exchange.getRequestMethod())) {
            StandInServer.send(exchange, 401, "text/plain", "Authentication failed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        byte[] picture = type == null || !type.contains("boundary=") ? null
                : part(StandInServer.readAll(exchange.getRequestBody()), type.substring(type.indexOf("boundary=") + 9), "upload_field");
        BufferedImage image = picture == null ? null : ImageIO.read(new ByteArrayInputStream(picture));
        if (image == null) {
            StandInServer.send(exchange, 400, "text/plain", "No picture in upload_field".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Map<String, String> row = new LinkedHashMap<>();
        row.put("color", String.format("%06x", image.getRGB(0, 0) & 0xffffff));
        row.put("uploadedBy", registration.get("username"));
        row.put("width", String.valueOf(image.getWidth()));
        row.put("height", String.valueOf(image.getHeight()));
        row.put("id", String.valueOf(10000 + images.size()));
        images.add(row);
        StandInServer.send(exchange, 200, "text/plain; id=" + row.get("id") + "; charset=UTF-8", new byte[0]);
    }

    /** The content of the form field with this name in a multipart body. */
    private static byte[] part(byte[] body, String boundary, String name) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int headers = part.indexOf("\r\n\r\n");
            if (headers > 0 && part.substring(0, headers).contains("name=\"" + name + "\"")) {
                String content = part.substring(headers + 4);
                return (content.endsWith("\r\n") ? content.substring(0, content.length() - 2) : content)
                        .getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        return null;
    }
}
