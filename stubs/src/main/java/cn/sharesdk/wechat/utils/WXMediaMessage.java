// Stand-in for ShareSDK's WeChat message: the app reads only its media object.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {
    public Object mediaObject;
}
