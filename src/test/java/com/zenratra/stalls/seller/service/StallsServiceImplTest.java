/*
 * Tests how StallsServiceImpl talks HTTP, against an in-process server bound to the proxy port the
 * build sets. The handler records each path and decoded form body. It answers any conditional
 * request with 304 and any other with a counted data value k1, k2 and so on, with a status the
 * test can change. Callbacks are posted to Robolectric's main looper, which runMainUntil drains
 * one task at a time. This lets a test stop right after a given step.
 */
package com.zenratra.stalls.seller.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bellatro.android.exception.RetryableException;
import com.bellatro.android.net.HeaderType;
import com.bellatro.client.android.cache.LaunchMode;
import com.bellatro.client.android.cache.RequestCallback;
import com.bellatro.client.android.cache.RequestCallbackAdapter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The client's requests against a local server on the proxy port the build sets.
 */
@RunWith(RobolectricTestRunner.class)
public class StallsServiceImplTest {
    private HttpServer server;
    private final List<String> paths = new ArrayList<String>();
    private final List<Map<String, String>> forms = new ArrayList<Map<String, String>>();
    /**
     * Counts full replies only; the 304 answers leave it unchanged.
     */
    private final AtomicInteger replies = new AtomicInteger();
    /**
     * Volatile because the test thread sets these fields while the server thread reads or writes
     * them.
     */
    private volatile int status = 200;
    private volatile String modifiedSince;
    private StallsServiceImpl service;

