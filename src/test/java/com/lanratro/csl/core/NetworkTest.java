package com.lanratro.csl.core;

import static org.junit.Assert.assertEquals;

import android.content.ContextWrapper;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.ServerSocket;
import java.util.HashMap;

/** The HTTP posts every server task makes, and how CallWebServiceTask reports an unreachable server. */
public class NetworkTest extends AppTest {

    @Test
    public void multipartPostReturnsTheServersBody() throws Exception {
        // the fields Logintask sends
        MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "login");
        multipart.addFormField("season", "fall");
        multipart.addFormField("user_email", "parent@csl.test");
        multipart.addFormField("device_token", "device-1");
        multipart.addFormField("push_token", "push-1");
        multipart.addFormField("password", "parent123");
        multipart.addFormField("register_type", "email");
        multipart.addFormField("device_type", "android");
        JSONObject body = new JSONObject(multipart.finish());
        assertEquals("success", body.getString("status"));
        assertEquals("parent@csl.test", body.getJSONArray("result").getJSONObject(0).getString("email_id"));
    }

    @Test
    public void unreachableServerIsReportedAsConnectionTimeout() throws Exception {
        int port;
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        Listener listener = new Listener();
        HashMap<String, String> values = new HashMap<>();
        values.put("verifytoken", "x");
        new CallWebServiceTask(listener, values).execute("http://localhost:" + port + "/api/v2/GetTournaments", "tournaments");
        await("the task's callback", () -> listener.outcome != null);
        assertEquals("timeout", listener.outcome);
    }

    /** A context that is the task's listener, as the app's activities are. */
    static class Listener extends ContextWrapper implements onApiFinish {
        volatile String outcome;

        Listener() {
            super(RuntimeEnvironment.getApplication());
        }

        public void onSuccess(String tag, String message) { outcome = "success"; }
        public void onFailed(String tag, String message) { outcome = "failed"; }
        public void onConnectionTimeOUt(String tag, String message) { outcome = "timeout"; }
        public void onJsonError(String tag, String message) { outcome = "json"; }
        public void onServerError(String tag, String message) { outcome = "server"; }
    }
}
