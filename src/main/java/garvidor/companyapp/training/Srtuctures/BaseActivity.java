/*
 * Before any subclass code runs, sets up the stored preferences and a Retrofit client for the
 * stored base URL. Subclasses then use a few helpers that write a request's state into a TextView
 * as its tag, a colon and the text. It also implements the logout callbacks: a logout result
 * clears the token and user id and reports the sign-out in txt_status.
 */
package garvidor.companyapp.training.Srtuctures;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Titles;
import garvidor.companyapp.training.Component.ClsSharedPreference;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Network.RetrofitClient;
import garvidor.companyapp.training.R;

/**
 * What the main and wallet screens share: the stored session, the API, the texts that show each
 * request's state (labelled by their tag), and the logout outcomes in the status text.
 */
public abstract class BaseActivity extends Activity implements UnauthorizedView {
    /**
     * Sent as the type value by both screens with the push, home and logout requests.
     */
    protected static final String TYPE = "android";
    protected ClsSharedPreference sharedPreference;
    protected RetrofitApiInterface retrofitApiInterface;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreference = new ClsSharedPreference(this);
        // Needs sharedPreference first, because the base URL comes from it; the URL is read once,
        // so a changed stored URL reaches only activities created later.
        retrofitApiInterface = RetrofitClient.create(sharedPreference.getBaseUrl());
    }

    protected void show(int viewId, CharSequence text) {
        TextView view = findViewById(viewId);
        view.setText(labelled(view, text));
    }

    private static String labelled(TextView view, CharSequence text) {
        // Plain concatenation: tag home and text "A, B" give "home: A, B", and an untagged view
        // prints "null: ".
        return view.getTag() + ": " + text;
    }

    protected void showWait(int viewId) {
        show(viewId, getString(R.string.wait));
    }

    /**
     * Clears the wait text and nothing else: WalletPresenter removes the wait after the result.
     */
    protected void removeWait(int viewId) {
        TextView view = findViewById(viewId);
        // Compares the whole labelled text, so "home: A, B" is left alone and only the tag
        // followed by the wait text is blanked.
        if (view.getText().toString().equals(labelled(view, getString(R.string.wait)))) {
            show(viewId, "");
        }
    }

    protected void showTitles(int viewId, Ser_Titles titles) {
        StringBuilder text = new StringBuilder();
        for (Ser_Titles.Obj_Item item : titles.getData()) {
            // The comma is skipped while the builder is empty: titles "" and B give just "B", with
            // no leading comma.
            text.append(text.length() == 0 ? "" : ", ").append(item.getTitle());
        }
        show(viewId, text);
    }

    protected void showServerFailure(int viewId) {
        show(viewId, getString(R.string.server_failure));
    }

    protected void showFailure(int viewId, String message) {
        // The failure text is always shown, with the message after a space when there is one.
        show(viewId, message == null ? getString(R.string.failure) : getString(R.string.failure) + " " + message);
    }

    @Override
    public void showWait_logout() {
        showWait(R.id.txt_status);
    }

    @Override
    public void removeWait_logout() {
        removeWait(R.id.txt_status);
    }

    @Override
    public void Responce_logout(Ser_Status_Change response) {
        // The body is ignored; any logout result goes through SetLogOut.
        SetLogOut();
    }

    @Override
    public void SetLogOut() {
        // Removes only the token and user id, so later reads give an empty token and user id 0,
        // while the language and push token remain.
        sharedPreference.clearSession();
        show(R.id.txt_status, getString(R.string.signed_out));
    }

    @Override
    public void onServerFailure_logout(Ser_Status_Change response) {
        showServerFailure(R.id.txt_status);
    }

    @Override
    public void onFailure_logout(String message) {
        showFailure(R.id.txt_status, message);
    }
}
