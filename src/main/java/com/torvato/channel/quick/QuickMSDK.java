/*
 * Adapts the Quick channel SDK to the PlatformCore interface. Each m* entry point logs, calls its
 * super, then drives the channel SDK, while the notifiers registered in initNotifier turn channel
 * results into platform callbacks. mInit must run first, because it stores the Activity used by
 * every later call and registers those notifiers before the channel init starts. Login and switch
 * both end in toMyServerLogin, which exchanges the channel token with the game server and routes
 * the outcome by the shared isPlatformSwitch flag. Payments are cached by CP order number in
 * payInfoCache until the pay notifier reports success, failure or cancel for that number.
 */
package com.torvato.channel.quick;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.torvato.sdk.framework.http.HttpCallBack;
import com.torvato.sdk.framework.interfaces.ResultCallback;
import com.torvato.sdk.m.controller.PlatformCore;
import com.torvato.sdk.m.http.MReqPublic;
import com.torvato.sdk.m.interfaces.MLoginCallback;
import com.torvato.sdk.m.utils.MViewUtil;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class QuickMSDK extends PlatformCore {
    /**
     * Prefix joined to log text with no separator, so mInit logs as "Quick-SDKmInit".
     */
    private static final String PlatformName = "Quick-SDK";
    /**
     * Set only in mInit, as the cast of its context; every channel call and lifecycle forward uses
     * it, so all of them need mInit to have run.
     */
    private Activity mActivity;
    private Context mContext;

    /**
     * Cleared by mUserLogin and set by mUserSwitch and by the switch notifier; the server-login
     * callbacks read it when they fire, not when the request starts, to choose switch or login
     * handling.
     */
    private boolean isPlatformSwitch = false;
    /**
     * Time of the last switch-triggered logout, compared against by the logout notifier; starting
     * at 0 puts any ordinary logout far outside its window.
     */
    private long switchTime = 0;
    // 缓存支付参数用于回调
    private Map<String, Bundle> payInfoCache = new ConcurrentHashMap<>();

    @Override
    public void mInit(Context pActivity) {
        super.mInit(pActivity);
        this.mContext = pActivity;
        // Throws ClassCastException if the context passed in is not an Activity.
        this.mActivity = (Activity) mContext;
        sendLog(PlatformName + "mInit");
        detailInit();
    }

    @Override
    public void mUserLogin(Context pActivity) {
        super.mUserLogin(pActivity);
        sendLog(PlatformName + "mUserLogin");
        // Marks this as a plain login so the shared callbacks report login rather than switch
        // results.
        isPlatformSwitch = false;
        detailUserLogin();
    }

    @Override
    public void mUserLogout(Context pActivity) {
        super.mUserLogout(pActivity);
        sendLog(PlatformName + "mUserLogout");
        detailUserLogout();
    }

    @Override
    public void mUserSwitch(Context pActivity) {
        super.mUserSwitch(pActivity);
        sendLog(PlatformName + "mUserSwitch");
        // Set before detailUserSwitch so the later server-login result is reported as a switch.
        isPlatformSwitch = true;
        detailUserSwitch();
    }

    @Override
    public void mUserPay(Context pActivity, final HashMap<String, String> params) {
        super.mUserPay(pActivity, params);
        sendLog(PlatformName + "mUserPay");
        // Payment is handed to runOnUiThread with the context stored by mInit, so mInit must come
        // first; failures inside detailUserPay are reported through onPayFail.
        runOnUiThread(mContext, new Runnable() {
            @Override
            public void run() {
                detailUserPay(params);
            }
        });
    }

    @Override
    public void mExitGame(Context pActivity) {
        super.mExitGame(pActivity);
        sendLog(PlatformName + "mExitGame");
        detailExitGame();
    }

    @Override
    public void mRoleCreate(HashMap<String, String> data) {
        super.mRoleCreate(data);
        sendLog(PlatformName + "mRoleCreate");
        detailRoleCreate(data);
    }

    @Override
    public void mRoleEnterGame(HashMap<String, String> data) {
        super.mRoleEnterGame(data);
        sendLog(PlatformName + "mRoleEnterGame");
        detailRoleEnterGame(data);
    }

    @Override
    public void mRoleUpgrade(HashMap<String, String> data) {
        super.mRoleUpgrade(data);
        sendLog(PlatformName + "mRoleUpgrade");
        detailRoleUpgrade(data);
    }

    @Override
    public void mRoleUpdate(HashMap<String, String> data) {
        super.mRoleUpgrade(data);
        sendLog(PlatformName + "mRoleUpdate");
        detailRoleUpdate(data);
    }

    @Override
    public void mOnRestart() {
        super.mOnRestart();
        sendLog(PlatformName + "mOnRestart");
        // This and the lifecycle forwards that follow all pass the Activity stored by mInit to the
        // channel Sdk.
        Sdk.getInstance().onRestart(mActivity);
    }

    @Override
    public void mOnStart() {
        super.mOnStart();
        sendLog(PlatformName + "mOnStart");
        Sdk.getInstance().onStart(mActivity);
    }

    @Override
    public void mOnResume() {
        super.mOnResume();
        sendLog(PlatformName + "mOnResume");
        Sdk.getInstance().onResume(mActivity);
    }

    @Override
    public void mOnPause() {
        super.mOnPause();
        sendLog(PlatformName + "mOnPause");
        Sdk.getInstance().onPause(mActivity);
    }

    @Override
    public void mOnStop() {
        super.mOnStop();
        sendLog(PlatformName + "mOnStop");
        Sdk.getInstance().onStop(mActivity);
    }

    @Override
    public void mOnDestroy() {
        super.mOnDestroy();
        sendLog(PlatformName + "mOnDestroy");
        Sdk.getInstance().onDestroy(mActivity);
    }

    @Override
    public void mOnActivityResult(int requestCode, int resultCode, Intent data) {
        super.mOnActivityResult(requestCode, resultCode, data);
        sendLog(PlatformName + "mOnActivityResult");
        Sdk.getInstance().onActivityResult(mActivity, requestCode, resultCode, data);
    }

    @Override
    public void mOnNewIntent(Intent intent) {
        super.mOnNewIntent(intent);
        sendLog(PlatformName + "mOnNewIntent");
        // Unlike the other forwards, this one passes only the intent, with no Activity.
        Sdk.getInstance().onNewIntent(intent);
    }

    @Override
    public void mOnConfigurationChanged(Configuration newConfig) {
        super.mOnConfigurationChanged(newConfig);
        // Only logged; nothing is forwarded to the channel SDK for configuration changes.
        sendLog(PlatformName + "mOnConfigurationChanged");
    }

    private void detailInit() {
        // Order matters: the channel lifecycle onCreate runs, then the notifiers are registered,
        // so the init notifier is in place before init is called below and can report its result.
        Sdk.getInstance().onCreate(mActivity);
        initNotifier();
        // Both values come from the platform config properties; only productCode is logged.
        String productCode = getPlatformConfig().getPropValue("productCode");
        String productKey = getPlatformConfig().getPropValue("productKey");
        sendLog("初始化参数:productCode=" + productCode);
        Sdk.getInstance().init(mActivity, productCode, productKey);
    }


    private void detailUserLogin() {
        User.getInstance().login(mActivity);
    }

    private void detailUserLogout() {
        User.getInstance().logout(mActivity);
    }

    private void detailUserSwitch() {
        // When logged in, the switch is a logout whose notifier logs in again if it fires within
        // 500 ms of switchTime.
        if (User.getInstance().isLogin(mActivity)) {
            // 记录切换时间，登出回调中据此重新登录
            switchTime = System.currentTimeMillis();
            User.getInstance().logout(mActivity);
        } else {
            //如果未登录时点击"切换账号"，直接调登录
            User.getInstance().login(mActivity);
        }
    }


    /**
     * Needs a non-empty JSON string in order_cch_data. Without it the method reports a pay failure.
     */
    private void detailUserPay(HashMap<String, String> data) {
        try {
            // order_cch_data carries channel-specific JSON; only role_partyname, count, goodsId
            // and extrasParams are read from it.
            String jsonStr = data.get("order_cch_data");
            if (jsonStr == null || "".equals(jsonStr)) {
                getPlatformCallBack().onPayFail("渠道支付失败：order_cch_data is empty");
                return;
            }
            // Bad JSON, or money that is missing or not numeric, throws before anything is cached.
            // The outer catch then reports a pay failure without a payment.
            JSONObject cchJson = new JSONObject(jsonStr);
            // Missing keys fall back to defaults here and below: party "default", count 1, goods
            // ID "1", empty extras.
            String partyName = cchJson.optString("role_partyname", "default");

            GameRoleInfo roleInfo = new GameRoleInfo();
            // Role fields come straight from the pay params; missing ones are passed as null.
            roleInfo.setServerID(data.get("server_id"));
            roleInfo.setServerName(data.get("server_name"));
            roleInfo.setGameRoleName(data.get("role_name"));
            roleInfo.setGameRoleID(data.get("role_id"));// 设置玩家id
            roleInfo.setGameUserLevel(data.get("role_level"));// 设置游戏角色等级
            // For payments VIP level is always sent empty and balance as "0", whatever the role
            // data holds.
            roleInfo.setVipLevel("");// 设置vip等级
            roleInfo.setGameBalance("0");// 设置游戏内货币余额
            roleInfo.setPartyName(partyName);// 设置工会、帮派

            OrderInfo orderInfo = new OrderInfo();
            orderInfo.setCpOrderID(data.get("order_no_m"));// 设置CP商家自己生成的订单号
            orderInfo.setGoodsName(data.get("order_name"));// 设置商品名称
            // For example "6.00" gives an amount of 6.0.
            orderInfo.setAmount(Double.parseDouble(data.get("money")));
            orderInfo.setCount(cchJson.optInt("count", 1));// 设置本次购买商品的数量
            orderInfo.setGoodsID(cchJson.optString("goodsId", "1"));// 游戏商品ID
            orderInfo.setExtrasParams(cchJson.optString("extrasParams", "")); // 厂商自定义字段
            try {
                // This bundle is what onPaySuccess receives later; state is preset to success
                // because the notifier hands it over only on the success path.
                Bundle bundle = new Bundle();
                bundle.putString("money", data.get("money"));
                bundle.putString("order_no_m", data.get("order_no_m"));
                bundle.putString("order_name", data.get("order_name"));
                bundle.putString("role_id", data.get("role_id"));
                bundle.putString("role_name", data.get("role_name"));
                bundle.putString("role_level", data.get("role_level"));
                bundle.putString("server_id", data.get("server_id"));
                bundle.putString("server_name", data.get("server_name"));
                bundle.putString("payType", "quick");
                bundle.putString("state", "success");
                // 缓存支付实体用于回调
                payInfoCache.put(data.get("order_no_m"), bundle);
            } catch (Exception e) {
                // A failure to cache is only printed and the payment still starts, but the success
                // notifier then finds no entry and sends no success callback; a missing order_no_m
                // ends here because ConcurrentHashMap rejects null keys.
                e.printStackTrace();
            }
            // The result arrives later through the PayNotifier registered in initNotifier, keyed
            // by the CP order ID set from order_no_m.
            Payment.getInstance().pay(mActivity, orderInfo, roleInfo);
        } catch (Exception e) {
            e.printStackTrace();
            getPlatformCallBack().onPayFail("渠道支付失败：" + e.getMessage());
        }
    }

    private void detailExitGame() {
        // When the channel shows its own exit dialog, exit is called directly and the ExitNotifier
        // reports the result; otherwise a local dialog asks first, reporting success then exiting
        // on confirm, or failure from onFail.
        if (QuickSDK.getInstance().isShowExitDialog()) {
            Sdk.getInstance().exit(mActivity);
        } else {
            MViewUtil.showAndoridExit(mContext, new ResultCallback() {
                @Override
                public void onSuccess() {
                    getPlatformCallBack().onExitGameSuccess();
                    Sdk.getInstance().exit(mActivity);
                }

                @Override
                public void onFail(String errorMsg) {
                    getPlatformCallBack().onExitGameFail();
                }
            });
        }
    }

    /**
     * The four role methods differ only in the dataType tag passed to sdkSubmitExtendData.
     */
    private void detailRoleCreate(HashMap<String, String> data) {
        sdkSubmitExtendData(data, "CREATE");
    }

    private void detailRoleEnterGame(HashMap<String, String> data) {
        sdkSubmitExtendData(data, "ENTERGAME");
    }

    private void detailRoleUpgrade(HashMap<String, String> data) {
        sdkSubmitExtendData(data, "UPGRADE");
    }

    private void detailRoleUpdate(HashMap<String, String> data) {
        sdkSubmitExtendData(data, "UPDATE");
    }

    /**
     * The isCreate flag is true only for CREATE. An unknown dataType builds the role info but
     * submits nothing.
     */
    private void sdkSubmitExtendData(HashMap<String, String> data, String dataType) {
        try {
            sendLog(PlatformName + " 提交角色：" + data.toString());
            String roleId = data.get("role_id");
            String roleLevel = data.get("role_level");
            String roleName = data.get("role_name");
            String serverId = data.get("server_id");
            String serverName = data.get("server_name");
            String roleCreateTime = data.get("role_createtime");//创建角色时间
            String roleVip = data.get("role_vip");
            String roleBalance = data.get("role_balance");//余额
            String partyName = data.get("role_partyname");//工会、帮派

            // Null or empty values get defaults: create time "-1", balance "0", party "default";
            // roleVip and the other fields pass through as given, including null.
            roleCreateTime = TextUtils.isEmpty(roleCreateTime) ? "-1" : roleCreateTime;
            roleBalance = TextUtils.isEmpty(roleBalance) ? "0" : roleBalance;
            partyName = TextUtils.isEmpty(partyName) ? "default" : partyName;

            GameRoleInfo roleInfo = new GameRoleInfo();
            roleInfo.setServerID(serverId);// 设置玩家游戏服务器编号
            roleInfo.setServerName(serverName);// 设置玩家游戏服务器名字
            roleInfo.setGameRoleName(roleName);// 设置玩家昵称
            roleInfo.setGameRoleID(roleId);// 设置玩家id
            roleInfo.setGameBalance(roleBalance);// 设置游戏内货币余额(*注意数据格式*)
            roleInfo.setVipLevel(roleVip);// 设置vip等级
            roleInfo.setGameUserLevel(roleLevel);// 设置游戏角色等级
            roleInfo.setPartyName(partyName);
            roleInfo.setRoleCreateTime(roleCreateTime);// 角色创建时间(*注意数据格式*)
            switch (dataType) {
                case "CREATE":
                    User.getInstance().setGameRoleInfo(mActivity, roleInfo, true);
                    break;
                case "ENTERGAME":
                case "UPGRADE":
                case "UPDATE":
                    User.getInstance().setGameRoleInfo(mActivity, roleInfo, false);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            // Any exception while building or submitting is printed and logged; no platform
            // callback is sent.
            e.printStackTrace();
            sendLog(PlatformName + "提交角色失败");
        }
    }

    /**
     * 我方服务器登录
     * detailUserLogin 登录回调调用
     * detailUserSwitch 登录回调调用
     *
     * @param token
     * @param uid
     */
    public void toMyServerLogin(String token, String uid) {
        // A null or empty token skips the server call and reports failure at once through the
        // login or switch failure handler.
        if (!TextUtils.isEmpty(token)) { // token不为空
            // Channel login success is posted before the server exchange, so it is sent even when
            // the server login later fails.
            postEventPlatformLoginSuccess();//上报渠道登录成功
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("token", token);
            params.put("uid", uid);
            // channel_code is the channel type number from Extend, sent as a decimal string.
            params.put("channel_code", String.valueOf(Extend.getInstance().getChannelType()));
            // The params map is sent as JSON; mLoginSuccess then handles the server reply and
            // calls back success or failure.
            MReqPublic.mLogin(mContext, mapToJson(params), new HttpCallBack() {
                @Override
                public void onSuccess(final String msg) {
                    mLoginSuccess(msg, new MLoginCallback() {
                        @Override
                        public void onSuccess(Bundle extra) {
                            sendLog("登录返回数据" + extra.toString());
                            // isPlatformSwitch is read at callback time, so a login or switch
                            // started meanwhile changes which handler gets this result.
                            handleLoginAndSwitchCallbackBundle(isPlatformSwitch, extra);
                        }

                        @Override
                        public void onFail(String errorMsg) {
                            handleLoginAndSwitchCallbackFail(isPlatformSwitch, errorMsg);
                        }

                        @Override
                        public void onSwitch() {
                        }
                    });
                }

                @Override
                public void onFail(final int code, final String msg) {
                    handleLoginAndSwitchCallbackFail(isPlatformSwitch, msg);
                }
            }, false);
        } else {
            handleLoginAndSwitchCallbackFail(isPlatformSwitch, "登录失败,渠道token为空");
        }
    }


    /**
     * Each notifier maps one channel event onto the matching platform callback; the login and
     * switch ones also start the server login.
     */
    private void initNotifier() {
        // 初始化
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {
            @Override
            public void onSuccess() {
                getPlatformCallBack().onInitSuccess();
            }

            @Override
            public void onFailed(String code, String message) {
                // Only the code is passed on; the message is dropped.
                getPlatformCallBack().onInitFail(code);
            }
        });
        // 登录
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {
            @Override
            public void onSuccess(UserInfo result) {
                sendLog(PlatformName + "登录成功");
                // Leaves isPlatformSwitch as set by the last mUserLogin or mUserSwitch call.
                toMyServerLogin(result.getToken(), result.getUID());
            }

            @Override
            public void onFailed(String code, String message) {
                handleLoginAndSwitchCallbackFail(isPlatformSwitch, message);
            }

            @Override
            public void onCancel() {
                // Cancel is always reported as a login failure, even during a switch.
                getPlatformCallBack().onLoginFail("login_cancel");
            }
        });
        // 登出
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onFailed(String code, String message) {
                getPlatformCallBack().onLogoutFail(code);
            }

            @Override
            public void onSuccess() {
                // Example: switchTime set at 1000 ms and logout success at 1300 ms gives 300 <
                // 500, so login starts again as part of the switch; at 1600 ms the gap is 600 and
                // a normal logout is reported.
                if ((System.currentTimeMillis() - switchTime) < 500) {
                    // 这里进行切换
                    User.getInstance().login(mActivity);
                } else {
                    getPlatformCallBack().onLogoutSuccess();
                }
            }
        });
        // 切换账号
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {
            @Override
            public void onCancel() {
                // Switch results pass true directly instead of reading isPlatformSwitch.
                handleLoginAndSwitchCallbackCancel(true);
            }

            @Override
            public void onSuccess(UserInfo ui) {
                sendLog(PlatformName + "mUserSwitch");
                isPlatformSwitch = true;
                toMyServerLogin(ui.getToken(), ui.getUID());
            }

            @Override
            public void onFailed(String code, String message) {
                // The error code, not the message, goes to the failure handler.
                handleLoginAndSwitchCallbackFail(true, code);
            }
        });
        // 支付
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {
            @Override
            public void onSuccess(String sdkOrderID, String cpOrderID, String extrasparams) {
                // 返回支付信息
                sendLog(PlatformName + "渠道支付成功 sdkOrderID = " + sdkOrderID + " cpOrderID = " + cpOrderID);
                // Only orders cached by detailUserPay are reported; an unknown cpOrderID is just
                // logged.
                if (payInfoCache.containsKey(cpOrderID)) {
                    try {
                        Bundle bundle = payInfoCache.get(cpOrderID);
                        // Removed before reporting so each cached order is reported at most once.
                        payInfoCache.remove(cpOrderID);
                        getPlatformCallBack().onPaySuccess((bundle == null) ? new Bundle() : bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailed(String cpOrderID, String errorMsg, String extrasparams) {
                // 返回支付异常信息
                sendLog(PlatformName + "渠道支付失败：" + errorMsg);
                // Failure is reported for any cpOrderID, cached or not.
                getPlatformCallBack().onPayFail("渠道支付失败：" + errorMsg);
                try {
                    // A null cpOrderID makes remove throw, which is only printed.
                    payInfoCache.remove(cpOrderID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel(String cpOrderID) {
                // 返回支付中途取消信息
                sendLog(PlatformName + "渠道支付失败：cancel");
                getPlatformCallBack().onPayFail("渠道支付失败：cancel");
                try {
                    payInfoCache.remove(cpOrderID);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // 退出
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {
            @Override
            public void onSuccess() {
                // Reached when the channel's own exit dialog is used; see detailExitGame.
                getPlatformCallBack().onExitGameSuccess();
            }

            @Override
            public void onFailed(String code, String message) {
                getPlatformCallBack().onExitGameFail();
            }
        });

    }
}
