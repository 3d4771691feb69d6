// Stand-in backend's SOAP operations of login and registration: the login chain, registerUser, createCaptcha, and the account activation page.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.imageio.ImageIO;

/**
 * Users live in table {@code users} (id, email, password, title, firstName, lastName,
 * personalQuestion, personalQuestionAnswer, activated, locked, activationCode), their devices in
 * {@code mobileDevices} (id, userId, brand, countryAlpha2, phoneName, phoneNumber, serialNumber).
 * Logging in registers the app for a device of the user: a new row of {@code registrations} with
 * fresh Basic-auth credentials. registerUser checks the user's fields (answering invalid inputs by
 * the app's form keys), creates an inactive user and a registration for it, and records the
 * activation e-mail in {@code mails}; GET /portal/activation/&lt;code&gt; activates the account.
 */
public class LoginModule implements StandInServer.Module {

    private static final String[] APP_FIELDS = {"mobileApplication", "brand", "applicationVersion", "platform",
            "platformVersion", "imei", "deviceToken", "serialNumber", "manufacturer", "model", "countryAlpha2", "languageAlpha2"};
    private static final String[] DEVICE_FIELDS = {"brand", "countryAlpha2", "phoneName", "phoneNumber", "serialNumber"};
    private static final int PASSWORD_MIN = 8;
    private static final int NAME_MAX = 50;
    private static final SecureRandom RANDOM = new SecureRandom();

    @Override
    public void install(final StandInServer server) {
        final Store.Table users = server.store().table("users", server.seed("users"));
        final Store.Table devices = server.store().table("mobileDevices", server.seed("mobileDevices"));
        final Store.Table registrations = server.store().table("registrations", server.seed("registrations"));
        final Store.Table captchas = server.store().table("captchas");
        final Store.Table mails = server.store().table("mails");

        server.soap("getMobileDevicesForRegisteredUser", call -> {
            Map<String, String> user = authenticate(users, call);
            StringBuilder list = new StringBuilder();
            for (Map<String, String> device : devices.findAll("userId", user.get("id"))) {
                if (call.text("brand") == null || call.text("brand").equals(device.get("brand"))) {
                    list.append(Soap.node("mobileDevice", Soap.leaf("id", device.get("id")),
                            Soap.leaf("name", device.get("phoneName")), Soap.leaf("serialNumber", device.get("serialNumber"))));
                }
            }
            return list.toString();
        });

        server.soap("registerMobileDeviceForRegisteredUser", call -> {
            Map<String, String> user = authenticate(users, call);
            if (call.element("mobileDeviceRegistrationRequest") == null) {
                throw new Soap.Fault("mobileDeviceRegistrationRequest is missing", "InvalidInputException");
            }
            Map<String, String> device = new LinkedHashMap<>();
            device.put("userId", user.get("id"));
            for (String field : DEVICE_FIELDS) {
                put(device, field, call.text("mobileDeviceRegistrationRequest/" + field));
            }
            devices.add(device);
            return Soap.node("mobileDeviceRegistrationResponse", Soap.leaf("mobileDeviceId", device.get("id")));
        });

        server.soap("registerMobileApplicationForRegisteredUser", call -> {
            Map<String, String> user = authenticate(users, call);
            String deviceId = call.text("mobileDeviceId");
            if (deviceId == null || devices.find("id", deviceId, "userId", user.get("id")) == null) {
                throw new Soap.Fault("Mobile device " + deviceId + " of account with username " + user.get("email")
                        + " not found", "MobileDeviceNotFoundException");
            }
            if (call.text("registrationRequest/mobileApplication") == null || call.text("registrationRequest/brand") == null) {
                throw new Soap.Fault("registrationRequest needs mobileApplication and brand", "InvalidInputException");
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (String field : APP_FIELDS) {
                put(row, field, call.text("registrationRequest/" + field));
            }
            row.put("userId", user.get("id"));
            row.put("mobileDeviceId", deviceId);
            return StartPathModule.registrationResponse(newRegistration(registrations, row));
        });

        server.soap("createCaptcha", call -> {
            Map<String, String> captcha = new LinkedHashMap<>();
            captcha.put("challenge", randomText(5));
            captchas.add(captcha);
            return Soap.node("captchaImage", Soap.leaf("id", captcha.get("id")), Soap.leaf("image", png(captcha.get("challenge"))));
        });

        server.soap("registerUser", call -> {
            Map<String, String> anonymous = call.registration();
            List<String[]> invalid = new ArrayList<>();
            String title = call.text("user/title");
            if (title == null) {
                invalid.add(new String[]{"user.title", "EMPTY"});
            } else if (!title.equals("MAN") && !title.equals("WOMAN")) {
                invalid.add(new String[]{"user.title", "INVALID"});
            }
            checkName(invalid, "user.firstName", call.text("user/firstName"));
            checkName(invalid, "user.lastName", call.text("user/lastName"));
            String email = call.text("user/email");
            if (email == null || email.isEmpty()) {
                invalid.add(new String[]{"user.email", "EMPTY"});
            } else if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
                invalid.add(new String[]{"user.email", "INVALID"});
            } else if (users.find("email", email.toLowerCase()) != null) {
                invalid.add(new String[]{"user.email", "NONUNIQUE"});
            }
            String password = call.text("user/password");
            if (password == null || password.isEmpty()) {
                invalid.add(new String[]{"user.password", "EMPTY"});
            } else if (password.length() < PASSWORD_MIN) {
                invalid.add(new String[]{"user.password", "SHORT"});
            }
            if (call.text("user/personalQuestionAnswer") == null) {
                invalid.add(new String[]{"personal_answer", "EMPTY"});
            }
            if (call.element("captcha") != null) {
                Map<String, String> captcha = captchas.find("id", call.text("captcha/id"));
                if (captcha == null || !captcha.get("challenge").equalsIgnoreCase(String.valueOf(call.text("captcha/challenge")))) {
                    invalid.add(new String[]{"capcha", "INVALID"});
                }
                if (captcha != null) {
                    captchas.remove(captcha);
                }
            }
            if (!invalid.isEmpty()) {
                List<String> items = new ArrayList<>();
                for (String[] item : invalid) {
                    items.add(Soap.node("item", Soap.leaf("key", item[0]), Soap.leaf("type", item[1])));
                }
                return Soap.node("registrationResponse", Soap.node("invalidInputItems", items));
            }
            Map<String, String> user = new LinkedHashMap<>();
            for (String field : new String[]{"title", "firstName", "lastName", "password", "personalQuestion", "personalQuestionAnswer"}) {
                put(user, field, call.text("user/" + field));
            }
            user.put("email", email.toLowerCase());
            user.put("activated", "false");
            user.put("activationCode", UUID.randomUUID().toString().replace("-", ""));
            users.add(user);

            Map<String, String> mail = new LinkedHashMap<>();
            mail.put("to", user.get("email"));
            mail.put("emailType", call.text("options/emailType") != null ? call.text("options/emailType") : "TEXT");
            String link = call.text("options/activationLink");
            mail.put("activationLink", (link != null ? link : call.baseUrl + "portal/activation/[accessCode]")
                    .replace("[accessCode]", user.get("activationCode")));
            mails.add(mail);

            Map<String, String> row = new LinkedHashMap<>();
            for (String field : APP_FIELDS) {
                put(row, field, anonymous.get(field));
            }
            row.put("userId", user.get("id"));
            Map<String, String> registration = newRegistration(registrations, row);
            return Soap.node("registrationResponse", Soap.node("mobileRegistration",
                    Soap.leaf("u", registration.get("username")), Soap.leaf("p", registration.get("password")),
                    Soap.leaf("id", registration.get("id")), Soap.leaf("userId", registration.get("userId"))));
        });

        server.handle("/portal/activation/", exchange -> activate(users, exchange));
    }

