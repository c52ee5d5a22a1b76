/*
 * Drives the app under Robolectric as a user would, keeping its own back stack of activity
 * controllers. Launching or opening pushes a controller that has been through setup(). settle then
 * repeatedly idles the main looper and sleeps briefly so background threads can progress. Between
 * those passes it calls step, which turns each recorded activity start into a new controller and
 * pops finishing ones, handing results to the activity below. The stub server and its TLS tunnel
 * are started once per JVM through static state and system properties, so every runner in the JVM
 * shares them.
 */
package com.wellero.trueir;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.wellero.stubserver.StubServer;
import com.wellero.stubserver.TlsTunnel;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app as a user does under Robolectric: the server replacement on this machine (reached through the JVM's
 * proxy setting, so the app's own URLs stay), the launcher activity, then every activity the app starts, with results
 * handed back to the activity that asked for them.
 */
public final class AppRunner {
    /**
     * Shared by all runners in the JVM. It is null until the first startServer and never reset
     * afterwards, so later calls reuse the same ports and properties.
     */
    private static StubServer sServer;

    /**
     * Activity controllers from bottom to top; the last entry is the screen shown and the one
     * current() returns.
     */
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    /**
     * Request code for the entry of mStack at the same index, or -1 for an activity not started
     * for a result. Both lists always grow and shrink together.
     */
    private final List<Integer> mRequestCodes = new ArrayList<>();

    /**
     * Starts the server replacement once per JVM and points the app's traffic at it: plain HTTP through the proxy
     * setting, HTTPS through its TLS tunnel, whose certificate the trust-store setting makes trusted.
     */
    public static synchronized void startServer() throws Exception {
        // The synchronized method and this null check make the setup run once even when several
        // tests call it; the properties it sets stay for the rest of the JVM.
        if (sServer == null) {
            sServer = new StubServer();
            // Port 0 leaves the port choice to the server; the returned port is what the HTTP
            // proxy properties and the tunnel use.
            int port = sServer.start(0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(port));
            // An empty list means no host bypasses the proxy, so local host names go through the
            // stub as well.
            System.setProperty("http.nonProxyHosts", "");
            TlsTunnel tunnel = new TlsTunnel();
            // The tunnel is given the plain server's port, and its own port becomes the HTTPS
            // proxy.
            int tlsPort = tunnel.start(port);
            // The trust-store properties must be set before the JVM's first HTTPS use, because the
            // default SSL context reads them only once.
            System.setProperty("javax.net.ssl.trustStore", tunnel.trustStore().getPath());
            System.setProperty("javax.net.ssl.trustStorePassword", TlsTunnel.PASSWORD);
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(tlsPort));
        }
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Launches the manifest's launcher activity and follows the app until it rests. */
    public Activity launch() throws Exception {
        startServer();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity; -1 marks it as
        // not started for a result.
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(intent, -1);
        return settle();
    }

    /** Opens a screen of the app as another app or a link would, and follows the app until it rests. */
    public Activity open(Intent intent) throws Exception {
        startServer();
        start(intent, -1);
        return settle();
    }

    /** The user leaves the app for the given time and comes back to the same screen. */
    public Activity awayFor(long millis) throws Exception {
        // Expects a screen to be shown: on an empty stack, get(-1) throws.
        ActivityController<? extends Activity> top = mStack.get(mStack.size() - 1);
        top.pause().stop();
        // The recorded pause time is moved back by millis, so code that compares against
        // sLastPauseTime sees a gap of that length without any real waiting. Only the pause just
        // recorded moves, so repeated calls do not add up.
        long pausedAt = ReflectionHelpers.getStaticField(TrueIRApplication.class, "sLastPauseTime");
        ReflectionHelpers.setStaticField(TrueIRApplication.class, "sLastPauseTime", pausedAt - millis);
        // restart, start, resume is the order Android uses when a stopped activity comes back to
        // the foreground.
        top.restart().start().resume();
        return settle();
    }

    /** The phone's mobile network goes or comes back, and the system sends CONNECTIVITY_CHANGE. */
    public Activity setNetwork(boolean connected) throws Exception {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A mobile NetworkInfo whose state and isConnected follow the connected flag; it stays
        // registered as the mobile network either way.
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, connected);
        shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
        // There is no active network while disconnected, matching what getActiveNetworkInfo
        // returns on a device with no connection.
        shadowOf(manager).setActiveNetworkInfo(connected ? mobile : null);
        // The broadcast is delivered through the main looper, which the settle call below then
        // runs.
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        return settle();
    }

    /**
     * Null before the first launch, or after the last activity has finished and been popped.
     */
    public Activity current() {
        return mStack.isEmpty() ? null : mStack.get(mStack.size() - 1).get();
    }

    /**
     * Lets the main looper and the app's background work (network, files) run and follows each activity start and
     * finish, until nothing has happened for 2 s of real time (30 s at most).
     */
    public Activity settle() throws Exception {
        // Two clocks are kept: end caps the whole wait at 30 s, and quietSince restarts the 2 s
        // quiet window whenever step acts. Example: a start at 0.5 s and a finish at 1.2 s make
        // the method return at about 3.2 s.
        long end = System.currentTimeMillis() + 30000;
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() - quietSince < 2000 && System.currentTimeMillis() < end) {
            // idleFor advances the looper's clock by 100 ms and runs whatever falls due, so
            // postDelayed work fires; the 20 ms sleep gives real time to threads outside the
            // looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
            // Only activity starts and finishes reset the quiet window; other work done inside the
            // looper does not.
            if (step()) {
                quietSince = System.currentTimeMillis();
            }
        }
        // Reached after the 30 s limit as well, so a caller cannot tell a timeout from a rest.
        return current();
    }

    /**
     * Makes at most one change per call, so settle runs the looper again between changes, and
     * returns whether anything changed. Pending starts come first, then finishing activities below
     * the top, then the top.
     */
    private boolean step() throws Exception {
        // The instrumentation shadow's getNextStartedActivityForResult is reached by reflection;
        // each call takes the oldest recorded start, and an empty list gives null.
        ShadowActivity.IntentForResult forResult = ReflectionHelpers.callInstanceMethod(
                shadowOf(InstrumentationRegistry.getInstrumentation()), "getNextStartedActivityForResult");
        if (forResult != null) {
            start(forResult.intent, forResult.requestCode);
            return true;
        }
        // Starts at size - 2 because the top is handled below with its result; a finishing
        // activity under the top is only destroyed and dropped, with no result delivered.
        for (int i = mStack.size() - 2; i >= 0; i--) {
            if (mStack.get(i).get().isFinishing()) {
                mStack.remove(i).destroy();
                mRequestCodes.remove(i);
                return true;
            }
        }
        Activity top = current();
        // A finishing top is popped and the activity under it brought back.
        if (top != null && top.isFinishing()) {
            finishTop();
            return true;
        }
        return false;
    }

    private void start(Intent intent, int requestCode) {
        ComponentName component = intent.getComponent();
        // An implicit intent is matched through the package manager, which knows only activities
        // declared in the manifest.
        if (component == null) {
            ResolveInfo info = app().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals(app().getPackageName())) {
                return; // another app's screen (browser, dialer...): the test reads the intent itself
            }
            component = new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
        Activity top = current();
        // The shown activity is paused and stopped before the new one is set up, the order the
        // platform uses when one activity covers another.
        if (top != null) {
            mStack.get(mStack.size() - 1).pause().stop();
        }
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(component.getClassName()).asSubclass(Activity.class);
            // A copy with the component set, so the original's action and extras stay and
            // Robolectric builds the right class.
            Intent explicit = new Intent(intent).setComponent(component);
            // setup() runs create, start, postCreate, resume and visible, so the new screen is in
            // the foreground when it is pushed.
            mStack.add(Robolectric.buildActivity(type, explicit).setup());
            mRequestCodes.add(requestCode);
        } catch (ClassNotFoundException e) {
            // A component whose class is not on the test classpath fails the test at once.
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pops the finishing top together with its request code and tears it down. It then resumes the
     * activity below, unless that one is finishing too; in that case the next step pops it in
     * turn.
     */
    private void finishTop() {
        ActivityController<? extends Activity> controller = mStack.remove(mStack.size() - 1);
        int requestCode = mRequestCodes.remove(mRequestCodes.size() - 1);
        // The shadow is taken before destroy so that the result code and intent set through
        // setResult can still be read.
        ShadowActivity finished = shadowOf(controller.get());
        controller.pause().stop().destroy();
        if (!mStack.isEmpty()) {
            ActivityController<? extends Activity> parent = mStack.get(mStack.size() - 1);
            if (parent.get().isFinishing()) {
                return;
            }
            parent.restart().start().resume();
            // Only activities started for a result (code >= 0) hand one back. onActivityResult is
            // protected, hence the reflective call, which is made after the resume.
            if (requestCode >= 0) {
                ReflectionHelpers.callInstanceMethod(Activity.class, parent.get(), "onActivityResult",
                        ReflectionHelpers.ClassParameter.from(int.class, requestCode),
                        ReflectionHelpers.ClassParameter.from(int.class, finished.getResultCode()),
                        ReflectionHelpers.ClassParameter.from(Intent.class, finished.getResultIntent()));
            }
        }
    }

    /** The non-empty texts of the shown TextViews of the current screen, in layout order. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        // Throws when nothing is shown, because current() is then null.
        collect(current().getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // A hidden or gone view cuts off its whole subtree, so a visible view inside an invisible
        // parent is never reached.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
