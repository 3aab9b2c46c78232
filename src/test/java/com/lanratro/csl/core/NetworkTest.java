/*
 * Points CallWebServiceTask at a localhost port with nothing listening, and checks that the
 * failure reaches the listener's onConnectionTimeOUt. The port comes from binding a ServerSocket
 * to port 0, which lets the system pick a free one, and closing it again at once.
 */
package com.lanratro.csl.core;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.onApiFinish;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;

/** How CallWebServiceTask reports an unreachable server. */
public class NetworkTest extends AppTest {

    @Test
    public void unreachableServerIsReportedAsConnectionTimeout() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Listener listener = new Listener();
        HashMap<String, String> values = new HashMap<>();
        values.put("verifytoken", "x");
        // The first argument is the URL and the second is the tag passed back to the callbacks.
        new CallWebServiceTask(listener, values).execute("http://localhost:" + port + "/api/v2/GetTournaments", "tournaments");
        await("the task's callback", () -> listener.outcome != null);
        assertEquals("timeout", listener.outcome);
    }

    /** A context that is the task's listener, as the app's activities are. */
    static class Listener extends ContextWrapper implements onApiFinish {
        /**
         * volatile, so a value written from the task's thread is seen by the test's await
         * condition.
         */
        volatile String outcome;

        Listener() {
            super(RuntimeEnvironment.getApplication());
        }

        /**
         * Each callback records a different word, so the assertion shows which path ran.
         */
        public void onSuccess(String tag, String message) { outcome = "success"; }
        public void onFailed(String tag, String message) { outcome = "failed"; }
        public void onConnectionTimeOUt(String tag, String message) { outcome = "timeout"; }
        public void onJsonError(String tag, String message) { outcome = "json"; }
        public void onServerError(String tag, String message) { outcome = "server"; }
    }
}
