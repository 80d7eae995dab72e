/*
 * Checks the periodic report against a local test server. The splash view model fetches config,
 * the feed settings land in WfConfigManager, and DidiViewModel then posts one postDidi report that
 * is not repeated within the hour. The second test serves a config whose first argument is 0 and
 * expects no report. The server is stopped after each test.
 */
package com.module.cjing.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.lorvalor.app.splash.SplashViewModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import appserver.AppServer;
import testenv.AdTestEnv;
import wfconfig.WfConfigManager;

@RunWith(RobolectricTestRunner.class)
public class AdReportsTest {
    private AppServer server;

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    @Test
    public void configArrivesAndThePeriodicReportGoesOutOncePerHour() throws Exception {
        // The feed's JSON extra carries repeat 2, which the parsed config exposes as an add-repeat
        // count of 2.
        server = AdTestEnv.start(AdTestEnv.config(1, AdTestEnv.feed("C_HOME_CP", 0, 100, "{\"repeat\":2}")));
        SplashViewModel splash = new SplashViewModel();
        splash.requestConfig();
        AdTestEnv.idleUntil(() -> splash.getConfigLiveData().getValue() != null);
        assertEquals("C_HOME_CP", WfConfigManager.INSTANCE.getConfig().getFeedList().get(0).getSceneCode());
        assertEquals(2, WfConfigManager.INSTANCE.getConfig().getFeedList().get(0).getAddRepeatCount());

        List<AppServer.Report> reports = server.awaitReports("postDidi", 1, 5000);
        assertEquals(1, reports.size());
        JsonObject report = reports.get(0).body;
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), report.get("packageName").getAsString());
        assertEquals("u-1", report.get("uuid").getAsString());
        AdTestEnv.idleUntil(() -> DidiViewModel.getLastSuccessTime() > 0);

        // Within the hour after a success nothing more is sent.
        DidiViewModel.lastRequestTime = 0;
        DidiViewModel.throttle.request(false);
        Thread.sleep(300);
        assertEquals(1, server.getReports("postDidi").size());
    }

    @Test
    public void reportIsOffWhenTheConfigSwitchesItOff() throws Exception {
        server = AdTestEnv.start(AdTestEnv.config(0));
        SplashViewModel splash = new SplashViewModel();
        splash.requestConfig();
        AdTestEnv.idleUntil(() -> splash.getConfigLiveData().getValue() != null);
        assertTrue(WfConfigManager.INSTANCE.getConfig() != null);
        DidiViewModel.throttle.request(false);
        Thread.sleep(300);
        assertTrue(server.getReports("postDidi").isEmpty());
    }
}
