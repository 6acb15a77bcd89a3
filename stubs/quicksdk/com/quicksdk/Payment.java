// Stand-in for the Quick channel SDK (sign-in and billing).
package com.quicksdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;

import java.util.UUID;

/**
 * Billing answers unpaid: Pay fails, unless a test's own call to setTestPaid(true) lets it pay.
 */
public class Payment {
    private static final Payment INSTANCE = new Payment();
    private boolean testPaid;

    public static Payment getInstance() {
        return INSTANCE;
    }

    public void setTestPaid(boolean testPaid) {
        this.testPaid = testPaid;
    }

    public void pay(Activity activity, final OrderInfo order, GameRoleInfo roleInfo) {
        Log.d(Sdk.TAG, "pay " + order.getCpOrderID() + " for " + roleInfo);
        final QuickSDK quick = QuickSDK.getInstance();
        // A plain dialog replaces the channel's billing screen, and a random UUID replaces the SDK
        // order ID that the real SDK gets from the channel.
        new AlertDialog.Builder(activity).setTitle("Quick pay").setMessage("Order " + order.getCpOrderID()).setCancelable(false)
                .setPositiveButton("Pay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (testPaid) {
                            quick.payNotifier.onSuccess(UUID.randomUUID().toString(), order.getCpOrderID(),
                                    order.getExtrasParams());
                        } else {
                            quick.payNotifier.onFailed(order.getCpOrderID(), "unpaid", order.getExtrasParams());
                        }
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        quick.payNotifier.onCancel(order.getCpOrderID());
                    }
                })
                .show();
    }
}
