// Stand-in for Firebase Analytics (not served in the registries reached here): keeps what it is
// told, so that it can be read back, and logs it. Sends nothing anywhere.
package com.google.firebase.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.util.Pair;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseAnalytics {
  private static final String TAG = "FirebaseAnalytics";
  private static FirebaseAnalytics instance;

  public final List<Pair<String, Bundle>> events = new ArrayList<>();
  public final Map<String, String> userProperties = new HashMap<>();
  public String userId;
  public String currentScreen;

  public static final class Event {
    public static final String APP_OPEN = "app_open";
  }

  public static synchronized FirebaseAnalytics getInstance(Context context) {
    if (instance == null) instance = new FirebaseAnalytics();
    return instance;
  }

  public void logEvent(String name, Bundle params) {
    events.add(Pair.create(name, params));
    Log.i(TAG, "event " + name + " " + params);
  }

  public void setUserId(String id) {
    userId = id;
    Log.i(TAG, "user " + id);
  }

  public void setUserProperty(String name, String value) {
    userProperties.put(name, value);
  }

  public void setCurrentScreen(Activity activity, String screenName, String screenClassOverride) {
    currentScreen = screenName;
    Log.i(TAG, "screen " + screenName);
  }
}
