// Stand-in for the Quick channel SDK (sign-in and billing).
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Login through a dialog with an account field. A login made while a user is logged in is a
 * switch, reported through the SwitchAccountNotifier.
 */
public class User {
    private static final User INSTANCE = new User();
    UserInfo current;

    public static User getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity) {
        Log.d(Sdk.TAG, "login");
        final boolean isSwitch = current != null;
        final QuickSDK quick = QuickSDK.getInstance();
        final EditText account = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle("Quick login").setView(account).setCancelable(false)
                .setPositiveButton("Login", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String uid = account.getText().toString().trim();
                        if (uid.isEmpty()) {
                            Log.d(Sdk.TAG, "login failed: empty account");
                            if (isSwitch) {
                                quick.switchAccountNotifier.onFailed("-1", "empty account");
                            } else {
                                quick.loginNotifier.onFailed("-1", "empty account");
                            }
                            return;
                        }
                        // The token is a random UUID made on the device, unlike the Quick SDK,
                        // whose token comes from its sign-in service for the game server to
                        // verify.
                        current = new UserInfo(uid, UUID.randomUUID().toString());
                        Log.d(Sdk.TAG, "logged in " + uid);
                        if (isSwitch) {
                            quick.switchAccountNotifier.onSuccess(current);
                        } else {
                            quick.loginNotifier.onSuccess(current);
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Log.d(Sdk.TAG, "login cancelled");
                        if (isSwitch) {
                            quick.switchAccountNotifier.onCancel();
                        } else {
                            quick.loginNotifier.onCancel();
                        }
                    }
                })
                .show();
    }

    public void logout(Activity activity) {
        Log.d(Sdk.TAG, "logout");
        if (current == null) {
            QuickSDK.getInstance().logoutNotifier.onFailed("-1", "not logged in");
            return;
        }
        current = null;
        QuickSDK.getInstance().logoutNotifier.onSuccess();
    }

    public boolean isLogin(Activity activity) {
        return current != null;
    }

    /**
     * Role info is only logged in this stub, while the Quick SDK reports it to the channel.
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreate) {
        Log.d(Sdk.TAG, "setGameRoleInfo " + roleInfo + " isCreate=" + isCreate);
    }
}
