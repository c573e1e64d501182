/*
 * Robolectric tests of download dispatch. Opcode 21 runs a FetchRequest for a RequestManager on
 * its own thread, writing a file or HTTP source into the request's file and reporting to the
 * manager's client. Opcode 26 copies a batch of enqueued requests into Builders for a Loader and
 * reports success or failure through the main looper. Each helper builds fresh state, so tests
 * share only the BYTES constant.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.Handler;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public final class DownloadsTest {
    /**
     * Four known bytes, compared whole against each downloaded file.
     */
    static final byte[] BYTES = {1, 2, 3, 42};

    static String source() throws Exception {
        final File source = File.createTempFile("source", ".bin");
        Files.write(source.toPath(), BYTES);
        // Returns a file: URL, the case that is neither http nor https.
        return source.toURI().toString();
    }

    static RequestManager manager() {
        final RequestManager manager = new RequestManager();
        manager.settings = new AppSettings(RuntimeEnvironment.getApplication());
        // Two configs, 5000 by default and 1000 for the alternate case.
        manager.defaultConfig = new RequestConfig(5000);
        manager.alternateConfig = new RequestConfig(1000);
        manager.client = new Callbacks(0);
        // Runnable::run makes the holder run what it is handed at once on the calling thread.
        manager.callbackHolder = new CallbackHolder(Runnable::run);
        return manager;
    }

    static FetchRequest request(final String url, final boolean active, final RequestManager manager) throws Exception {
        // The target is a fresh empty temp file, so a length of 0 later means nothing was written.
        final FetchRequest request = new FetchRequest(url, File.createTempFile("download", ".bin").getPath());
        request.namespace = "tv";
        request.id = 7;
        request.headers.put("X-Token", "t1");
        if (active) {
            // Marking id 7 active is what lets the task run; without it the request is skipped.
            manager.activeTasks.put(7, null);
        }
        final Thread thread = new Thread(new DispatchTask(21, request, manager));
        thread.start();
        // Joining the thread means every check below sees the task's finished state.
        thread.join();
        // The task names its thread namespace-id, here tv-7.
        assertEquals("tv-7", thread.getName());
        // Whether it ran or not, the task clears id 7 from the active tasks and counts exactly one
        // ended callback.
        assertFalse(manager.activeTasks.containsKey(7));
        assertEquals(1, manager.callbackHolder.ended.get());
        return request;
    }

    @Test
    public void anActiveRequestIsDownloadedFromAFileOrHttpUrl() throws Exception {
        final RequestManager manager = manager();
        final FetchRequest request = request(source(), true, manager);
        assertArrayEquals(BYTES, Files.readAllBytes(new File(request.file).toPath()));
        assertSame(request, manager.client.value);
        // The tracker counts exactly one finished task.
        assertEquals(1, manager.tracker.finished);

        // Port 0 lets the system pick a free port, read back through getAddress.
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/file", exchange -> {
            // The server sends the bytes only when the X-Token header arrives as t1, so the byte
            // check also proves the request headers are sent.
            final byte[] body = exchange.getRequestHeaders().getFirst("X-Token").equals("t1") ? BYTES : new byte[0];
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            // A fresh manager keeps the first download's counts from carrying over.
            final FetchRequest http = request("http://127.0.0.1:" + server.getAddress().getPort() + "/file", true, manager());
            assertArrayEquals(BYTES, Files.readAllBytes(new File(http.file).toPath()));
        }
        finally {
            server.stop(0);
        }
    }

    @Test
    public void aRequestThatIsNoLongerActiveIsNotRun() throws Exception {
        final RequestManager manager = manager();
        final FetchRequest request = request(source(), false, manager);
        // An inactive request reports nothing to the client and leaves the temp file empty.
        assertNull(manager.client.value);
        assertEquals(0, new File(request.file).length());
    }

    static Loader loader() {
        final Loader loader = new Loader();
        loader.handlerGroup = new FieldGroup();
        loader.handlerGroup.handler = new Handler(Looper.getMainLooper());
        loader.failureCallback = new Callbacks(0);
        loader.successCallback = new Callbacks(1);
        return loader;
    }

    @Test
    public void enqueuedRequestsAreCopiedAndTheFirstIsReported() throws Exception {
        final FetchRequest first = new FetchRequest("http://host/a", "/tmp/a");
        first.identifier = 11;
        first.headers.put("X-Token", "t1");
        first.tag = "tag";
        first.body = "body";
        first.autoStart = true;
        first.maxAttempts = 3;
        // The metadata holds its own HashMap copy of the headers.
        first.metadata = new Headers(new HashMap<>(first.headers));
        final Loader loader = loader();
        // A batch of two requests, both with ErrorType.NONE; only the first is expected to reach
        // the success callback.
        new DispatchTask(26, loader, new ArrayList<>(Arrays.asList(new Wrapper(first, ErrorType.NONE),
                new Wrapper(new FetchRequest("http://host/b", "/tmp/b"), ErrorType.NONE)))).run();
        // Callbacks are posted to the main looper, so it is drained before they are read.
        Fixtures.idle();
        final Builder copy = (Builder)loader.successCallback.value;
        // The Builder must carry every field of the first request; the int identifier 11 comes
        // back as the long 11L.
        assertEquals(Arrays.asList("http://host/a", "/tmp/a", 11L, first.headers, "tag", "body", true, 3, first.metadata.entries),
                Arrays.asList(copy.url, copy.file, copy.identifier, copy.headers, copy.tag, copy.body, copy.autoStart, copy.maxAttempts, copy.metadata.entries));
        // The copy's metadata entries are a new map, not shared with the request.
        assertNotSame(first.metadata.entries, copy.metadata.entries);

        final Loader failed = loader();
        // A first entry marked NOTHING_ENQUEUED, like an empty batch, must report NOTHING_ENQUEUED
        // to the failure callback and nothing to success.
        new DispatchTask(26, failed, new ArrayList<>(Arrays.asList(new Wrapper(first, ErrorType.NOTHING_ENQUEUED)))).run();
        final Loader empty = loader();
        new DispatchTask(26, empty, new ArrayList<>()).run();
        Fixtures.idle();
        assertSame(ErrorType.NOTHING_ENQUEUED, failed.failureCallback.value);
        assertSame(ErrorType.NOTHING_ENQUEUED, empty.failureCallback.value);
        assertNull(failed.successCallback.value);
    }

    @Test
    public void aNegativeMaximumOfAttemptsAbortsTheBatch() {
        final FetchRequest request = new FetchRequest("http://host/a", "/tmp/a");
        request.maxAttempts = -1;
        final Loader loader = loader();
        final DispatchTask task = new DispatchTask(26, loader, new ArrayList<>(Arrays.asList(new Wrapper(request, ErrorType.NONE))));
        // A maxAttempts of -1 makes run throw IllegalArgumentException, and no callback of either
        // kind is posted afterwards.
        assertThrows(IllegalArgumentException.class, task::run);
        Fixtures.idle();
        assertNull(loader.failureCallback.value);
        assertNull(loader.successCallback.value);
    }
}
