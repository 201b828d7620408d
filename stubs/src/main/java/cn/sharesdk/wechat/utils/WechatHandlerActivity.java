// Stand-in for ShareSDK's WeChat entry activity: reads a WeChat SDK request from the intent extras,
// passes its message to onGetMessageFromWXReq / onShowMessageFromWXReq, then closes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;

public class WechatHandlerActivity extends Activity {
    // Key under which the WeChat SDK's BaseReq.toBundle stores the request type.
    private static final String COMMAND_TYPE = "_wxapi_command_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            handle(extras);
        }
        finish();
    }

    private void handle(Bundle extras) {
        int type = extras.getInt(COMMAND_TYPE);
        if (type == ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX) {
            // WeChat asks this app for content; the request itself carries no message.
            onGetMessageFromWXReq(new WXMediaMessage());
        } else if (type == ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX) {
            com.tencent.mm.opensdk.modelmsg.WXMediaMessage wx = new ShowMessageFromWX.Req(extras).message;
            WXMediaMessage msg = null;
            if (wx != null) {
                msg = new WXMediaMessage();
                if (wx.mediaObject instanceof com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) {
                    WXAppExtendObject obj = new WXAppExtendObject();
                    obj.extInfo = ((com.tencent.mm.opensdk.modelmsg.WXAppExtendObject) wx.mediaObject).extInfo;
                    msg.mediaObject = obj;
                } else {
                    msg.mediaObject = wx.mediaObject;
                }
            }
            onShowMessageFromWXReq(msg);
        }
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
