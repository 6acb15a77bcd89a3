// Stand-in for the Quick channel SDK (sign-in and billing).
package com.quicksdk.notifier;

public interface LogoutNotifier {
    void onSuccess();
    void onFailed(String code, String message);
}
