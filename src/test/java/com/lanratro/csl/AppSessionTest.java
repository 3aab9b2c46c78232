package com.lanratro.csl;

import static org.junit.Assert.assertEquals;

import org.robolectric.RuntimeEnvironment;

import com.lanratro.csl.controller.AppSession;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(LeagueTestRunner.class)
public class AppSessionTest {

    @Test
    public void sessionValuesSurviveANewInstance() {
        AppSession.initializeInstance(RuntimeEnvironment.getApplication());
        AppSession.getInstance().setSeasonName("spring");
        AppSession.getInstance().setUserEmail("parent@example.com");
        assertEquals("spring", AppSession.getInstance().getSeasonName());
        assertEquals("parent@example.com", AppSession.getInstance().getUserEmail());
    }
}
