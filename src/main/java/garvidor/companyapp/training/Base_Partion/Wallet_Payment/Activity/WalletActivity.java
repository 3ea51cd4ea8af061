/*
 * Builds a WalletPresenter in onCreate and asks at once for the first history page. The charge
 * button sends the stored session with the typed mobile number and email; a charge result shows
 * the payment and asks for the history again. Charge callbacks write to txt_charge and list
 * callbacks to txt_history through BaseActivity's helpers, and logout outcomes go to txt_status.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity;

import android.os.Bundle;
import android.widget.EditText;

import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.BaseActivity;

/**
 * Charges the wallet online for the stored session and lists its history, first page at start.
 */
public class WalletActivity extends BaseActivity implements WalletView {
    /**
     * Sent as the charge's payment type, with PAY_TYPE_ONLINE as its pay type.
     */
    private static final int PAYMENT_TYPE_WALLET = 1;
    private static final int PAY_TYPE_ONLINE = 1;
    /**
     * Rows asked for per history request; with page 0 only the first page of ten is requested.
     */
    private static final int MAX_ROW = 10;
    private WalletPresenter walletPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wallet);
        walletPresenter = new WalletPresenter(retrofitApiInterface, this, this);
        listHistory();

        // The token goes in twice, and the user id as text; mobile and email are read at tap time,
        // so empty fields are sent as empty strings.
        findViewById(R.id.btn_charge).setOnClickListener(view -> walletPresenter.Charge(sharedPreference.getToken(),
                sharedPreference.getLanguage(), String.valueOf(sharedPreference.getUserId()), sharedPreference.getToken(),
                PAYMENT_TYPE_WALLET, ((EditText) findViewById(R.id.edt_mobile)).getText().toString(),
                ((EditText) findViewById(R.id.edt_email)).getText().toString(), PAY_TYPE_ONLINE));
        // Reads the session at click time, as the main screen's logout does.
        findViewById(R.id.btn_logout).setOnClickListener(view -> walletPresenter.Logout(sharedPreference.getToken(),
                sharedPreference.getLanguage(), sharedPreference.getPushToken(), TYPE, sharedPreference.getUserId()));
    }

    private void listHistory() {
        // Always page 0, so each refresh asks for the same first page again.
        walletPresenter.GetListHistoryWallet(sharedPreference.getToken(), sharedPreference.getLanguage(), 0, MAX_ROW);
    }

    private static String describe(Ser_Submit_Payment payment) {
        // Example: id 12 with state paid gives "#12 paid"; a null state prints as "null".
        return "#" + payment.getId() + " " + payment.getState();
    }

    @Override
    protected void onDestroy() {
        walletPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void showWait() {
        showWait(R.id.txt_charge);
    }

    @Override
    public void removeWait() {
        removeWait(R.id.txt_charge);
    }

    /**
     * Shows the payment request and lists the history again, where it now stands.
     */
    @Override
    public void Response(Ser_Submit_Payment response) {
        show(R.id.txt_charge, describe(response));
        listHistory();
    }

    @Override
    public void onServerFailure(Ser_Submit_Payment response) {
        // The parsed body is not read; only the shared server-failure text is shown.
        showServerFailure(R.id.txt_charge);
    }

    @Override
    public void onFailure(String message) {
        // A null message shows the failure text alone.
        showFailure(R.id.txt_charge, message);
    }

    @Override
    public void showwaitList() {
        showWait(R.id.txt_history);
    }

    @Override
    public void RemoveWaitList() {
        removeWait(R.id.txt_history);
    }

    @Override
    public void ResponseListHistoryWallet(Ser_History_Wallet response) {
        StringBuilder text = new StringBuilder();
        // Each record starts on a new line: two records give the tag, a colon, then "\n#3 paid\n#4
        // open"; an empty page leaves only the tag and colon.
        for (Ser_Submit_Payment payment : response.getData()) {
            text.append("\n").append(describe(payment));
        }
        // Replaces the whole history text, so an earlier list is not kept.
        show(R.id.txt_history, text);
    }

    @Override
    public void OnServerFailureList(Ser_History_Wallet response) {
        showServerFailure(R.id.txt_history);
    }

    @Override
    public void OnFailureList(String message) {
        showFailure(R.id.txt_history, message);
    }
}
