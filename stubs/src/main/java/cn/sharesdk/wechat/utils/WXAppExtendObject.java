// Stand-in for ShareSDK's WeChat app-extend payload: the app reads only extInfo.
package cn.sharesdk.wechat.utils;

public class WXAppExtendObject {
    public String extInfo;
}