    /** The user whose e-mail and password came as portalUsername and portalPassword; a fault if none may log in. */
    private static Map<String, String> authenticate(Store.Table users, Soap.Call call) throws Soap.Fault {
        String email = call.text("portalUsername");
        Map<String, String> user = email == null ? null : users.find("email", email.toLowerCase());
        if (user == null) {
            throw new Soap.Fault("Account with username " + email + " not found", "AccountNotFoundException");
        }
        if (!user.get("password").equals(call.text("portalPassword"))) {
            throw new Soap.Fault("Invalid password for account with username " + email, "InvalidPasswordException");
        }
        if ("true".equals(user.get("locked"))) {
            throw new Soap.Fault("Account with username " + email + " is locked", "AccountLockedException");
        }
        if (!"true".equals(user.get("activated"))) {
            throw new Soap.Fault("Account with username " + email + " has not been activated", "AccountNotActivatedException");
        }
        return user;
    }

    private static Map<String, String> newRegistration(Store.Table registrations, Map<String, String> row) {
        row.put("password", UUID.randomUUID().toString().replace("-", ""));
        Map<String, String> registration = registrations.add(row);
        registration.put("username", "reg-" + registration.get("id"));
        return registration;
    }

    private static void checkName(List<String[]> invalid, String key, String name) {
        if (name == null || name.isEmpty()) {
            invalid.add(new String[]{key, "EMPTY"});
        } else if (name.length() > NAME_MAX) {
            invalid.add(new String[]{key, "LONG"});
        }
    }

    private static void activate(Store.Table users, HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String code = path.substring(path.lastIndexOf('/') + 1);
        Map<String, String> user = code.isEmpty() ? null : users.find("activationCode", code);
        if (user == null) {
            StandInServer.sendPage(exchange, 404, "Unbekannter Aktivierungslink", "Der Link ist ungültig oder wurde schon benutzt.");
            return;
        }
        user.put("activated", "true");
        user.remove("activationCode");
        StandInServer.sendPage(exchange, 200, "Konto aktiviert",
                "Das Konto " + Soap.escape(user.get("email")) + " ist aktiviert. Du kannst dich jetzt anmelden.");
    }

    private static String randomText(int length) {
        String letters = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < length; i++) {
            text.append(letters.charAt(RANDOM.nextInt(letters.length())));
        }
        return text.toString();
    }

    /** The challenge drawn as a PNG, Base64-encoded. */
    private static String png(String challenge) throws Soap.Fault {
        BufferedImage image = new BufferedImage(160, 50, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, 28));
        g.drawString(challenge, 20, 36);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new Soap.Fault("captcha image: " + e.getMessage(), "ServiceException");
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }

    private static void put(Map<String, String> row, String field, String value) {
        if (value != null) {
            row.put(field, value);
        }
    }
}
