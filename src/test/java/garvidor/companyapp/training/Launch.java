package garvidor.companyapp.training;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import api.ApiServer;
import garvidor.companyapp.training.Base_Partion.Main.Activity.MainActivity;

/**
 * Starts the app: the API stand-in with its data file (or -Ddata=FILE), then the launcher
 * activity against it as a guest, and prints the screen's texts once every section has answered.
 * Run it with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

    @Test
    public void start() throws Exception {
        ApiServer api = new ApiServer(System.getProperty("data", ApiServer.DATA_FILE));
        ScreenTestSupport.signIn(api.url(), "", 0);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        ScreenTestSupport.waitUntilLoaded(controller.get());
        ScreenTestSupport.texts(controller.get()).forEach(System.out::println);
        controller.destroy();
        api.stop();
    }
}
