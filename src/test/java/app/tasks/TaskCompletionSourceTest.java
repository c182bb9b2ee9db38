/*
 * Tests the completion rules of TaskCompletionSource and its Task. Listeners and continuations are
 * posted to the main looper, so nothing runs until idleMain. Continuations pass results down a
 * chain. A source completes only once, whether with a result or an exception. A failure skips
 * success listeners and is rethrown wrapped.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskCompletionSourceTest {
    /**
     * JUnit creates a new instance for each test, so this list starts empty every time.
     */
    private final List<Object> calls = new ArrayList<>();

    private static void idleMain() {
        // Runs everything posted to the main looper so far.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void resultReachesListenersOnMainLooperAndContinuationsChain() {
        TaskCompletionSource source = new TaskCompletionSource();
        Task task = source.getTask();
        task.addOnCompleteListener(t -> calls.add("complete " + t.getResult()));
        task.addOnSuccessListener(result -> calls.add("success " + result));
        // The result 4 becomes 4 + 1 = 5, then 5 × 10 = 50.
        Task chained = task.continueWith(t -> (Integer) t.getResult() + 1).continueWith(t -> (Integer) t.getResult() * 10);
        source.setResult(4);
        assertTrue(calls.isEmpty()); // posted, never run inline
        idleMain();
        // The listeners ran in the order they were added.
        assertEquals(List.of("complete 4", "success 4"), calls);
        assertEquals(50, chained.getResult());
        // a listener added after completion still runs
        task.addOnSuccessListener(calls::add);
        idleMain();
        // The late listener got 4 once the main looper was idled again.
        assertEquals(4, calls.get(2));
    }

    @Test
    public void completesOnlyOnce() {
        TaskCompletionSource source = new TaskCompletionSource();
        // Asking for a result before completion is an error, not null.
        assertThrows(IllegalStateException.class, () -> source.getTask().getResult());
        assertTrue(source.trySetResult("a"));
        // Once a result is set, the try forms return false and the set forms throw.
        assertFalse(source.trySetResult("b"));
        assertFalse(source.trySetException(new Exception()));
        assertThrows(DuplicateTaskCompletionException.class, () -> source.setResult("c"));
        assertThrows(DuplicateTaskCompletionException.class, () -> source.setException(new Exception()));
        assertEquals("a", source.getTask().getResult());
    }

    @Test
    public void failureIsRethrownWrappedAndSkipsSuccessListeners() {
        TaskCompletionSource source = new TaskCompletionSource();
        Exception failure = new Exception("boom");
        Task task = source.getTask();
        task.addOnSuccessListener(calls::add);
        task.addOnCompleteListener(t -> calls.add(t.getException()));
        Task chained = task.continueWith(t -> t.getResult());
        source.setException(failure);
        idleMain();
        // Only the complete listener ran, and it saw the same exception object.
        assertEquals(List.of(failure), calls);
        assertFalse(task.isSuccessful());
        // getResult wraps the failure, and the cause is the original exception.
        TaskExecutionException thrown = assertThrows(TaskExecutionException.class, task::getResult);
        assertSame(failure, thrown.getCause());
        // the continuation's getResult failure passes the original exception on
        assertSame(failure, chained.getException());
        // A null exception is refused at once.
        assertThrows(NullPointerException.class, () -> new TaskCompletionSource().setException(null));
    }
}
