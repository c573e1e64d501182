/*
 * Runs the smaller DispatchTask jobs, each built from an integer code, a target and an argument,
 * and checks the side effect on the target: a guard released after a failing job, a mapped state
 * published on a handler thread, payloads, deferred results, queues, thread settings and hand-offs
 * to receivers, services and results.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.StrictMode;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public final class SmallJobsTest {
    @Test
    public void theGuardIsReleasedEvenWhenTheJobThrows() {
        final ReleaseGuard guard = new ReleaseGuard();
        assertThrows(IllegalStateException.class, new DispatchTask(0, guard, (Runnable)() -> Callbacks.illegalState("x"))::run);
        // One permit back after the exception shows the guard is released on the failure path too.
        assertEquals(1, guard.availablePermits());
    }

    @Test
    public void theMappedStateIsPublishedOnTheDispatchersThreadWhileItLives() throws Exception {
        final HandlerThread thread = new HandlerThread("dispatcher");
        thread.start();
        final Holder holder = new Holder();
        holder.state = 1;
        holder.dispatcher = new Dispatcher(new Handler(thread.getLooper()));
        // Code 3 maps the state 1 to 2 and posts the publish to the dispatcher's handler, so
        // published changes only once that looper idles.
        new DispatchTask(3, holder, (Mapper)value -> (Integer)value + 1).run();
        shadowOf(thread.getLooper()).idle();
        assertEquals(2, holder.published);
        thread.quit();
        thread.join();
        // With the thread quit, the state still advances to 3 but nothing is published, so
        // published stays 2.
        new DispatchTask(3, holder, (Mapper)value -> (Integer)value + 1).run();
        assertEquals(3, holder.state);
        assertEquals(2, holder.published);
    }

    @Test
    public void aPayloadRunsWithTheActivityOnItsTaskRunner() throws Exception {
        final HostActivity activity = (HostActivity)Fixtures.open(null).requireActivity();
        final LinkedBlockingQueue<HostActivity> ran = new LinkedBlockingQueue<>();
        new DispatchTask(11, activity, (TaskPayload)ran::offer).run();
        // The payload may run on another runner, so the poll waits up to five seconds instead of
        // reading at once.
        assertSame(activity, ran.poll(5, TimeUnit.SECONDS));
    }

    @Test
    public void aDeferredResultIsProvidedOnce() {
        final DeferredResult result = new DeferredResult();
        final ResultValue[] received = new ResultValue[1];
        result.callback = value -> received[0] = value;
        final ResultValue value = () -> "v";
        new DispatchTask(12, result, value).run();
        assertSame(value, received[0]);
        assertSame(value, result.value);
        assertNull(result.callback);
        // After one provide the callback is cleared, and a second call fails with this exact
        // message.
        assertEquals("provide() can be called only once.", assertThrows(IllegalStateException.class, new DispatchTask(12, result, value)::run).getMessage());
    }

    @Test
    public void valuesAreQueuedUntilTheQueueIsResolved() {
        final PendingQueue queue = new PendingQueue();
        final ResultValue value = () -> "v";
        // While values is null the value object waits in pendingValues; once values exists, the
        // value's result "v" is stored instead.
        new DispatchTask(13, queue, value).run();
        assertSame(value, queue.pendingValues.get(0));
        queue.values = new ArrayList<>();
        new DispatchTask(13, queue, value).run();
        assertEquals("v", queue.values.get(0));
    }

    @Test
    public void theRunnableRunsWithThePrioritysSettings() throws Exception {
        final Priority priority = new Priority();
        priority.threadPriority = 10;
        priority.threadPolicy = new StrictMode.ThreadPolicy.Builder().detectAll().build();
        final Object[] seen = new Object[2];
        // Runs on a fresh thread so the priority and policy applied by code 15 land on that
        // thread, not on the test thread.
        final Thread thread = new Thread(new DispatchTask(15, priority, (Runnable)() -> {
            seen[0] = android.os.Process.getThreadPriority(android.os.Process.myTid());
            seen[1] = StrictMode.getThreadPolicy();
        }));
        thread.start();
        thread.join();
        assertEquals(10, seen[0]);
        // Policies are compared by their string form, not by identity.
        assertEquals(priority.threadPolicy.toString(), seen[1].toString());
    }

    @Test
    public void handOffJobs() throws Exception {
        final Store store = new Store();
        // Code 14 stores FALSE under the given key.
        new DispatchTask(14, store, "seen").run();
        assertEquals(Boolean.FALSE, store.get("seen"));

        final Object[] got = new Object[2];
        final ReceivedEvent event = new ReceivedEvent();
        // Codes 16 and 25 pass the event and the intent straight to their receivers.
        new DispatchTask(16, (EventReceiver)e -> got[0] = e, event).run();
        final Intent intent = new Intent("play");
        new DispatchTask(25, (Receiver)i -> got[1] = i, intent).run();
        assertSame(event, got[0]);
        assertSame(intent, got[1]);

        final ViewGroupHolder holder = new ViewGroupHolder();
        holder.content = new MessageService();
        final QueuedMessage message = new QueuedMessage();
        // Code 19 enqueues the message on the service held in content.
        new DispatchTask(19, holder, message).run();
        assertSame(message, holder.content.queue.poll());

        final ValueHolder done = new ValueHolder();
        done.value = new TaskResult();
        // Code 20 runs the callable into the TaskResult; a thrown IOException surfaces from get()
        // as the cause of an ExecutionException.
        new DispatchTask(20, (Callable)() -> "r", done).run();
        assertEquals("r", ((TaskResult)done.value).get());
        final ValueHolder failed = new ValueHolder();
        failed.value = new TaskResult();
        new DispatchTask(20, (Callable)() -> { throw new IOException("x"); }, failed).run();
        assertTrue(assertThrows(ExecutionException.class, ((TaskResult)failed.value)::get).getCause() instanceof IOException);
    }
}
