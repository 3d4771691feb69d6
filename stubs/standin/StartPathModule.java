// Stand-in backend's SOAP operations of the app's start: anonymous app registration, notifyPostLogin, getUserInformation, getNationalityList.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.LinkedHashMap;
import java.util.UUID;

/**
 * Registrations live in table {@code registrations} (username, password, userId, device fields,
 * lastLogin); user metadata in {@code userMetaData} (userId, retailerCountryId, key, value);
 * nationalities in {@code nationalities} (id, language, name).
 */
public class StartPathModule implements StandInServer.Module {

    /** Prefix of the metadata key that carries a registration's MRE id, followed by its user name. */
    public static final String MRE_KEY_PREFIX = "MRE_";

    private static final String[] DEVICE_FIELDS = {"mobileApplication", "brand", "applicationVersion", "platform",
            "platformVersion", "imei", "deviceToken", "serialNumber", "manufacturer", "model", "countryAlpha2", "languageAlpha2"};

    @Override
    public void install(final StandInServer server) {
        server.store().table("registrations", server.seed("registrations"));
        server.store().table("userMetaData", server.seed("userMetaData"));
        server.store().table("nationalities", server.seed("nationalities"));

        server.soap("registerMobileApplicationForAnonymousUser", call -> {
            if (call.element("registrationRequest") == null || call.text("registrationRequest/mobileApplication") == null
                    || call.text("registrationRequest/brand") == null) {
                throw new Soap.Fault("registrationRequest needs mobileApplication and brand", "InvalidInputException");
            }
            Map<String, String> row = new LinkedHashMap<>();
            for (String field : DEVICE_FIELDS) {
                String value = call.text("registrationRequest/" + field);
                if (value != null) {
                    row.put(field, value);
                }
            }
            row.put("password", UUID.randomUUID().toString().replace("-", ""));
            Map<String, String> registration = server.store().table("registrations").add(row);
            registration.put("username", "anon-" + registration.get("id"));
            return registrationResponse(registration);
        });

        server.soap("notifyPostLogin", call -> {
            Map<String, String> registration = call.registration();
            registration.put("lastLogin", String.valueOf(System.currentTimeMillis()));
            put(registration, "countryAlpha2", call.text("countryAlpha2"));
            put(registration, "languageAlpha2", call.text("languageAlpha2"));
            put(registration, "applicationVersion", call.text("currentApplicationVersion"));
            put(registration, "platform", call.text("currentPlatform"));
            put(registration, "platformVersion", call.text("currentPlatformVersion"));
            return "";
        });

        server.soap("getUserInformation", call -> {
            String userId = call.userId();
            Map<String, String> registration = call.registration();
            List<String> elements = new ArrayList<>();
            for (Map<String, String> data : server.store().table("userMetaData").findAll("userId", userId)) {
                elements.add(metaDataElement(data.get("retailerCountryId"), data.get("key"), data.get("value")));
            }
            elements.add(metaDataElement(null, MRE_KEY_PREFIX + registration.get("username"), registration.get("id")));
            return Soap.node("userInformation", Soap.node("metaDataElements", elements));
        });

        server.soap("getNationalityList", call -> {
            call.registration();
            String language = call.text("language") != null ? call.text("language") : "en";
            StringBuilder list = new StringBuilder();
            for (Map<String, String> row : server.store().table("nationalities").findAll("language", language)) {
                list.append(Soap.node("nationality", Soap.leaf("id", row.get("id")), Soap.leaf("nationalityName", row.get("name"))));
            }
            return list.toString();
        });
    }

    /** The registrationResponse element of a registration row. */
    public static String registrationResponse(Map<String, String> registration) {
        return Soap.node("registrationResponse", Soap.leaf("username", registration.get("username")),
                Soap.leaf("password", registration.get("password")), Soap.leaf("registrationId", registration.get("id")),
                Soap.leaf("userId", registration.get("userId")));
    }

    private static String metaDataElement(String retailerCountryId, String key, String value) {
        return Soap.node("metaDataElement", Soap.leaf("retailerCountryId", retailerCountryId), Soap.leaf("key", key),
                Soap.leaf("value", value));
    }

    private static void put(Map<String, String> row, String field, String value) {
        if (value != null) {
            row.put(field, value);
        }
    }
}
