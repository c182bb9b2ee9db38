/*
 * Checks that RandomSource.getSource is a ThreadLocalRandomSource. Its currentRandom keeps one
 * Random per thread, and drawing through INSTANCE reuses the calling thread's Random. A second
 * test checks that Java serialization of INSTANCE reads back as the identical object.
 */
package app.random;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Random;
import java.util.concurrent.atomic.AtomicReference;
import org.junit.Test;

public class RandomSourceTest {

    @Test
    public void instanceDrawsFromOneRandomPerThread() throws Exception {
        BaseRandomSource source = (BaseRandomSource) RandomSource.getSource();
        assertTrue(source instanceof ThreadLocalRandomSource);
        Random mine = source.currentRandom();
        RandomSource.INSTANCE.nextInt();
        // The draw did not replace this thread's Random.
        assertSame(mine, source.currentRandom());
        AtomicReference<Random> other = new AtomicReference<>();
        Thread thread = new Thread(() -> other.set(source.currentRandom()));
        thread.start();
        thread.join();
        // A thread of its own gets a different Random.
        assertNotSame(mine, other.get());
    }

    @Test
    public void deserializingGivesBackTheSharedInstance() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(RandomSource.INSTANCE);
        }
        try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
            // Identity and not just equality, so code comparing against INSTANCE with == still
            // works after a round trip.
            assertSame(RandomSource.INSTANCE, in.readObject());
        }
    }
}
