package com.lanratro.csl.account;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.LoginActivity;

import static org.junit.Assert.assertEquals;

import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;

import org.junit.Test;

public class LoginTest extends AppTest {

    @Test
    public void emailLoginReachesTheFeed() {
        LoginActivity login = loginAs("parent@csl.test", "parent123");
        assertEquals(FeedActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("parent@csl.test", AppSession.getInstance().getUserEmail());
    }
}
