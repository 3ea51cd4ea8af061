/*
 * Loads the home screen's sections and handles push-token registration and logout through a
 * Retrofit interface whose calls return RxJava observables. Each section method shows that
 * section's wait indicator, runs the call on the IO scheduler and receives the Retrofit Response
 * on the Android main thread. There it hides the indicator and branches on the HTTP status code to
 * a success, blocked-user, blocked-device or server-failure callback on MainView, or on
 * UnauthorizedView for logout. Transport errors go to the section's failure callback with the
 * exception message. All subscriptions share one CompositeDisposable, so onDestroy cancels every
 * in-flight request at once and must be the last call.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import retrofit2.Response;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Register_Login_Activation_Profile.Model.Ser_User_Update;
import garvidor.companyapp.training.Network.RetrofitApiInterface;
import garvidor.companyapp.training.Srtuctures.UnauthorizedView;

/**
 * Keeps no per-request state besides the disposable container, so the section methods are
 * independent: several can run at once, and their callbacks arrive in whatever order the replies
 * come back.
 */
public class MainPresenter {
    /**
     * Supplies every observable used here. Each method invocation makes a fresh call, so calling a
     * section method twice sends two requests, and both results reach the view.
     */
    private RetrofitApiInterface retrofitApiInterface;
    /**
     * Gets the wait, result and failure callbacks of every home section, plus blockUser and
     * blockDevice, which all sections share.
     */
    private MainView mainView;
    /**
     * Used only by Logout, which has its own wait and result callbacks, so logout progress is
     * reported apart from the home sections.
     */
    private UnauthorizedView unauthorizedView;
    /**
     * Created once and shared by all requests. After onDestroy disposes it, RxJava's
     * CompositeDisposable disposes any Disposable added later at once. A request started after
     * that is therefore cancelled as soon as it subscribes and never reaches a view.
     */
    private CompositeDisposable disposable;

    /**
     * All three arguments must be non-null, because none is checked here. A null interface fails
     * on the first request, and a null view fails on its first wait or result call.
     */
    public MainPresenter(RetrofitApiInterface retrofitApiInterface, UnauthorizedView unauthorizedView, MainView view) {
        this.retrofitApiInterface = retrofitApiInterface;
        this.unauthorizedView = unauthorizedView;
        this.mainView = view;
        // Built eagerly so that onSubscribe in any request can add to it without a null check.
        disposable = new CompositeDisposable();
    }

