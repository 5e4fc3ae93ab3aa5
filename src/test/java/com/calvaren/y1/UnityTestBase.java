package com.calvaren.y1;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.security.Permission;

/**
 * Starts MainActivity from the manifest's launch intent and records what is printed, where the
 * UnityPlayer stand-in writes each message Unity would receive.
 */
public abstract class UnityTestBase {

    ActivityController<MainActivity> controller;
    MainActivity activity;
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private PrintStream console;

    static class ExitCalled extends SecurityException {
        final int status;

        ExitCalled(int status) {
            this.status = status;
        }
    }

    @Before
    public void launch() {
        console = System.out;
        System.setOut(new PrintStream(out, true));
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        activity = controller.get();
    }

    @After
    public void restoreConsole() {
        System.setOut(console);
        console.print(out);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    String printed() {
        return out.toString();
    }

    /**
     * Runs task and gives the status of the System.exit that it calls, which is stopped so that the
     * JVM goes on; -1 when it calls none.
     */
    static int exitStatusOf(Runnable task) {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitCalled(status);
            }
        });
        try {
            task.run();
            return -1;
        } catch (ExitCalled e) {
            return e.status;
        } finally {
            System.setSecurityManager(null);
        }
    }
}
