/*
 * Tests direct purchase. The item arrives as JSON, the wrapper builds a PayItem and calls the YSDK
 * stub's buyGoods, and the stub records the arguments. It then answers on the main looper with
 * payResult, or with an unpaid result (ret 1, flag 4001) when payResult is unset. launch() clears
 * both static fields so one test's purchase does not leak into the next.
 */
package com.cocos.game.YSDK;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cocos.game.Launch;
import com.tencent.ysdk.api.YSDKApi;
import com.tencent.ysdk.module.pay.PayItem;
import com.tencent.ysdk.module.pay.PayRet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class YSDKPayTest {

    /**
     * The JSON gives price 6, num 2 and unit box.
     */
    private static final String ITEM = "{\"productId\":\"p1\",\"name\":\"Gold\",\"des\":\"100 gold\",\"unit\":\"box\",\"price\":6,\"num\":2}";
    private static final String FAIL = "YSDKNativeTools._midasPayFail()";

    @Before
    public void launch() {
        Launch.app();
        YSDKApi.payResult = null;
        YSDKApi.payItem = null;
    }

    private static PayRet result(int ret, int flag, int payState) {
        PayRet result = new PayRet();
        result.ret = ret;
        result.flag = flag;
        result.payState = payState;
        result.ysdkExtInfo = "ext";
        return result;
    }

    @Test
    public void unpaidPurchaseOfTheItemFails() {
        YSDKPay.directPay("token", "zone1", ITEM, "", "");
        assertEquals("zone1", YSDKApi.payZoneId);
        assertEquals("token", YSDKApi.payToken);
        PayItem item = YSDKApi.payItem;
        // The expected PayItem has price 60, ten times the JSON price, with num 1 and an empty
        // unit.
        assertEquals(Arrays.asList("p1", "Gold", "100 gold", 60, 1, ""), Arrays.asList(item.id, item.name, item.desc, item.price, item.num, item.unit));
        // The first four bytes are the PNG signature, so the image handed to buyGoods is
        // PNG-encoded.
        assertArrayEquals(new byte[]{(byte) 0x89, 'P', 'N', 'G'}, Arrays.copyOf(YSDKApi.payImage, 4));
        // An unset payResult makes the stub answer unpaid, which is expected to reach the game as
        // the fail script.
        assertEquals(Collections.singletonList(FAIL), Launch.scripts());
    }

    @Test
    public void paidPurchaseHandsTheExtInfoBack() {
        YSDKApi.payResult = result(0, 0, 0);
        YSDKPay.directPay("token", "zone1", ITEM, "", "");
        // ret 0 with payState 0 counts as paid, and its ysdkExtInfo 'ext' is passed back quoted.
        assertEquals(Collections.singletonList("YSDKNativeTools._midasPayCallback('ext')"), Launch.scripts());
    }

    @Test
    public void itemMissingAFieldBuysNothing() {
        YSDKPay.directPay("token", "zone1", ITEM.replace("\"productId\":\"p1\",", ""), "", "");
        // Without productId, buyGoods is expected never to be called, so payItem stays null and no
        // script is sent, not even a failure.
        assertNull(YSDKApi.payItem);
        assertEquals(Collections.emptyList(), Launch.scripts());
    }

    @Test
    public void payResultsFailOrStaySilentAsTheCodeSays() {
        for (PayRet result : new PayRet[]{result(0, 0, -1), result(0, 0, 1), result(0, 0, 2), result(1, 4002, 0), result(1, 3100, 0), result(1, 1000, 0)}) {
            YSDKApi.payResult = result;
            YSDKPay.directPay("token", "zone1", ITEM, "", "");
        }
        // Six answers give only five fail scripts, so exactly one of them is expected to stay
        // silent.
        assertEquals(Collections.nCopies(5, FAIL), Launch.scripts());
    }
}
