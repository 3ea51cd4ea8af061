/*
 * Runs the home screen. onCreate reads the session from ClsSharedPreference and makes the home
 * request, then twelve section requests one after another, then the push-token upload, all through
 * one MainPresenter. Each section has five MainView callbacks here, and every callback writes into
 * one tagged text view through BaseActivity's helpers, so a section's wait, titles or failure text
 * replaces what that view showed before. The layout and the storage check come before the
 * presenter is built, and onDestroy passes teardown to the presenter before the activity's own.
 * The logout and wallet buttons are wired last, and the logout one reads the session again at each
 * click.
 */
package garvidor.companyapp.training.Base_Partion.Main.Activity;

import android.content.Intent;
import android.os.Bundle;

import garvidor.companyapp.training.Base_Partion.Forum.Model.Ser_Category;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Blogs;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Carets;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_First_Page;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Sliders;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Stories;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Teacher;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings;
import garvidor.companyapp.training.Base_Partion.Main.Model.Ser_Trainings_Free;
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Activity.WalletActivity;
import garvidor.companyapp.training.Component.sdStorage.ProviderFindFile;
import garvidor.companyapp.training.R;
import garvidor.companyapp.training.Srtuctures.BaseActivity;

/**
 * The launcher. At start it prepares the storage folders, loads the home feed for the stored
 * session (a guest when nothing is stored), loads each home section and uploads the push token.
 */
public class MainActivity extends BaseActivity implements MainView {
    /**
     * Built in onCreate; every request and the logout button go through it, and onDestroy passes
     * teardown on to it.
     */
    private MainPresenter mainPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before the presenter's first request, because every callback finds its target
        // view through findViewById in this layout.
        setContentView(R.layout.activity_main);
        new ProviderFindFile(this).checkEnvironmentHide();
        mainPresenter = new MainPresenter(retrofitApiInterface, this, this);

        // The session is read once here, so a later sign-out does not change the values these
        // startup requests were sent with.
        String token = sharedPreference.getToken();
        String language = sharedPreference.getLanguage();
        String pushToken = sharedPreference.getPushToken();
        int userId = sharedPreference.getUserId();
        // Sends the stored session; the trailing empty texts and the zero are passed as they stand
        // for the remaining parameters.
        mainPresenter.getDataHome(token, language, pushToken, TYPE, userId, "", "", "", 0, "");
        // These calls take no arguments here, and the matching API methods send only a page and
        // the version, with no session headers.
        mainPresenter.getTrains();
        mainPresenter.getStories();
        mainPresenter.getCategories();
        mainPresenter.getShopProducts();
        mainPresenter.getHashtags();
        mainPresenter.getSliders();
        mainPresenter.getAd();
        mainPresenter.getFreeFiles();
        mainPresenter.getTeachers();
        mainPresenter.getBlogs();
        mainPresenter.getBanner();
        mainPresenter.getSpecialOffer();
        // pushToken goes in twice, as the third and fifth arguments, matching the upload's
        // separate push_token and token_push fields; with nothing stored both are empty text.
        mainPresenter.Send_PushToken(token, language, pushToken, TYPE, pushToken, userId);