    /**
     * Sends the given token values to the server as a fire-and-forget call. No wait indicator is
     * shown, and no view learns the outcome. push_token and token_push are forwarded unchanged, in
     * that order, ahead of user_id and a fixed trailing 7.
     */
    public void Send_PushToken(String token_api, String accept_language, String push_token, String type, String token_push, int user_id) {
        // subscribeOn puts the network call on an IO thread wherever it appears in the chain, and
        // observeOn moves the callbacks to the main thread. Every request below repeats this
        // pairing.
        retrofitApiInterface.Send_PushToken(token_api, accept_language, push_token, type, token_push, user_id, 7)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_User_Update>>() {
                    @Override
                    public void onSubscribe(Disposable disposable_) {
                        // Keeping the Disposable lets onDestroy cancel this call, even though
                        // nothing else here reacts to its result.
                        disposable.add(disposable_);
                    }

                    // The Response is dropped whatever its status code, so even a 401 here
                    // triggers neither SetLogOut nor blockUser.
                    @Override
                    public void onNext(Response<Ser_User_Update> response) {
                    }

                    // A network or parsing failure is dropped too, so a failed send leaves nothing
                    // in the log or the UI.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    /**
     * Asks the server to end the session and reports the outcome to UnauthorizedView instead of
     * MainView. Its status rules differ from the home sections, as the branches below show.
     */
    public void Logout(String token_api, String accept_language, String push_token, String type, int user_id) {
        // Shown before the call is built, so it stays visible for the whole round trip. Either
        // onNext or onError removes it again. If onDestroy disposes the request first, neither
        // callback runs and the indicator is never removed.
        unauthorizedView.showWait_logout();
        // Takes the same arguments as the token call without the second token value, again
        // followed by the fixed 7.
        retrofitApiInterface.logout(token_api, accept_language, push_token, type, user_id, 7)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Response<Ser_Status_Change>>() {
                    @Override
                    public void onSubscribe(Disposable disposable_) {
                        disposable.add(disposable_);
                    }

                    @Override
                    public void onNext(Response<Ser_Status_Change> response) {
                        // Removed before branching, so the indicator disappears for every status
                        // code, including a 401 that goes to SetLogOut.
                        unauthorizedView.removeWait_logout();
                        // Logout counts only 201 as success, while the home sections expect 200. A
                        // 200 reply here is not success and falls through to
                        // onServerFailure_logout. A 409 ends up there too, because logout has no
                        // blocked-device branch.
                        if (response.code() == 201) {
                            unauthorizedView.Responce_logout(response.body());
                        } else if (response.code() == 401) {
                            // A 401 Unauthorized calls SetLogOut with no body, so the view decides
                            // how to clear the local session.
                            unauthorizedView.SetLogOut();
                        } else {
                            // Retrofit's body() is null for non-2xx responses, so a code such as
                            // 500 passes null here. Only a 2xx code other than 201 hands over a
                            // parsed body.
                            unauthorizedView.onServerFailure_logout(response.body());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // e.getMessage() can be null, for example for an exception created without
                        // a message, so onFailure_logout must accept null.
                        unauthorizedView.removeWait_logout();
                        unauthorizedView.onFailure_logout(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }



    //region -------------------------------------------------------------------Get Home Data
    public void getDataHome(String token_api, String accept_language, String push_token, String type, int user_id,String searchValue,String news_cat,String latitude,int page ,String query) {
        // Shown before the request starts. The matching removal happens in onNext or onError.
        mainView.showWait();
        try {
            // The ten parameters are forwarded in the order declared, followed by the literal
            // "1.3.1" where the other calls end with 7. Nothing is validated here, so an empty
            // searchValue or a page of 0 reaches the server as is.
            retrofitApiInterface.getDataHome(token_api, accept_language, push_token, type, user_id,searchValue,news_cat,latitude,page,query, "1.3.1")
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_First_Page>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            // Registered in the shared container, like every section below, so
                            // onDestroy can cancel a home-data request that is still loading.
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_First_Page> response) {
                            // Hidden before the status check, so the spinner goes away for all
                            // codes, including the blocking ones.
                            mainView.removeWait();
                        // Status rule shared by every home section: 200 delivers the parsed body,
                        // 401 calls blockUser, 409 calls blockDevice, and any other code goes to
                        // onServerFailure. That includes other 2xx codes; a 201, for example,
                        // passes its parsed body there. For non-2xx codes Retrofit leaves the body
                        // null.
                        if (response.code() == 200) {
                                mainView.Responce(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait();
                            // Called on timeouts, lost connections or body-conversion failures.
                            // The argument can be null when the exception has no message.
                            mainView.onFailure(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            // The try covers only exceptions thrown while the chain is built and subscribed.
            // Errors after subscription arrive in onError, so this log line runs only for a
            // NumberFormatException raised during that setup. Each section below has the same
            // guard.
            Log.i("numberformat", "");
        }
    }
    //endregion

    //region -------------------------------------------------------------------Get Trains
    public void getTrains() {
        // Uses training-specific wait, result and failure callbacks but the shared blockUser and
        // blockDevice. A 401 from this or any other section therefore gets the same handling.
        mainView.showWait_training();
        try {
            // Called with fixed arguments 0 and 7 and no user or language values, unlike
            // getDataHome, so the request is the same for every caller.
            retrofitApiInterface.Get_Trains(0, 7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {
                            mainView.removeWait_training();
                            if (response.code() == 200) {
                                // Runs only for exactly 200. The body is the Ser_Trainings parsed
                                // from the reply.
                                mainView.Responce_training(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_training(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_training();
                            // The wait indicator is already removed, so the view only has to show
                            // the message.
                            mainView.onFailure_training(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    //endregion

    //region -------------------------------------------------------------------Get Stories
    public void getStories() {
        // Stories have their own wait indicator, so a slow stories reply does not hold up the
        // indicators of other sections.
        mainView.showWait_Stories();
        try {
            retrofitApiInterface.Get_Stories(0, 7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Stories>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_Stories> response) {
                            mainView.removeWait_Stories();
                            if (response.code() == 200) {
                                // Gets the parsed Ser_Stories body. Any code other than 200, 401
                                // or 409 goes to onServerFailure_Stories instead.
                                mainView.Responce_Stories(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_Stories(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_Stories();
                            // A stories failure is reported only to its own callback and leaves
                            // other sections untouched.
                            mainView.onFailure_Stories(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    //endregion

    //region -------------------------------------------------------------------Get Categories
    public void getCategories() {
        mainView.showWait_category();
        try {
            // Categories parse into Ser_Category, a model shared with the forum screens, rather
            // than a model from this screen's package.
            retrofitApiInterface.Get_Categories(0, 7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Category>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_Category> response) {
                            mainView.removeWait_category();
                            if (response.code() == 200) {
                                // The category body reaches the view only through this callback.
                                // Blocking codes go to the shared blockUser or blockDevice.
                                mainView.Responce_category(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_category(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_category();
                            mainView.onFailure_category(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    //endregion

    //region -------------------------------------------------------------------Get Shop Products
    public void getShopProducts() {
        mainView.showWait_shop_product();
        try {
            // Shop products parse into Ser_Trainings, the same type as getTrains. The two lists
            // are kept apart only by endpoint and by the callbacks that receive them.
            retrofitApiInterface.Get_ShopProducts(0, 7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings> response) {
                            mainView.removeWait_shop_product();
                            if (response.code() == 200) {
                                // Delivers the product list as Ser_Trainings, so the view must not
                                // mix it up with Responce_training.
                                mainView.Responce_shop_product(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_shop_product(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_shop_product();
                            mainView.onFailure_shop_product(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    //endregion

    //region -------------------------------------------------------------------Get Hashtags
    public void getHashtags() {
        mainView.showWait_tag();
        try {
            // Hashtags parse into Ser_Carets. The endpoint again takes only the fixed 0 and 7.
            retrofitApiInterface.Get_HashTags(0, 7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Carets>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_Carets> response) {
                            mainView.removeWait_tag();
                            if (response.code() == 200) {
                                // Gets the parsed Ser_Carets body on a 200. Other codes follow the
                                // shared rule.
                                mainView.Responce_tag(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_tag(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_tag();
                            mainView.onFailure_tag(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    //endregion

    //region -------------------------------------------------------------------Get Sliders
    public void getSliders() {
        mainView.showWait_slider();
        try {
            // Sliders, ads, banners and special offers all parse into Ser_Sliders. The four are
            // told apart only by the endpoint called and the view callbacks that get the result.
            retrofitApiInterface.Get_Slider(0, 7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {
                            mainView.removeWait_slider();
                            if (response.code() == 200) {
                                // Gets the slider list. Its type matches the ad, banner and
                                // special-offer callbacks.
                                mainView.Responce_slider(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_slider(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_slider();
                            mainView.onFailure_slider(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    //endregion

    //region -------------------------------------------------------------------Get Ad
    public void getAd() {
        mainView.showWait_ad();
        try {
            // Same response type as getSliders, but a separate endpoint and separate wait and
            // result callbacks, so ads load and fail on their own.
            retrofitApiInterface.Get_Ad(0, 7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {
                            mainView.removeWait_ad();
                            if (response.code() == 200) {
                                // A 200 here fills only the ad section, even though the body type
                                // matches the slider one.
                                mainView.Responce_ad(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_ad(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_ad();
                            mainView.onFailure_ad(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    //endregion

    //region -------------------------------------------------------------------Get Free Files
    public void getFreeFiles() {
        mainView.showWait_free_files();
        try {
            // The one section call with three fixed arguments: a leading 1 comes before the usual
            // 0 and 7.
            retrofitApiInterface.Get_Free_Files(1, 0, 7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Trainings_Free>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_Trainings_Free> response) {
                            mainView.removeWait_free_files();
                            if (response.code() == 200) {
                                // Gets a Ser_Trainings_Free body, a separate type from the paid
                                // training list in getTrains.
                                mainView.Responce_free_files(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_free_files(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_free_files();
                            mainView.onFailure_free_files(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    //endregion

    //region -------------------------------------------------------------------Get Teachers
    public void getTeachers() {
        mainView.showWait_teacher();
        try {
            // Teachers load through their own endpoint into Ser_Teacher, using the same 0 and 7
            // arguments.
            retrofitApiInterface.Get_Teachers(0, 7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Teacher>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_Teacher> response) {
                            mainView.removeWait_teacher();
                            if (response.code() == 200) {
                                // Gets the teacher list on exactly 200. A 409 goes to blockDevice
                                // instead of this callback.
                                mainView.Responce_teacher(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_teacher(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_teacher();
                            mainView.onFailure_teacher(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    //endregion

    //region -------------------------------------------------------------------Get Blogs
    public void getBlogs() {
        mainView.showWait_blog();
        try {
            // Blogs parse into Ser_Blogs and use the blog-specific wait indicator.
            retrofitApiInterface.Get_Blogs(0, 7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Blogs>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_Blogs> response) {
                            mainView.removeWait_blog();
                            if (response.code() == 200) {
                                // Delivers the parsed Ser_Blogs on a 200. Any other code that does
                                // not block goes to onServerFailure_blog with a body that may be
                                // null.
                                mainView.Responce_blog(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_blog(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_blog();
                            mainView.onFailure_blog(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    //endregion

    //region -------------------------------------------------------------------Get Banner
    public void getBanner() {
        mainView.showWait_banner();
        try {
            // The banner is a third Ser_Sliders section, next to sliders and ads, each on its own
            // endpoint.
            retrofitApiInterface.Get_Banner(0, 7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {
                            mainView.removeWait_banner();
                            if (response.code() == 200) {
                                // Fills only the banner section. Slider and ad views are not
                                // touched by this reply.
                                mainView.Responce_banner(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_banner(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_banner();
                            mainView.onFailure_banner(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    //endregion

    //region -------------------------------------------------------------------Get Special Offer
    public void getSpecialOffer() {
        mainView.showWait_special_offer();
        try {
            // Special offers are the fourth section parsed as Ser_Sliders and reported through
            // their own callbacks.
            retrofitApiInterface.Get_Special_Offer(0, 7)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Observer<Response<Ser_Sliders>>() {
                        @Override
                        public void onSubscribe(Disposable disposable_) {
                            disposable.add(disposable_);
                        }

                        @Override
                        public void onNext(Response<Ser_Sliders> response) {
                            mainView.removeWait_special_offer();
                            if (response.code() == 200) {
                                // A 200 delivers the offer list. A failure here leaves the other
                                // sliders-type sections as they are.
                                mainView.Responce_special_offer(response.body());
                            } else if (response.code() == 401) {
                                mainView.blockUser();
                            } else if (response.code() == 409) {
                                mainView.blockDevice();
                            } else {
                                mainView.onServerFailure_special_offer(response.body());
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            mainView.removeWait_special_offer();
                            mainView.onFailure_special_offer(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } catch (NumberFormatException e) {
            Log.i("numberformat", "");
        }
    }
    //endregion


    public void onDestroy() {
        // Cancels every subscription added so far and marks the container disposed, so no request
        // started afterwards can complete; a new presenter is needed. Cancelled requests invoke no
        // callbacks, so wait indicators still showing at this point are not removed.
        disposable.dispose();
    }

}
