// Stand-in for the Intercom support-chat SDK: the login result callback.
package io.intercom.android.sdk;

public interface IntercomStatusCallback {
  void onSuccess();

  void onFailure(IntercomError intercomError);
}
