/*
 * Tests ServiceGateway, a static gateway that must be set up in a fixed order: initServices starts
 * a worker thread, setSocialService gives it a service and a launch intent, sendRequest runs
 * requests, and destroyServices stops the worker. Each request answers a Callback with a code, a
 * count, data and a flag. The test records these together with the calling thread. The misuse test
 * checks each out-of-order call by its exception class and message text.
 */
package app.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Intent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import norrolio.gameconsole.services.g;
import norrolio.gameconsole.services.h;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Filled from the worker thread. The latch's await is what makes the asynchronous entries
     * visible to the test thread.
     */
    private final List<Object[]> answers = new ArrayList<>();
    /**
     * Three answers are expected: one synchronous and two asynchronous, in the first test. The
     * other tests never await.
     */
    private final CountDownLatch answered = new CountDownLatch(3);
    private final Callback callback = (first, second, data, flag) -> {
        answers.add(new Object[] {first, second, data, flag, Thread.currentThread()});
        answered.countDown();
    };

    // Before as well: a started game (other test classes in the sandbox) leaves its service set.
    @Before
    @After
    public void reset() {
        if (ServiceGateway.isInitialized()) {
            ServiceGateway.destroyServices();
        }
        // Cleared in any case, because destroyServices keeps the service set, as the misuse test
        // shows.
        ServiceGateway.socialService = null;
    }

    private static Intent launch() {
        // A launch intent naming a class. Passing a bare Intent instead makes the sign-in fail, as
        // in the second test.
        return new Intent().setClassName("app", "app.Main");
    }

    private static Thread worker() throws Exception {
        // Reads the private service field to reach its worker thread, so the test can check that
        // the thread stops.
        Field field = ServiceGateway.class.getDeclaredField("service");
        field.setAccessible(true);
        return ((Services) field.get(null)).worker;
    }

    private void assertAnswer(int index, int code, int count, Object data, int flag) {
        Object[] answer = answers.get(index);
        assertEquals(code, answer[0]);
        assertEquals(count, answer[1]);
        assertEquals(data, answer[2]);
        assertEquals(flag, answer[3]);
        // Every answer, even a synchronous one, must come from a thread other than the test's.
        assertNotSame(Thread.currentThread(), answer[4]);
    }

    @Test
    public void requestsRunOnTheWorkerAndAnswerTheCallback() throws Exception {
        ServiceGateway.initServices();
        ServiceGateway.setSocialService(new g(), launch());
        // A synchronous request has been answered when sendRequest returns.
        ServiceGateway.sendRequest(0, 5, new Object[] {"Stars_1"}, callback, true);
        assertEquals(1, answers.size());
        // The code 5 is echoed back, and the count 1 matches the single parameter. The
        // two-parameter request below answers with count 2.
        assertAnswer(0, 5, 1, null, 1);
        // Asynchronous ones run in order.
        ServiceGateway.sendRequest(0, 6, new Object[] {"Stars_1", "Node_1"}, callback, false);
        ServiceGateway.sendRequest(0, 7, new Object[] {"Stars_1"}, callback, false);
        // Waits up to 5 s for the last two counts; the synchronous answer already took the first.
        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertAnswer(1, 6, 2, null, 1);
        assertAnswer(2, 7, 1, null, 1);
    }

    @Test
    public void aServiceThatFailsToSignInStillAnswersWithItsFailure() {
        ServiceGateway.initServices();
        // The h thrown by the sign-in is ignored and the service is kept.
        ServiceGateway.setSocialService(new g(), new Intent());
        ServiceGateway.sendRequest(0, 5, new Object[] {"Node_1"}, callback, true);
        // The answer still arrives, with the h as its data and flag 0.
        assertTrue(answers.get(0)[2] instanceof h);
        assertEquals(0, answers.get(0)[3]);
    }

    @Test
    public void misuseFailsAsDocumented() throws Exception {
        Object[] params = {"Stars_1"};
        // The request kind is checked before initialization, so kind 1 reports Unknown even before
        // initServices.
        expect(IllegalArgumentException.class, "Unknown", () -> ServiceGateway.sendRequest(1, 5, params, callback, true));
        expect(RuntimeException.class, "initialize", () -> ServiceGateway.sendRequest(0, 5, params, callback, true));
        ServiceGateway.initServices();
        expect(RuntimeException.class, "reinitialize", ServiceGateway::initServices);
        expect(RuntimeException.class, "setSocialService", () -> ServiceGateway.sendRequest(0, 5, params, callback, true));
        ServiceGateway.setSocialService(new g(), launch());
        // Null params are refused only once the service is set, so the earlier checks come first.
        expect(RuntimeException.class, "Params", () -> ServiceGateway.sendRequest(0, 5, null, callback, true));
        Thread worker = worker();
        ServiceGateway.destroyServices();
        // destroyServices has stopped the worker by the time it returns.
        assertFalse(worker.isAlive());
        expect(IllegalStateException.class, "destroyed", ServiceGateway::destroyServices);
        // The service is kept, so only the stopped worker refuses the request.
        expect(RuntimeException.class, "initialize", () -> ServiceGateway.sendRequest(0, 5, params, callback, true));
        assertTrue(answers.isEmpty());
    }

    /**
     * The exception class must match exactly, so a subclass fails, and the message must contain
     * the given text.
     */
    private static void expect(Class<? extends RuntimeException> type, String text, Runnable call) {
        try {
            call.run();
            fail("expected " + type.getSimpleName());
        } catch (RuntimeException e) {
            assertEquals(type, e.getClass());
            assertTrue(e.getMessage(), e.getMessage().contains(text));
        }
    }
}
