/*
 * Calls the app's service clients directly against StubServer: the Argo catalogue login and
 * contents, a custom JSON client, the b2c, dob and landings billing clients, and the common query
 * parameters. It also runs NotifyBackgroundRunnable on the AppsFlyer Foreground class from stubs,
 * whose fields the test sets directly.
 */
package com.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.appsflyer.Foreground;
import com.torvoza.ArgoApiService;
import com.torvoza.B2cApiService;
import com.torvoza.CommonParams;
import com.torvoza.CustomNoResponseService;
import com.torvoza.DobApiService;
import com.torvoza.LandingsApiService;
import com.torvoza.data.ArgoSession;
import com.torvoza.data.ContentsResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import stubs.StubServer;
import unnamed.NotifyBackgroundRunnable;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

    /**
     * Must equal the websiteid in stubs/catalog.json; StubServer answers success 0 to any other
     * site.
     */
    private static final String SITE = "1042";

    @Before
    public void startTheStandInServer() {
        assertNotNull(Apps.PORT);
    }

    @Test
    public void argoOpensASessionWhoseContentsItServesAndRefusesAWrongPassword() {
        File cacheDir = RuntimeEnvironment.getApplication().getCacheDir();
        // The cache location is set before getArgoApi builds the client; afterwards an argoCache
        // directory must exist under cacheDir.
        ArgoApiService.setCacheFile(cacheDir);
        ArgoApiService.ArgoApi argo = ArgoApiService.getArgoApi();

        ArgoSession session = argo.session(SITE, "backend", "catalogo-2016");
        assertEquals(1, session.success);
        ContentsResponse contents = argo.contents("es", SITE, session.session_id);
        assertEquals(1, contents.success);
        assertEquals(13, contents.contents.length);
        // StubServer only serves contents for session ids it issued, so an invented id gets
        // success 0.
        assertEquals(0, argo.contents("es", SITE, "sesion-inventada").success);
        assertTrue(new File(cacheDir, "argoCache").isDirectory());

        ArgoSession refused = argo.session(SITE, "backend", "otra");
        assertEquals(0, refused.success);
        // A refused login carries no session_id.
        assertNull(refused.session_id);
    }

    @Test
    public void customClientGetReturnsFromAJsonEndpoint() {
        assertNotNull(CustomNoResponseService.getCustomApi("https://catalog.service.example").get());
    }

    @Test
    public void billingServicesAnswerUnpaid() {
        // StubServer answers false for every billing call (subscribed at /app-init, success
        // elsewhere), so each client must parse an unpaid result.
        assertFalse(B2cApiService.getB2cApi().userRegister("backend", "21401", "juegos", "reg").success);
        assertFalse(DobApiService.getDobApi().mpay("sesion", "usuario", "landing").success);
        assertFalse(LandingsApiService.getLandingsApi().getPerfilPagos("juegos", "21401", "usuario").subscribed);
    }

    @Test
    public void commonQueryParamsGoOnEveryRequest() {
        // app_version is added to every request. The sgae call goes to /tmsp/asp, where StubServer
        // records all query parameters, and the clear just before makes the first map this call's.
        CommonParams.addQueryParam("app_version", "1.0");
        StubServer.sgaeRegistrations.clear();
        B2cApiService.getB2cApi().sgae("http://media.service.example/clip.mp4", "sesion", "play");
        assertEquals("1.0", StubServer.sgaeRegistrations.get(0).get("app_version"));
    }

    @Test
    public void notifyBackgroundTellsEachListenerOnceWhenInForegroundAndPaused() {
        Foreground foreground = new Foreground();
        List<Activity> told = new ArrayList<Activity>();
        // The first listener throws, so the test also checks that the failure is logged under the
        // AppsFlyer tag and that the next listener is still told.
        foreground.listeners.add(activity -> {
            throw new IllegalStateException("listener fails");
        });
        foreground.listeners.add(told::add);
        Activity activity = new Activity();

        foreground.foreground = true;
        new NotifyBackgroundRunnable(foreground, activity).run(); // not paused: nothing happens
        assertTrue(foreground.foreground);
        assertTrue(told.isEmpty());

        foreground.paused = true;
        new NotifyBackgroundRunnable(foreground, activity).run();
        // The previous run cleared the in-foreground flag, so this run must not call the listeners
        // again, and told stays at one entry.
        new NotifyBackgroundRunnable(foreground, activity).run(); // no longer in foreground
        assertFalse(foreground.foreground);
        assertEquals(1, told.size());
        assertEquals("listener fails", ShadowLog.getLogsForTag("AppsFlyer").get(0).throwable.getMessage());
    }
}
