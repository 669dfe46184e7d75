// Stand-in for YSDK's share API (com.tencent.ysdk): no channel is reached here, so each share keeps what it was
// handed and answers the registered callback with success, later on the main looper.
package com.tencent.ysdk.module.share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.tencent.ysdk.module.share.impl.ShareRet;

public class ShareApi {

    private static final ShareApi instance = new ShareApi();

    public ShareCallBack callBack;
    public ShareRet.ShareType sharedTo;
    public Bitmap image;
    public String title;
    public String desc;
    public String url;

    public static ShareApi getInstance() {
        return instance;
    }

    public void regShareCallBack(ShareCallBack callBack) {
        this.callBack = callBack;
    }

    public void share(Bitmap image, String title, String desc, String url) {
        shareTo(ShareRet.ShareType.ALL, image, title, desc, url);
    }

    public void shareToWXFriend(Bitmap image, String title, String desc, String url) {
        shareTo(ShareRet.ShareType.WX_FRIEND, image, title, desc, url);
    }

    public void shareToWXTimeline(Bitmap image, String title, String desc, String url) {
        shareTo(ShareRet.ShareType.WX_TIMELINE, image, title, desc, url);
    }

    public void shareToQQFriend(Bitmap image, String title, String desc, String url) {
        shareTo(ShareRet.ShareType.QQ_FRIEND, image, title, desc, url);
    }

    public void shareToQZone(Bitmap image, String title, String desc, String url) {
        shareTo(ShareRet.ShareType.QZONE, image, title, desc, url);
    }

    private void shareTo(final ShareRet.ShareType type, Bitmap image, String title, String desc, String url) {
        this.sharedTo = type;
        this.image = image;
        this.title = title;
        this.desc = desc;
        this.url = url;
        // The stub only ever calls onSuccess, never onError or onCancel. The real share flow can
        // also end in a failed or cancelled share, and onError and onCancel exist for those cases.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callBack != null) {
                    ShareRet ret = new ShareRet();
                    ret.shareType = type;
                    callBack.onSuccess(ret);
                }
            }
        });
    }
}
