package com.solbeto.wanjia;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.solbeto.wanjia.utils.SPUtils;

import org.junit.rules.ExternalResource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.Callable;

import butterknife.internal.DebouncingOnClickListener;
import stubserver.StubServer;
import stubserver.Store;

/** Starts the stand-in server with fresh seed state on a free port, and points the JVM's HTTP proxy at it. */
public class StubServerRule extends ExternalResource {
    public StubServer server;
    public Store store;

    @Override
    protected void before() throws Throwable {
        // ButterKnife turns taps back on from a post on the main looper; a test that ended before it ran would
        // leave taps off for the next tests in this JVM.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
        store = Store.load(new File("stubs/server/seed"));
        server = new StubServer(store);
        System.setProperty("http.proxyHost", "127.0.0.1");
        restart();
    }

    /** Starts the (stopped) server on a free port and points the proxy setting at it. */
    public void restart() throws java.io.IOException {
        System.setProperty("http.proxyPort", String.valueOf(server.start(0)));
    }

    @Override
    protected void after() {
        try {
            server.stop();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /** Stores what LoginActivity stores after a password login (code 0) of a seeded customer. */
    public void login(Context context, String customerId, String password) {
        JsonObject c = store.customer(customerId);
        SPUtils.setStr(context, "customerId", customerId);
        SPUtils.setStr(context, "password", password);
        SPUtils.setStr(context, "inviteCode", c.get("inviteCode").getAsString());
        SPUtils.putInt(context, "clientType", c.get("clientType").getAsInt());
        SPUtils.setStr(context, "agentRelationNo", c.get("agentRelationNo").getAsString());
        SPUtils.setStr(context, "minCharge", "200");
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp threads); fails after 10 s. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("timed out waiting for the app");
            }
            Thread.sleep(10);
        }
    }
}
