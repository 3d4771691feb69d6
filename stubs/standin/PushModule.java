// Stand-in backend's push registration: enablePushNotification / disablePushNotification keep the push token of an app registration.
package standin;

import java.util.Map;

/**
 * The token is kept on the registration row (deviceToken, pushEnabled), where a sender of push
 * messages would look it up.
 */
public class PushModule implements StandInServer.Module {

    @Override
    public void install(final StandInServer server) {
        server.soap("enablePushNotification", call -> {
            Map<String, String> registration = call.registration();
            String token = call.text("deviceToken");
            if (token == null || token.isEmpty()) {
                throw new Soap.Fault("enablePushNotification needs a deviceToken", "InvalidInputException");
            }
            registration.put("deviceToken", token);
            registration.put("pushEnabled", "true");
            return "";
        });

        server.soap("disablePushNotification", call -> {
            Map<String, String> registration = call.registration();
            registration.remove("deviceToken");
            registration.put("pushEnabled", "false");
            return "";
        });
    }
}
