/*
 * Starts one in-app purchase through YSDKApi.buyGoods from a JSON item description and reports the
 * outcome to the script layer. directPay parses the JSON into a PayItem and encodes a bundled
 * image as PNG bytes. It then hands both to the SDK, together with the token, the zone, the two
 * pass-through strings and a listener. create must run first because the image is loaded from
 * mainActivity's resources. The listener sends ysdkExtInfo to the script's success callback on a
 * completed payment and calls the script's fail callback for each recognised failure.
 */
package com.cocos.game.YSDK;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.cocos.game.JniHelper;
import com.cocos.lib.CocosActivity;
import com.tencent.tmgp.carking.R;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayListener;
import com.tencent.ysdk.module.pay.PayRet;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class YSDKPay {

    public static String TAG = "YSDKPay";

    public static CocosActivity mainActivity;

    public static void create(CocosActivity activity) {
        mainActivity = activity;
    }

    /**
     * If productId, name, des or unit is missing, getString throws. The stack trace is then
     * printed and the method returns, so nothing reaches the SDK or the script.
     */
    static void directPay(String payToken, final String zoneId, String json, String defaultMidasPayForShare, String defaultMidasPayScene) {
        Log.d(TAG, "json: " + json);
        String productId = "";//道具名字符串的id；
        String productName = ""; //道具名称
        String productDesc = ""; //道具描述
        int price = 0; //道具单价(*10)
        String unit = ""; //规格

        int num = 0;    //道具数量
        try {
            JSONObject jsonObject = new JSONObject(json);
            productId = jsonObject.getString("productId");
            productName = jsonObject.getString("name");
            productDesc = jsonObject.getString("des");
            unit = jsonObject.getString("unit");
            // optInt gives 0 for a missing or non-numeric price, so the item price becomes 0.
            // Otherwise the value is scaled by ten, so a price of 6 becomes 60.
            price = jsonObject.optInt("price") * 10;
            num = jsonObject.optInt("num");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        final PayItem item = new PayItem();
        item.id = productId;  //道具名字符串的id；
        item.name = productName;
        item.desc = productDesc;
        item.price = price;  //道具单价(*10)
        // Quantity is fixed at one per purchase, whatever the JSON holds.
        item.num = 1;    //道具数量
        item.unit = ""; //规格

        Bitmap bitmap = BitmapFactory.decodeResource(mainActivity.getResources(), R.drawable.sample_yuanbao);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // The image is decoded and re-encoded on every call. PNG is lossless, so the quality value
        // of 100 has no effect, and the resulting bytes are what buyGoods receives.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);

        byte[] byteResult = output.toByteArray();

        PayListener listener = new PayListener() {
            @Override
            public void OnPayNotify(PayRet payRet) {
                // A nonzero ret is examined by flag. Only 4001, 4002 and 3100 send the script fail
                // callback, and any other flag produces no script call.
                if (payRet.ret != 0) {
                    switch (payRet.flag) {
                        case 4001:
                            JniHelper.onExcuteTypeScript("YSDKNativeTools._midasPayFail()");
                            Log.d(TAG, "\u2f64\u6237\u53d6\u6d88\u2f40\u4ed8\uff1a" + payRet.toString());
                            break;
                        case 4002:
                            JniHelper.onExcuteTypeScript("YSDKNativeTools._midasPayFail()");
                            Log.d(TAG, "\u2f40\u4ed8\u5931\u8d25\uff0c\u53c2\u6570\u9519 \u8bef" + payRet.toString());
                            break;
                        case 3100:
                            JniHelper.onExcuteTypeScript("YSDKNativeTools._midasPayFail()");
                            Log.d(TAG, "登陆态过期，请重新登陆：" + payRet.toString());
                            break;
                    }

                } else {
                    // With ret 0, the outcome depends on payState. A payState of 0 places
                    // ysdkExtInfo inside single quotes in the success call, and -1, 1 and 2 each
                    // call the fail callback.
                    switch (payRet.payState) {
                        case 0:
                            JniHelper.onExcuteTypeScript(String.format("YSDKNativeTools._midasPayCallback('%s')", payRet.ysdkExtInfo));
                            Log.d(TAG, "\u2f64\u6237\u2f40\u4ed8\u6210\u529f\uff0c\u2f40\u4ed8\u2fa6\u989d" + payRet.realSaveNum + ";\u4f7f\u2f64\u6e20\u9053\uff1a" + payRet.payChannel + ";发货状态：" + payRet.provideState + ";业务类型：" + payRet.extendInfo + ";建议查询余 额：" + payRet.toString());
                            break;
                        case -1:
                            JniHelper.onExcuteTypeScript("YSDKNativeTools._midasPayFail()");
                            Log.d(TAG, "\u2f64\u6237\u2f40\u4ed8\u7ed3\u679c\u672a\u77e5\uff0c\u5efa\u8bae\u67e5\u8be2\u4f59\u989d\uff1a" + payRet.toString());
                            break;
                        case 1:
                            JniHelper.onExcuteTypeScript("YSDKNativeTools._midasPayFail()");
                            Log.d(TAG, "\u2f64\u6237\u53d6\u6d88\u2f40 \u4ed8\uff1a" + payRet.toString());
                            break;
                        case 2:
                            JniHelper.onExcuteTypeScript("YSDKNativeTools._midasPayFail()");
                            Log.d(TAG, "\u2f40\u4ed8\u5f02\u5e38" + payRet.toString());
                            break;
                    }
                }

            }
        };

        // The first argument is false, and zoneId, payToken and the two default strings are passed
        // through exactly as the caller gave them.
        YSDKApi.buyGoods(false, zoneId, item, payToken, byteResult, defaultMidasPayForShare, defaultMidasPayScene, listener);
    }
}
