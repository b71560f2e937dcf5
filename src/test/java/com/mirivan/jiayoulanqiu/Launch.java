/*
 * Runs one app screen outside a device and prints what it shows, as a command-line start. main
 * passes its argument to the JUnit run through a system property, because JUnitCore.run takes only
 * a test class. The Screen test then chooses and builds the activity, gives background replies two
 * seconds to arrive and walks the view tree, printing every visible text. The exit code is 0 when
 * that test passed and 1 otherwise, and the trace of each failure goes to standard error.
 */
package com.mirivan.jiayoulanqiu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start. Robolectric, the app's host here, runs only under JUnit, so main runs Screen through
 * JUnitCore: it starts the backend stand-in, then the activity named by the first argument
 * (default: the manifest's launcher activity) with the launcher's intent, and prints the texts
 * that its screen shows.
 */
public class Launch {

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // A missing argument becomes the empty string, which Screen.start reads as "keep the
        // launcher activity".
        System.setProperty("launch.activity", args.length > 0 ? args[0] : "");
        Result result = new JUnitCore().run(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Screen {

        @Test
        public void start() throws Exception {
            TestBackend.start();
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            String name = System.getProperty("launch.activity");
            // Each declared activity whose class name ends in "." plus the argument replaces the
            // launcher's class; with "FavaActivity", the class
            // com.mirivan.jiayoulanqiu.activity.FavaActivity matches. If several match, the last
            // one wins, and if none does, the launcher's class stays.
            if (!name.isEmpty()) {
                for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
                    if (info.name.endsWith("." + name)) {
                        intent.setClassName(app, info.name);
                    }
                }
            }
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            // waitFor serves as a two-second pause here: its condition turns true only after that
            // time, and meanwhile it keeps running the main looper so replies reach the screen,
            // well within its ten-second limit.
            long end = System.currentTimeMillis() + 2000;
            TestBackend.waitFor(() -> System.currentTimeMillis() > end);
            System.out.println("== " + activity.getClass().getSimpleName());
            print(activity.getWindow().getDecorView());
        }

        /**
         * Walks the tree depth first and skips a hidden view together with all its children, since
         * isShown is false for them too.
         */
        private static void print(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                // A TextView with empty text prints its hint instead, and nothing is printed when
                // both are empty or the hint is null.
                CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
                if (text != null && text.length() > 0) {
                    System.out.println(text);
                }
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    print(((ViewGroup) view).getChildAt(i));
                }
            }
        }
    }
}
