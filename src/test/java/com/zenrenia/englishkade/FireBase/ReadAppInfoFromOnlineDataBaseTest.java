/*
 * Tests how ReadAppInfoFromOnlineDataBase turns the app version stored online into the AppVersion
 * and ShowUpdate preferences. Before each test a local HTTP server answers the database's REST
 * path /AppInfo/AppVersion.json with a JSON object, whose value field is whatever the test last
 * set. FirebaseApp is also rebuilt so that its database URL points at that server. read sets the
 * value, starts the reader, waits until the server has answered, then drains the main looper so
 * the reader's result handling has run before the assertions.
 */
package com.zenrenia.englishkade.FireBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The app's version check against a database served on 127.0.0.1 in its REST form. */
@RunWith(RobolectricTestRunner.class)
public class ReadAppInfoFromOnlineDataBaseTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
    private HttpServer server;
    /**
     * Volatile because the server's handler thread reads it while the test thread writes it.
     */
    private volatile String value;
    /**
     * Replaced by a fresh one-count latch in each read. The handler counts it down after sending
     * the body, so await returns once one response has gone out.
     */
    private CountDownLatch served;

    @Before
    public void serve() throws Exception {
        // Port 0 lets the system pick a free port, which is read back through getAddress when the
        // database URL is built.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/AppInfo/AppVersion.json", exchange -> {
            // With value "5" the body is {"desc": "new version", "value": "5"}, so the value
            // always arrives as a JSON string, even when it holds a number.
            byte[] body = ("{\"desc\": \"new version\", \"value\": \"" + value + "\"}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
            served.countDown();
        });
        server.start();
        // FirebaseApp is static across Robolectric tests: build it afresh from the app's
        // resources, with the database URL pointing at the server.
        FirebaseApp.clearInstancesForTest();
        FirebaseApp.initializeApp(context, new FirebaseOptions.Builder(FirebaseOptions.fromResource(context))
                .setDatabaseUrl("http://127.0.0.1:" + server.getAddress().getPort()).build());
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /** Serves value, lets the app read it and waits until its answer has run on the main thread. */
    private void read(String value) throws Exception {
        this.value = value;
        served = new CountDownLatch(1);
        new ReadAppInfoFromOnlineDataBase(context);
        assertTrue(served.await(10, TimeUnit.SECONDS));
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The answer reaches the main looper some time after the server has sent it. The loop
        // polls up to 1000 times 10 ms (10 s) until a task is queued, and idle then runs it.
        for (int i = 0; i < 1000 && main.isIdle(); i++) {
            Thread.sleep(10);
        }
        main.idle();
    }

    @Test
    public void newerVersionIsStoredAndFlagsUpdate() throws Exception {
        read("5");
        assertEquals(5, prefs.getInt("AppVersion", 0));
        assertTrue(prefs.getBoolean("ShowUpdate", false));
    }

    @Test
    public void versionNotANumberOrNotAboveStoredOneChangesNothing() throws Exception {
        // A value that isn't a number must leave AppVersion unset. Storing 5 and then serving 5
        // again checks that an equal version neither changes the stored one nor sets ShowUpdate.
        read("five");
        assertFalse(prefs.contains("AppVersion"));
        prefs.edit().putInt("AppVersion", 5).apply();
        read("5");
        assertEquals(5, prefs.getInt("AppVersion", 0));
        assertFalse(prefs.contains("ShowUpdate"));
    }
}
