// Stand-in for the Intercom support-chat SDK: support-chat pushes (those whose data carries a
// "support_chat" key) are handed to the support stand-in, which keeps them.
package io.intercom.android.sdk.push;

import android.app.Application;
import io.intercom.android.sdk.Intercom;
import java.util.Map;

public final class IntercomPushClient {
  public boolean isIntercomPush(Map<String, String> data) {
    return data.containsKey("support_chat");
  }

  public void handlePush(Application application, Map<String, String> data) {
    Intercom.client().pushes.add(data);
  }

  public void sendTokenToIntercom(Application application, String token) {
    Intercom.client().attributes.put("push_token", token);
  }
}
