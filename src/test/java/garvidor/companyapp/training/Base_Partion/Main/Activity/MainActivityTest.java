/*
 * Robolectric tests of the main screen: each test stores a session with signIn, builds
 * MainActivity, drives the main looper until no text ends with the wait string, then checks the
 * screen's texts, the stored token and the server's sessions. A fresh ApiServer per test, stopped
 * in tearDown, keeps one test's logout from affecting another. Failure cases use their own
 * MockWebServer, reached through the base URL that signIn stores.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import static garvidor.companyapp.training.ScreenTestSupport.serving;
import static garvidor.companyapp.training.ScreenTestSupport.signIn;
import static garvidor.companyapp.training.ScreenTestSupport.text;
import static garvidor.companyapp.training.ScreenTestSupport.waitUntil;
import static garvidor.companyapp.training.ScreenTestSupport.waitUntilLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Environment;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import api.ApiServer;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.WalletActivity;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Component.sdStorage.ProviderFindFile;
import garvidor.companyapp.training.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(ApiServer.DATA_FILE);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    private static MainActivity start() throws InterruptedException {
        // setup() runs create, start and resume, which send the requests; the assert fails if any
        // text still shows the wait string after ten seconds.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(waitUntilLoaded(activity));
        return activity;
    }

    /** A server whose home feed answers with the given response and whose other calls answer empty. */
    private static MockWebServer homeAnswering(MockResponse home) throws Exception {
        // Only the home feed request gets the outcome under test; the push token and section calls
        // get an empty data list.
        return serving(request -> request.getPath().startsWith("/home") ? home : new MockResponse().setBody("{\"data\":[]}"));
    }

    @Test
    public void startShowsHomeFeedAndEverySectionAndPreparesStorage() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        signIn(api.url(), "token-user-1", 1);
        MainActivity activity = start();

        JsonObject sections;
        try (Reader reader = new FileReader(ApiServer.DATA_FILE)) {
            sections = new Gson().fromJson(reader, JsonObject.class).getAsJsonObject("sections");
        }
        // The count ties the test to the data file, and each section key needs a txt_<key> view,
        // since getIdentifier returns 0 for a missing one and reading that view then throws.
        assertEquals(13, sections.size());
        for (Map.Entry<String, JsonElement> section : sections.entrySet()) {
            int viewId = activity.getResources().getIdentifier("txt_" + section.getKey(), "id", activity.getPackageName());
            for (JsonElement item : section.getValue().getAsJsonArray()) {
                String title = item.getAsJsonObject().get("title").getAsString();
                assertTrue(section.getKey(), text(activity, viewId).contains(title));
            }
        }
        assertTrue(new File(new ProviderFindFile(activity).getActiveDirFilePdf()).isDirectory());
    }

    @Test
    public void pushTokenReachesTheServerForItsUser() throws Exception {
        signIn(api.url(), "token-user-2", 2);
        start();
        // signIn stores push-<userId> as the push token, so user 2 sends push-2 and the server
        // writes it into that user's session object.
        assertEquals("push-2", api.user("token-user-2").get("push_token").getAsString());
    }

    @Test
    public void homeDataOutcomes() throws Exception {
        // Each row is the home answer, the view that should show the outcome and the string it
        // must contain: 401 and 409 reach the status line, 500 and a dropped connection reach the
        // home text.
        Object[][] cases = {
                {new MockResponse().setResponseCode(401), R.id.txt_status, R.string.blocked_user},
                {new MockResponse().setResponseCode(409), R.id.txt_status, R.string.blocked_device},
                {new MockResponse().setResponseCode(500), R.id.txt_home, R.string.server_failure},
                {new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START), R.id.txt_home, R.string.failure},
        };
        for (Object[] outcome : cases) {
            MockWebServer server = homeAnswering((MockResponse) outcome[0]);
            signIn(server.url("/").toString(), "token-user-1", 1);
            MainActivity activity = start();
            String shown = text(activity, (int) outcome[1]);
            assertTrue(shown, shown.contains(activity.getString((int) outcome[2])));
            server.shutdown();
        }
    }

    @Test
    public void logoutEndsTheSessionOrSignsOutOnUnknownToken() throws Exception {
        // The known token is removed from the server on logout; the unknown one gets 401 there,
        // and both must end signed out with an empty stored token.
        for (String token : new String[]{"token-user-1", "token-nobody-has"}) {
            signIn(api.url(), token, 1);
            MainActivity activity = start();
            activity.findViewById(R.id.btn_logout).performClick();
            assertTrue(waitUntil(() -> text(activity, R.id.txt_status).endsWith(activity.getString(R.string.signed_out))));
            assertEquals("", new ClsSharedPreference(activity).getToken());
            assertNull(api.user(token));
        }
    }

    @Test
    public void leavingAScreenCancelsItsRequests() throws Exception {
        // The 300 ms header delay keeps every answer in flight when destroy() runs right after
        // setup().
        MockWebServer server = serving(request -> new MockResponse().setBody("{\"data\":[]}").setHeadersDelay(300, TimeUnit.MILLISECONDS));
        signIn(server.url("/").toString(), "token-user-1", 1);
        for (Class<? extends Activity> screen : new Class[]{MainActivity.class, WalletActivity.class}) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
            controller.destroy();
            long end = System.currentTimeMillis() + 1000;
            // The condition only turns true after a second, so the looper keeps running and would
            // deliver any answer posted for the destroyed screen; its text still ending with the
            // wait string shows none was applied.
            waitUntil(() -> System.currentTimeMillis() > end);
            String shown = text(controller.get(), screen == MainActivity.class ? R.id.txt_home : R.id.txt_history);
            assertTrue(shown, shown.endsWith(controller.get().getString(R.string.wait)));
        }
        server.shutdown();
    }
}
