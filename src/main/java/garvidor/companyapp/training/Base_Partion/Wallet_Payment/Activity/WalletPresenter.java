/*
 * Runs the wallet screen's network calls. Each public method puts a view into a waiting state,
 * sends one Retrofit request through RxJava on the io scheduler, and hands the result to
 * WalletView or UnauthorizedView on the Android main thread. A 401 from any request goes to
 * UnauthorizedView.SetLogOut, whichever screen made the call. Every subscription joins one
 * CompositeDisposable, so onDestroy must be called when the screen goes away to cancel requests
 * still running.
 */
package garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

public class WalletPresenter {
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Holds the subscription of every request started by this presenter until onDestroy disposes
     * them together.
     */
    private CompositeDisposable disposable;
    private WalletView walletView;
    private UnauthorizedView unauthorizedView;

    public WalletPresenter(RetrofitApiInterface retrofitApiInterface, WalletView walletView, UnauthorizedView unauthorizedView) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.walletView = walletView;
        this.unauthorizedView = unauthorizedView;
        disposable = new CompositeDisposable();
    }

    /**
     * Logs the user out on the server; here success is status 201, not the 200 that Charge and
     * GetListHistoryWallet check for.
     */
    public void Logout(String token_api, String accept_language, String push_token, String type, int user_id) {
        unauthorizedView.showWait_logout();
        // The trailing 7 is a fixed argument sent with every request in this class. subscribeOn
        // runs the network work on the io scheduler, and observeOn brings the callbacks back to
        // the main thread, where views can be changed.
        retrofitApiInterface.logout(token_api, accept_language, push_token, type, user_id, 7)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposable().add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<Ser_Status_Change> response) {

                        // The wait state is cleared before the outcome is dispatched, so the view
                        // has already left its waiting state when its result callback runs.
                        unauthorizedView.removeWait_logout();
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            unauthorizedView.SetLogOut();
                        } else {
                            // Every status other than 201 and 401 lands here, so a 200 reply
                            // counts as a logout server failure.
                            unauthorizedView.onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    CompositeDisposable getDisposable() {
        return disposable;
    }

    WalletView getWalletView() {
        return walletView;
    }

    UnauthorizedView getUnauthorizedView() {
        return unauthorizedView;
    }

    /**
     * Submits an online payment. The discount argument is always the same fixed empty value, and
     * every other argument is passed through unchanged.
     */
    public void Charge(String token_api, String accept_language, String user_id, String token, final int paymentType, final String mobile, final String email, final int pay_type) {
        walletView.showWait();
        final String discount = "";
        retrofitApiInterface.submit_payment_online(token_api, accept_language, user_id, token, paymentType, mobile, email, discount, pay_type, 7)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Submit_Payment>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposable().add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<Ser_Submit_Payment> response) {

                        // Only 200 counts as success; a 401 forces logout through the unauthorized
                        // view instead of reporting a payment error.
                        if (response.code() == 200) {
                            getWalletView().Response(response.body());
                        } else if (response.code() == 401) {
                            getUnauthorizedView().SetLogOut();
                        } else {
                            getWalletView().onServerFailure(response.body());
                        }

                        // Unlike Logout, the wait indicator is removed after the result callback,
                        // so the view handles the result while it is still in the waiting state.
                        getWalletView().removeWait();

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        getWalletView().removeWait();
                        getWalletView().onFailure(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Loads one page of wallet history. page and maxRow are passed unchanged, so the caller and
     * the server decide how paging works.
     */
    public void GetListHistoryWallet(String token_api, String accept_language, final int page, final int maxRow) {
        walletView.showwaitList();
        retrofitApiInterface.history_wallet(token_api, accept_language, page, maxRow, 7)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_History_Wallet>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        getDisposable().add(d);
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Response<Ser_History_Wallet> response) {

                        if (response.code() == 200) {
                            getWalletView().ResponseListHistoryWallet(response.body());
                        } else if (response.code() == 401) {
                            getUnauthorizedView().SetLogOut();
                        } else {
                            getWalletView().OnServerFailureList(response.body());
                        }

                        getWalletView().RemoveWaitList();

                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        // Only the list wait state is cleared here; the payment wait state from
                        // Charge is paired with its own show and remove calls.
                        getWalletView().RemoveWaitList();
                        getWalletView().OnFailureList(e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Cancels every request still running, so no callback reaches a destroyed view. Afterwards the
     * CompositeDisposable disposes anything added to it at once, so later calls on this presenter
     * are cancelled as soon as they subscribe.
     */
    public void onDestroy() {
        disposable.dispose();
    }

}
