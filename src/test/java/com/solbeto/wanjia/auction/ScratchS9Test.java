package com.solbeto.wanjia.auction;

import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.utils.TimeUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScratchS9Test {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void net() throws Exception {
        System.out.println("PROPS=" + System.getProperty("http.proxyHost") + ":" + System.getProperty("http.proxyPort") + " nph=" + System.getProperty("http.nonProxyHosts") + " sel=" + java.net.ProxySelector.getDefault().select(new java.net.URI("http://www.baidu.com/")));
        long t = System.currentTimeMillis();
        System.out.println("NET=" + TimeUtil.getNetTime() + " in " + (System.currentTimeMillis() - t));
        java.net.URLConnection uc = new java.net.URL("http://www.baidu.com").openConnection();
        uc.connect();
        System.out.println("HDR=" + uc.getHeaderFields() + " class " + uc.getClass());
    }
}
