/*
 * Robolectric tests of the wallet screen against a fresh ApiServer per test: open() reaches it
 * through the main screen's Wallet button, charge() fills the form and submits, and the tests
 * check the history and charge texts, the status line, the stored token and the server's sessions.
 * Failure answers come from a MockWebServer that answers every request alike.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity;

import static garvidor.companyapp.training.ScreenTestSupport.serving;
import static garvidor.companyapp.training.ScreenTestSupport.signIn;
import static garvidor.companyapp.training.ScreenTestSupport.text;
import static garvidor.companyapp.training.ScreenTestSupport.waitUntil;
import static garvidor.companyapp.training.ScreenTestSupport.waitUntilLoaded;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import api.ApiServer;
import garvidor.companyapp.training.Base_Partion.Main.Activity.MainActivity;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.R;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

@RunWith(RobolectricTestRunner.class)
public class WalletActivityTest {
    private ApiServer api;

    @Before
    public void setUp() throws Exception {
        api = new ApiServer(ApiServer.DATA_FILE);
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Opens the wallet the way the main screen's Wallet button does. */
    private static WalletActivity open() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_wallet).performClick();
        // The wallet is built from the very intent the button click started, so it receives what
        // the main screen put into it.
        Intent intent = shadowOf(main).getNextStartedActivity();
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class, intent).setup().get();
        assertTrue(waitUntilLoaded(wallet));
        return wallet;
    }

    private static void charge(WalletActivity wallet) throws InterruptedException {
        ((EditText) wallet.findViewById(R.id.edt_mobile)).setText("09120000000");
        ((EditText) wallet.findViewById(R.id.edt_email)).setText("user@example.com");
        wallet.findViewById(R.id.btn_charge).performClick();
        assertTrue(waitUntilLoaded(wallet));
    }

    @Test
    public void chargeShowsAnUnpaidRequestThatThenStandsInTheHistory() throws Exception {
        signIn(api.url(), "token-user-1", 1);
        WalletActivity wallet = open();
        // A fresh server has no payments, so nothing follows the history label.
        assertEquals(wallet.getString(R.string.label_history) + ": ", text(wallet, R.id.txt_history));

        charge(wallet);
        // The server numbers payments as payments.size() + 1, so the first charge on a fresh
        // server is #1, and its state stays unpaid.
        assertEquals(wallet.getString(R.string.label_payment) + ": #1 unpaid", text(wallet, R.id.txt_charge));
        // waitUntil rather than a single check, because the history line may gain the new record
        // after the charge text has already appeared.
        assertTrue(waitUntil(() -> text(wallet, R.id.txt_history).endsWith("\n#1 unpaid")));

        signIn(api.url(), "token-user-2", 2);
        // The server lists only payments whose user_id matches the caller, so user 2 sees an empty
        // history.
        assertTrue(text(open(), R.id.txt_history).endsWith(": "));
    }

    @Test
    public void unauthorizedHistoryOrChargeSignsOut() throws Exception {
        signIn(api.url(), "token-nobody-has", 1);
        WalletActivity wallet = open();
        // The unknown token gets 401 on the history request, which must sign out and clear the
        // stored token.
        assertTrue(text(wallet, R.id.txt_status).endsWith(wallet.getString(R.string.signed_out)));
        assertEquals("", new ClsSharedPreference(wallet).getToken());

        signIn(api.url(), "token-user-1", 1);
        WalletActivity signedIn = open();
        // The stored token is swapped after this wallet loaded as user 1, so only the charge is
        // expected to meet it; that must sign out and leave the charge text empty.
        signIn(api.url(), "token-expired", 1);
        charge(signedIn);
        assertTrue(text(signedIn, R.id.txt_status).endsWith(signedIn.getString(R.string.signed_out)));
        assertEquals(signedIn.getString(R.string.label_payment) + ": ", text(signedIn, R.id.txt_charge));
    }

    @Test
    public void serverFailureAndNoResponseAreShown() throws Exception {
        for (MockResponse answer : new MockResponse[]{new MockResponse().setResponseCode(500),
                new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)}) {
            // A 500 answer keeps the default socket policy, so it expects server_failure; only the
            // dropped connection expects failure.
            int expected = answer.getSocketPolicy() == SocketPolicy.DISCONNECT_AT_START ? R.string.failure : R.string.server_failure;
            MockWebServer server = serving(request -> answer);
            signIn(server.url("/").toString(), "token-user-1", 1);
            // Built directly rather than through open(), so no main screen sends requests to this
            // server.
            WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
            assertTrue(waitUntilLoaded(wallet));
            assertTrue(text(wallet, R.id.txt_history).contains(wallet.getString(expected)));
            charge(wallet);
            // The charge meets the same answer, so its text must carry the same message as the
            // history.
            assertTrue(text(wallet, R.id.txt_charge).contains(wallet.getString(expected)));
            server.shutdown();
        }
    }

    @Test
    public void logoutFromTheWalletEndsTheSession() throws Exception {
        signIn(api.url(), "token-user-2", 2);
        WalletActivity wallet = open();
        wallet.findViewById(R.id.btn_logout).performClick();
        assertTrue(waitUntil(() -> text(wallet, R.id.txt_status).endsWith(wallet.getString(R.string.signed_out))));
        assertEquals("", new ClsSharedPreference(wallet).getToken());
        // Logout removed user 2's token from the server's sessions, so user() returns null.
        assertNull(api.user("token-user-2"));
    }
}
