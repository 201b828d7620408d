/*
 * Covers the app's first steps: the launcher intent leads to the guide screen, whose enter text
 * opens the login and closes the guide. A second test checks that the login screen refuses an
 * empty password on its own. The rule's server is used there only to swap in a counting login
 * handler. A count of zero proves no request left the app.
 */
package com.solbeto.wanjia.account;

import static com.solbeto.wanjia.Steps.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.solbeto.wanjia.MyApplication;
import com.solbeto.wanjia.R;
import com.solbeto.wanjia.StubServerRule;
import com.solbeto.wanjia.activity.GuideActivity;
import com.solbeto.wanjia.activity.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Rule
    public StubServerRule stub = new StubServerRule();

    /** J01: the launcher starts the guide under MyApplication; its enter text opens the login and closes the guide. */
    @Test
    public void launcherGuideEntersLogin() {
        // Robolectric builds the application class the manifest names, so this confirms the app's
        // own subclass is running.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The package manager resolves the launcher activity from the manifest, which the next
        // line expects to be the guide.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(GuideActivity.class.getName(), launch.getComponent().getClassName());

        Activity guide = Robolectric.buildActivity(GuideActivity.class, launch).setup().get();
        guide.findViewById(R.id.tv_into).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());
    }

    /** J02's own check: an empty field is refused on the screen, and nothing reaches the server. */
    @Test
    public void loginWithEmptyPasswordIsRefusedLocally() throws Exception {
        AtomicInteger calls = new AtomicInteger();
        // Replaces the login path's handler with one that only counts calls; any call would mean
        // the empty-field check failed to stop the request.
        stub.server.on("customer_login.do", c -> {
            calls.incrementAndGet();
            return null;
        });
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.editext_account)).setText("13800000003");
        // Only the account is filled, which leaves the password empty.
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("账号或密码不能为空！", toast());
        // Zero calls shows the refusal happened on the screen, before any network request.
        assertEquals(0, calls.get());
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
