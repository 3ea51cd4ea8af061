package garvidor.companyapp.training;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import garvidor.companyapp.training.Component.ClsSharedPreference;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * What the screens' tests and the start command share: a stored session, waiting for the answers
 * that the io threads post to the main looper, and the screen's texts.
 */
public final class ScreenTestSupport {

    /** Stores what sign-in would leave: the API's address, the token, the user and a push token. */
    public static void signIn(String baseUrl, String token, int userId) {
        RuntimeEnvironment.getApplication().getSharedPreferences(ClsSharedPreference.NAME, 0).edit()
                .putString(ClsSharedPreference.KEY_BASE_URL, baseUrl)
                .putString(ClsSharedPreference.KEY_TOKEN, token)
                .putInt(ClsSharedPreference.KEY_USER_ID, userId)
                .putString(ClsSharedPreference.KEY_PUSH_TOKEN, "push-" + userId)
                .commit();
    }

    /** A started server that answers each request with what answer gives for it. */
    public static MockWebServer serving(Function<RecordedRequest, MockResponse> answer) throws IOException {
        MockWebServer server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer.apply(request);
            }
        });
        server.start();
        return server;
    }

    /** Runs the main looper until done holds, for ten seconds at most. */
    public static boolean waitUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return false;
    }

    public static boolean waitUntilLoaded(Activity activity) throws InterruptedException {
        String wait = activity.getString(R.string.wait);
        return waitUntil(() -> texts(activity).stream().noneMatch(text -> text.endsWith(wait)));
    }

    public static String text(Activity activity, int viewId) {
        return ((TextView) activity.findViewById(viewId)).getText().toString();
    }

    /** Every text on the screen, from top to bottom. */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        ViewGroup content = (ViewGroup) activity.findViewById(R.id.txt_status).getParent();
        for (int i = 0; i < content.getChildCount(); i++) {
            View view = content.getChildAt(i);
            if (view instanceof TextView) {
                texts.add(((TextView) view).getText().toString());
            }
        }
        return texts;
    }
}