        // Unlike the startup calls, this listener reads the session at click time, so after a
        // sign-out it sends an empty token and user id 0.
        findViewById(R.id.btn_logout).setOnClickListener(view -> mainPresenter.Logout(sharedPreference.getToken(),
                sharedPreference.getLanguage(), sharedPreference.getPushToken(), TYPE, sharedPreference.getUserId()));
        // The wallet screen builds its own presenter and reads the same stored session.
        findViewById(R.id.btn_wallet).setOnClickListener(view -> startActivity(new Intent(this, WalletActivity.class)));
    }

    @Override
    protected void onDestroy() {
        mainPresenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void blockUser() {
        // txt_status is also where the logout callbacks write, so a later logout outcome
        // overwrites this notice, and the other way round.
        show(R.id.txt_status, getString(R.string.blocked_user));
    }

    @Override
    public void blockDevice() {
        show(R.id.txt_status, getString(R.string.blocked_device));
    }

    @Override
    public void showWait() {
        // Writes the view's tag, a colon and the wait text into txt_home.
        showWait(R.id.txt_home);
    }

    @Override
    public void removeWait() {
        // Blanks txt_home only while it still shows the wait text, so a result or failure written
        // first stays visible.
        removeWait(R.id.txt_home);
    }

    @Override
    public void Responce(Ser_First_Page response) {
        // Joins the item titles with commas: items titled A and B show as the tag followed by ":
        // A, B", and an empty list leaves only the tag and colon.
        showTitles(R.id.txt_home, response);
    }

    @Override
    public void onServerFailure(Ser_First_Page response) {
        // The parsed body is not read; only the shared server-failure text is shown.
        showServerFailure(R.id.txt_home);
    }

    @Override
    public void onFailure(String message) {
        // A null message shows the failure text alone; otherwise the message follows it after one
        // space.
        showFailure(R.id.txt_home, message);
    }

    @Override
    public void showWait_training() {
        showWait(R.id.txt_trains);
    }

    @Override
    public void removeWait_training() {
        removeWait(R.id.txt_trains);
    }

    @Override
    public void Responce_training(Ser_Trainings response) {
        // Ser_Trainings is also the shop-products body, but each section writes to its own view.
        showTitles(R.id.txt_trains, response);
    }

    @Override
    public void onServerFailure_training(Ser_Trainings response) {
        showServerFailure(R.id.txt_trains);
    }

    @Override
    public void onFailure_training(String message) {
        showFailure(R.id.txt_trains, message);
    }

    @Override
    public void showWait_Stories() {
        showWait(R.id.txt_stories);
    }

    @Override
    public void removeWait_Stories() {
        removeWait(R.id.txt_stories);
    }

    @Override
    public void Responce_Stories(Ser_Stories response) {
        showTitles(R.id.txt_stories, response);
    }

    @Override
    public void onServerFailure_Stories(Ser_Stories response) {
        showServerFailure(R.id.txt_stories);
    }

    @Override
    public void onFailure_Stories(String message) {
        showFailure(R.id.txt_stories, message);
    }

    @Override
    public void showWait_category() {
        showWait(R.id.txt_categories);
    }

    @Override
    public void removeWait_category() {
        removeWait(R.id.txt_categories);
    }

    @Override
    public void Responce_category(Ser_Category response) {
        showTitles(R.id.txt_categories, response);
    }

    @Override
    public void onServerFailure_category(Ser_Category response) {
        showServerFailure(R.id.txt_categories);
    }

    @Override
    public void onFailure_category(String message) {
        showFailure(R.id.txt_categories, message);
    }

    @Override
    public void showWait_shop_product() {
        showWait(R.id.txt_shop_products);
    }

    @Override
    public void removeWait_shop_product() {
        removeWait(R.id.txt_shop_products);
    }

    @Override
    public void Responce_shop_product(Ser_Trainings response) {
        // Same body type as the trainings section, shown in txt_shop_products instead.
        showTitles(R.id.txt_shop_products, response);
    }

    @Override
    public void onServerFailure_shop_product(Ser_Trainings response) {
        showServerFailure(R.id.txt_shop_products);
    }

    @Override
    public void onFailure_shop_product(String message) {
        showFailure(R.id.txt_shop_products, message);
    }

    @Override
    public void showWait_tag() {
        showWait(R.id.txt_hashtags);
    }

    @Override
    public void removeWait_tag() {
        removeWait(R.id.txt_hashtags);
    }

    @Override
    public void Responce_tag(Ser_Carets response) {
        // The hashtags section arrives as Ser_Carets and is shown like every other title list.
        showTitles(R.id.txt_hashtags, response);
    }

    @Override
    public void onServerFailure_tag(Ser_Carets response) {
        showServerFailure(R.id.txt_hashtags);
    }

    @Override
    public void onFailure_tag(String message) {
        showFailure(R.id.txt_hashtags, message);
    }

    @Override
    public void showWait_slider() {
        showWait(R.id.txt_sliders);
    }

    @Override
    public void removeWait_slider() {
        removeWait(R.id.txt_sliders);
    }

    @Override
    public void Responce_slider(Ser_Sliders response) {
        // Ser_Sliders is shared by slider, ad, banner and special offer; only the target view
        // differs.
        showTitles(R.id.txt_sliders, response);
    }

    @Override
    public void onServerFailure_slider(Ser_Sliders response) {
        showServerFailure(R.id.txt_sliders);
    }

    @Override
    public void onFailure_slider(String message) {
        showFailure(R.id.txt_sliders, message);
    }

    @Override
    public void showWait_ad() {
        showWait(R.id.txt_ad);
    }

    @Override
    public void removeWait_ad() {
        removeWait(R.id.txt_ad);
    }

    @Override
    public void Responce_ad(Ser_Sliders response) {
        showTitles(R.id.txt_ad, response);
    }

    @Override
    public void onServerFailure_ad(Ser_Sliders response) {
        showServerFailure(R.id.txt_ad);
    }

    @Override
    public void onFailure_ad(String message) {
        showFailure(R.id.txt_ad, message);
    }

    @Override
    public void showWait_free_files() {
        showWait(R.id.txt_free_files);
    }

    @Override
    public void removeWait_free_files() {
        removeWait(R.id.txt_free_files);
    }

    @Override
    public void Responce_free_files(Ser_Trainings_Free response) {
        // Free files come as Ser_Trainings_Free, a separate type from the trainings body.
        showTitles(R.id.txt_free_files, response);
    }

    @Override
    public void onServerFailure_free_files(Ser_Trainings_Free response) {
        showServerFailure(R.id.txt_free_files);
    }

    @Override
    public void onFailure_free_files(String message) {
        showFailure(R.id.txt_free_files, message);
    }

    @Override
    public void showWait_teacher() {
        showWait(R.id.txt_teachers);
    }

    @Override
    public void removeWait_teacher() {
        removeWait(R.id.txt_teachers);
    }

    @Override
    public void Responce_teacher(Ser_Teacher response) {
        // Teacher titles are shown in the same comma-separated form as the other sections.
        showTitles(R.id.txt_teachers, response);
    }

    @Override
    public void onServerFailure_teacher(Ser_Teacher response) {
        showServerFailure(R.id.txt_teachers);
    }

    @Override
    public void onFailure_teacher(String message) {
        showFailure(R.id.txt_teachers, message);
    }

    @Override
    public void showWait_blog() {
        showWait(R.id.txt_blogs);
    }

    @Override
    public void removeWait_blog() {
        removeWait(R.id.txt_blogs);
    }

    @Override
    public void Responce_blog(Ser_Blogs response) {
        // Blog titles go to txt_blogs, which no other section writes to.
        showTitles(R.id.txt_blogs, response);
    }

    @Override
    public void onServerFailure_blog(Ser_Blogs response) {
        showServerFailure(R.id.txt_blogs);
    }

    @Override
    public void onFailure_blog(String message) {
        showFailure(R.id.txt_blogs, message);
    }

    @Override
    public void showWait_banner() {
        showWait(R.id.txt_banner);
    }

    @Override
    public void removeWait_banner() {
        removeWait(R.id.txt_banner);
    }

    @Override
    public void Responce_banner(Ser_Sliders response) {
        // Banner uses the same Ser_Sliders body as the slider section, kept apart only by its
        // view.
        showTitles(R.id.txt_banner, response);
    }

    @Override
    public void onServerFailure_banner(Ser_Sliders response) {
        showServerFailure(R.id.txt_banner);
    }

    @Override
    public void onFailure_banner(String message) {
        showFailure(R.id.txt_banner, message);
    }

    @Override
    public void showWait_special_offer() {
        showWait(R.id.txt_special_offer);
    }

    @Override
    public void removeWait_special_offer() {
        removeWait(R.id.txt_special_offer);
    }

    @Override
    public void Responce_special_offer(Ser_Sliders response) {
        // Last of the section result handlers; like the others it overwrites any earlier text in
        // its view.
        showTitles(R.id.txt_special_offer, response);
    }

    @Override
    public void onServerFailure_special_offer(Ser_Sliders response) {
        // As with every section, the server-failure body is ignored.
        showServerFailure(R.id.txt_special_offer);
    }

    @Override
    public void onFailure_special_offer(String message) {
        // Null and non-null messages are handled as in the home section.
        showFailure(R.id.txt_special_offer, message);
    }
}
