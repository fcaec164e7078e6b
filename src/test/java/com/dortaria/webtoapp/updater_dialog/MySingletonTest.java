/*
 * Checks that MySingleton shares one Volley request queue: a request sent through it to a local
 * HTTP server reaches its listener, a later getInstance call returns the same queue, and only one
 * cache dispatcher thread exists.
 */
package com.dortaria.webtoapp.updater_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.CacheDispatcher;
import com.android.volley.toolbox.StringRequest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MySingletonTest {
    @Test
    public void queuesRequestAndDeliversBodyThroughOneInstance() throws Exception {
        // Port 0 asks the system for a free port, which the URL below reads back from the server's
        // address.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "update 2.0".getBytes();
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        MySingleton singleton = MySingleton.getInstance(RuntimeEnvironment.getApplication());
        String[] received = new String[1];
        String url = "http://127.0.0.1:" + server.getAddress().getPort();
        singleton.addToRequestQueue(new StringRequest(url, response -> received[0] = response, null));
        // Volley posts the response to the main looper, which Robolectric keeps paused, so each
        // pass idles it; 500 passes of 20 ms cap the wait at about ten seconds.
        for (int i = 0; i < 500 && received[0] == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("update 2.0", received[0]);

        // A second lookup, even with a null context, must return the queue built by the first
        // call.
        assertSame(singleton.getRequestQueue(), MySingleton.getInstance(null).getRequestQueue());
        // Each started Volley queue runs one CacheDispatcher thread, so a count of one shows no
        // second queue was started.
        assertEquals(1, Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof CacheDispatcher).count());
        server.stop(0);
    }
}
