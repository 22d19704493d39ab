/*
 * Checks that GameActivity's asynchronous collection-switch query reports the state of the config
 * entry that matches the app's package and version, and 1 in every other case. Each test calls
 * pointAt to register a local HttpServer and set the api.base.url system property to it, then
 * builds the activity with Robolectric. The query helper turns the callback into a return value.
 * The After method stops whichever server was registered and clears the property.
 */
package app.core.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.game.CollectionSwitchCallback;
import app.game.GameActivity;
import configserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class CollectionSwitchTest {

    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
        System.clearProperty("api.base.url");
    }

    private void pointAt(HttpServer running) {
        server = running;
        // The port is read from the running server because the servers here are bound to port 0,
        // which lets the OS choose a free port.
        System.setProperty("api.base.url", "http://127.0.0.1:" + running.getAddress().getPort());
    }

    private static int query(GameActivity game) throws InterruptedException {
        // Capacity one is enough because each query delivers one state. poll waits up to ten
        // seconds and returns null if no answer comes, which is mapped to -1 so a missing callback
        // fails the assertion instead of throwing on unboxing.
        BlockingQueue<Integer> states = new ArrayBlockingQueue<>(1);
        game.asyncQueryCollectionGameSwitch((CollectionSwitchCallback) states::add);
        Integer state = states.poll(10, TimeUnit.SECONDS);
        return state == null ? -1 : state;
    }

    @Test
    public void answersTheStateOfTheMatchingEntryElseOne() throws Exception {
        pointAt(ConfigServer.start(0, Paths.get("stubs/configserver/requirements.json")));
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertEquals(0, query(game));

        // Changing versionName through the shadow package info means no entry is expected to
        // match, so the answer falls back to 1.
        shadowOf(game.getPackageManager()).getInternalMutablePackageInfo(game.getPackageName()).versionName = "3.0.0";
        assertEquals(1, query(game));

        // With the server stopped the request cannot connect, and the failure must also give 1.
        server.stop(0);
        assertEquals(1, query(game));
    }

    @Test
    public void errorStatusUnreadableBodyOrNonZeroCodeGiveOne() throws Exception {
        // This entry matches the package and version, but code is 7, so the third case tests that
        // a non-zero code alone forces 1.
        String matching = "{\"code\":7,\"list\":[{\"packageName\":\"com.leyun.core\",\"version\":\"1.0.0\",\"state\":0}]}";
        String[][] answers = {{"500", "{}"}, {"200", "not json"}, {"200", matching}};
        // The one-element array lets the handler lambda, which may only capture effectively final
        // variables, read the answer the loop sets before each query.
        String[][] answer = new String[1][];
        pointAt(HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0));
        server.createContext("/", exchange -> {
            byte[] body = answer[0][1].getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(Integer.parseInt(answer[0][0]), body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        for (String[] next : answers) {
            answer[0] = next;
            // The body is passed as the assertion message, so a failure shows which of the three
            // cases broke.
            assertEquals(next[1], 1, query(game));
        }
    }
}