    @Before
    public void setUp() throws Exception {
        // The port comes from the http.proxyPort system property, or 18080 if it is unset. The
        // client's requests reach this server as their proxy, whatever host their URL names.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort", 18080)), 0);
        server.createContext("/", this::handle);
        server.start();
        service = new StallsServiceImpl(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws java.io.IOException {
        Map<String, String> form = new HashMap<String, String>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            // The split is limited to 2, so an '=' inside a value stays in the value. A key with
            // no '=' maps to an empty string, as does an empty body.
            String[] kv = pair.split("=", 2);
            form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        // Handlers run on the server's threads, so the two lists are appended together under a
        // lock and their entries stay paired.
        synchronized (this) {
            paths.add(exchange.getRequestURI().getPath());
            forms.add(form);
        }
        // Any request carrying If-Modified-Since gets 304 with no body, and the header's value is
        // kept.
        if (exchange.getRequestHeaders().containsKey("If-Modified-Since")) {
            modifiedSince = exchange.getRequestHeaders().getFirst("If-Modified-Since");
            exchange.sendResponseHeaders(304, -1);
            exchange.close();
            return;
        }
        // Each full reply carries the next counter value as data, so k1, k2 and k3 show which
        // answer a callback saw.
        byte[] reply = ("{\"code\":0,\"message\":\"ok\",\"data\":\"k" + replies.incrementAndGet() + "\"}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    /** Runs the main looper's tasks one at a time until done holds. */
    private static void runMainUntil(BooleanSupplier done) throws InterruptedException {
        // Fails after 10 s of wall-clock time if done never holds.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // When the looper is idle, a short sleep lets the background request post its result.
            // Otherwise exactly one task runs.
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
    }

    @Test
    public void requestReachesServerWithFormAndTokenAndAnswersOnMainThread() throws Exception {
        service.getUser()._TOKEN = "tk-1";
        final List<Object> result = new ArrayList<Object>();
        service.getPicKey(3, new RequestCallbackAdapter<ApiResponse>() {
            @Override
            public void onSuccess(ApiResponse data, RequestState state) {
                result.add(data);
                result.add(Looper.myLooper() == Looper.getMainLooper());
            }
        });
        runMainUntil(() -> !result.isEmpty());

        assertEquals("/seller-app/qiniu/getPicKey.do", paths.get(0));
        assertEquals("3", forms.get(0).get("type"));
        assertEquals("tk-1", forms.get(0).get("token"));
        // Every request also carries the token and mobileType 1 in its form, besides its own
        // parameters.
        assertEquals("1", forms.get(0).get("mobileType"));
        ApiResponse response = (ApiResponse) result.get(0);
        assertTrue(response.isSuccess());
        assertEquals("k1", response.json.getString("data"));
        // The callback ran on the main looper, though the request itself ran elsewhere.
        assertEquals(Boolean.TRUE, result.get(1));
    }

    @Test
    public void forbiddenWithTokenClearsTheUser() throws Exception {
        service.getUser().userID = 7;
        service.getUser()._TOKEN = "tk-2";
        // Saved first so the clearing can be checked on a user restored from storage as well as in
        // memory.
        service.getUser().save();
        status = 403;
        final List<Exception> errors = new ArrayList<Exception>();
        service.getUpToken(new RequestCallbackAdapter<ApiResponse>() {
            @Override
            public void onError(Exception e) {
                errors.add(e);
            }
        });
        // One task at a time, so the ExitTask posted after the clear is not run.
        runMainUntil(() -> !service.getUser().hasToken());

        assertEquals(-1L, service.getUser().userID);
        UserImpl restored = new UserImpl(RuntimeEnvironment.getApplication());
        restored.restore();
        assertEquals(-1L, restored.userID);
        // A 403 with a token clears the user without reaching onError.
        assertTrue(errors.isEmpty());
    }

    @Test
    public void noReplyIsARetryableErrorWithStatusMinusOne() throws Exception {
        // Nothing answers on the port, so the request fails with no HTTP status, which is reported
        // as -1.
        server.stop(0);
        final List<Exception> errors = new ArrayList<Exception>();
        service.getUpToken(new RequestCallbackAdapter<ApiResponse>() {
            @Override
            public void onError(Exception e) {
                errors.add(e);
            }
        });
        runMainUntil(() -> !errors.isEmpty());

        assertTrue(errors.get(0) instanceof RetryableException);
        assertEquals(-1, ((RetryableException) errors.get(0)).getStatusCode());
    }

    @Test
    public void launchModesReadAndRenewTheCache() throws Exception {
        final List<String> events = new ArrayList<String>();
        RequestCallback<JSONObject> recorder = new RequestCallbackAdapter<JSONObject>() {
            @Override
            public void onUpdate(JSONObject data, RequestState state) {
                events.add("update " + data.optString("data") + (state.fromCache ? " cache" : " net"));
            }

            @Override
            public void onSuccess(JSONObject data, RequestState state) {
                events.add("success " + data.optString("data") + (state.fromCache ? " cache" : " net"));
            }

            @Override
            public void onFinish() {
                events.add("finish");
            }
        };
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", "1");
        String url = "http://api.shop.example/seller-app/cache/test";

        service.request(url, LaunchMode.LAUNCH_NEW_DATA, HeaderType.DEFAULT, params, recorder);
        runMainUntil(() -> events.contains("finish"));
        service.request(url, LaunchMode.LAUNCH_DATA_IN_LAST_CACHE, HeaderType.DEFAULT, params, recorder);
        runMainUntil(() -> events.size() == 5);
        service.request(url, LaunchMode.LAUNCH_DATA_WITH_LAST_MODIFIED, HeaderType.DEFAULT, params, recorder);
        runMainUntil(() -> events.size() == 7);
        service.request(url, LaunchMode.LAUNCH_DATA_IN_ONLY_CACHE, HeaderType.DEFAULT, params, recorder);
        runMainUntil(() -> events.size() == 9);

        // NEW_DATA answers k1 from the network. LAST_CACHE first updates with cached k1, then
        // succeeds with network k2. LAST_MODIFIED sends the conditional header, gets 304 and
        // answers cached k2. ONLY_CACHE answers cached k2.
        assertEquals(List.of("success k1 net", "finish",
                "update k1 cache", "success k2 net", "finish",
                "success k2 cache", "finish",
                "success k2 cache", "finish"), events);
        assertFalse(modifiedSince == null);
        // ONLY_CACHE still renews the cache from the server, without telling the callback.
        runMainUntil(() -> replies.get() == 3);
        // After the renewal reply, the looper is drained. Nine events show that the renewal sent
        // nothing to the callback.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(9, events.size());
    }
}
