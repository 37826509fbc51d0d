// Stand-in for the Intercom support-chat SDK (not served in the registries reached here; a chat
// service is not rebuilt). It records the user and the events it is given, and present() shows a
// plain support message for the identified user.
package io.intercom.android.sdk;

import android.app.Application;
import android.util.Log;
import android.widget.Toast;
import io.intercom.android.sdk.identity.Registration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Intercom {
  private static Intercom client;

  private final Application application;
  /** Null while logged out; "" for an unidentified (guest) user. */
  public String userId;
  public final Map<String, Object> attributes = new LinkedHashMap<>();
  public final List<String> events = new ArrayList<>();
  public final List<Map<String, String>> pushes = new ArrayList<>();

  private Intercom(Application application) {
    this.application = application;
  }

  public static synchronized void initialize(Application application, String apiKey, String appId) {
    client = new Intercom(application);
  }

  public static synchronized Intercom client() {
    if (client == null) throw new IllegalStateException("Intercom.initialize was not called");
    return client;
  }

  public void loginUnidentifiedUser() {
    userId = "";
    attributes.clear();
  }

  public void loginIdentifiedUser(Registration registration, IntercomStatusCallback callback) {
    userId = registration.getUserId();
    callback.onSuccess();
  }

  public void updateUser(UserAttributes userAttributes) {
    attributes.putAll(userAttributes.values);
  }

  public void logEvent(String name, Map<String, ?> metaData) {
    events.add(name);
    Log.i("Intercom", "event " + name + " " + metaData);
  }

  public void logout() {
    userId = null;
    attributes.clear();
  }

  /** The support screen: a plain message naming who the chat is for. */
  public void present() {
    Object name = attributes.get("name");
    String who = userId == null ? "nobody (logged out)"
        : userId.isEmpty() ? "a guest" : (name != null ? name + " (" + userId + ")" : userId);
    Toast.makeText(application, "Support chat for " + who, Toast.LENGTH_LONG).show();
  }
}
