/*
 * Begins with the package's launch intent and switches its class when the activity property names
 * a class in one of four packages. It then builds and sets up that activity and lets the main
 * looper run for three seconds of wall time. Finally it walks the window's views, printing the
 * visible non-empty texts, and renders the decor view to a PNG.
 */
package com.solbeto.wanjia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start in its host: MyApplication from the manifest, then the launcher activity (or the one named by
 * -Dactivity=LoginActivity), with the stand-in server. Prints the texts on screen and writes target/screen.png.
 * Not a test of the normal run: mvn test -Dtest=AppStart [-Dactivity=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void start() throws Exception {
        // With the empty default each lookup fails with ClassNotFoundException, so the launcher
        // activity stays.
        String name = System.getProperty("activity", "");
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Every package is tried, so if two packages have a class of that name, the later package
        // wins.
        for (String pkg : new String[]{"activity.", "agent.", "agent.addspecial.", "wxapi."}) {
            try {
                intent.setClassName("com.solbeto.wanjia", Class.forName("com.solbeto.wanjia." + pkg + name).getName());
            } catch (ClassNotFoundException e) {
                // not in this package
            }
        }
        // setup carries the activity through create, start and resume, and makes it visible.
        Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        long until = System.currentTimeMillis() + 3000;
        // The main looper is run 50 ms at a time until three seconds have passed, so delayed posts
        // and replies can arrive.
        Steps.waitFor(() -> System.currentTimeMillis() > until);
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + activity.getClass().getSimpleName());
        print(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screen.png");
        // The path is relative to the working directory, and the stream is closed even when
        // compress fails.
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static void print(View view) {
        // A hidden or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
