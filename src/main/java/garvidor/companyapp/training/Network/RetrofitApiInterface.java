/*
 * Declares every request the screens make. Each one returns an RxJava 2 Observable of Retrofit's
 * Response, so the HTTP status stays readable: with the RxJava 2 adapter, a non-2xx answer arrives
 * as a Response and not as an error, and only I/O or conversion problems reach onError. POST
 * requests are form-encoded with @Field values, and GET requests carry @Query values. Only the
 * push-token, logout, home, payment and history requests send the two headers; the twelve section
 * requests send just a page and the version.
 */
package garvidor.companyapp.training.Network;

import io.reactivex.Observable;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import garvidor.companyapp.training.BaseModel.Ser_Status_Change;
import garvidor.companyapp.training.BaseModel.Ser_Submit_Payment;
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
import garvidor.companyapp.training.Base_Partion.Wallet_Payment.Model.Ser_History_Wallet;

/**
 * The backend API. The session's token travels in the Authorization header and its language in
 * Accept-Language. The last argument is the app's version.
 */
public interface RetrofitApiInterface {

    /**
     * Posts the push token twice, as push_token and token_push, beside the type text and the user
     * id.
     */
    @FormUrlEncoded
    @POST("push_token")
    Observable<Response<Ser_User_Update>> Send_PushToken(@Header("Authorization") String token_api, @Header("Accept-Language") String accept_language, @Field("push_token") String push_token, @Field("type") String type, @Field("token_push") String token_push, @Field("user_id") int user_id, @Field("version") int version);

    /**
     * Sends the same identifying fields as the push upload, without token_push; its body type has
     * no fields.
     */
    @FormUrlEncoded
    @POST("logout")
    Observable<Response<Ser_Status_Change>> logout(@Header("Authorization") String token_api, @Header("Accept-Language") String accept_language, @Field("push_token") String push_token, @Field("type") String type, @Field("user_id") int user_id, @Field("version") int version);

    /**
     * Home is the only request whose version is text rather than an int; Retrofit leaves out a
     * query parameter whose value is null, while empty text is sent as an empty value.
     */
    @GET("home")
    Observable<Response<Ser_First_Page>> getDataHome(@Header("Authorization") String token_api, @Header("Accept-Language") String accept_language, @Query("push_token") String push_token, @Query("type") String type, @Query("user_id") int user_id, @Query("search") String searchValue, @Query("news_cat") String news_cat, @Query("latitude") String latitude, @Query("page") int page, @Query("query") String query, @Query("version") String version);

    /**
     * The section requests carry only a page and the version, with no session headers; they differ
     * in path and body type.
     */
    @GET("trains")
    Observable<Response<Ser_Trainings>> Get_Trains(@Query("page") int page, @Query("version") int version);

    @GET("stories")
    Observable<Response<Ser_Stories>> Get_Stories(@Query("page") int page, @Query("version") int version);

    @GET("categories")
    Observable<Response<Ser_Category>> Get_Categories(@Query("page") int page, @Query("version") int version);

    @GET("shop_products")
    Observable<Response<Ser_Trainings>> Get_ShopProducts(@Query("page") int page, @Query("version") int version);

    @GET("hashtags")
    Observable<Response<Ser_Carets>> Get_HashTags(@Query("page") int page, @Query("version") int version);

    @GET("sliders")
    Observable<Response<Ser_Sliders>> Get_Slider(@Query("page") int page, @Query("version") int version);

    @GET("ad")
    Observable<Response<Ser_Sliders>> Get_Ad(@Query("page") int page, @Query("version") int version);

    /**
     * Adds a file_type number before the page, unlike the other section requests.
     */
    @GET("free_files")
    Observable<Response<Ser_Trainings_Free>> Get_Free_Files(@Query("file_type") int file_type, @Query("page") int page, @Query("version") int version);

    @GET("teachers")
    Observable<Response<Ser_Teacher>> Get_Teachers(@Query("page") int page, @Query("version") int version);

    @GET("blogs")
    Observable<Response<Ser_Blogs>> Get_Blogs(@Query("page") int page, @Query("version") int version);

    @GET("banner")
    Observable<Response<Ser_Sliders>> Get_Banner(@Query("page") int page, @Query("version") int version);

    @GET("special_offer")
    Observable<Response<Ser_Sliders>> Get_Special_Offer(@Query("page") int page, @Query("version") int version);

    /**
     * The token travels both in the header and as a token field, and user_id is text here, whereas
     * the push, logout and home requests send it as an int.
     */
    @FormUrlEncoded
    @POST("submit_payment")
    Observable<Response<Ser_Submit_Payment>> submit_payment_online(@Header("Authorization") String token_api, @Header("Accept-Language") String accept_language, @Field("user_id") String user_id, @Field("token") String token, @Field("payment_type") int paymentType, @Field("mobile") String mobile, @Field("email") String email, @Field("discount") String discount, @Field("pay_type") int pay_type, @Field("version") int version);

    /**
     * Paged by page and max_row; WalletActivity asks for page 0 with ten rows.
     */
    @GET("history_wallet")
    Observable<Response<Ser_History_Wallet>> history_wallet(@Header("Authorization") String token_api, @Header("Accept-Language") String accept_language, @Query("page") int page, @Query("max_row") int maxRow, @Query("version") int version);
}
