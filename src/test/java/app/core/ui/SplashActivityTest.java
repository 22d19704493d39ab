/*
 * Starts SplashLauncherAdActivity under Robolectric and checks its company-info lines, how it
 * handles the back key, how often it requests permissions, and its move on to GameActivity. The
 * tests change static state before starting the activity, namely AppLauncher.status and the
 * placements list of AdConfigManager. The permission test also depends on the timestamp stored by
 * PreferencesHelper. assertGameStartedAfterThreeSeconds advances the main looper's clock in two
 * steps, which pins the launch between 2.8 and 3 seconds after setup.
 */
package app.core.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.leyun.ads.component.SplashLauncherAdActivity;
import com.leyun.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;

import app.ads.config.AdConfigManager;
import app.core.AppLauncher;
import app.core.util.PreferencesHelper;
import app.state.InitState;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static SplashLauncherAdActivity startSplash() {
        return Robolectric.buildActivity(SplashLauncherAdActivity.class).setup().get();
    }

    private static void assertGameStartedAfterThreeSeconds(SplashLauncherAdActivity splash) {
        // After 2800 ms nothing may have started. Another 200 ms brings the clock to 3000 ms, and
        // by then GameActivity must be started and the splash must be finishing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("app.game.GameActivity", shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsCompanyInfoLinesAndHoldsTheBackKey() {
        SplashLauncherAdActivity splash = startSplash();
        LinearLayout lines = splash.findViewById(R.id.other_text_container);
        // The company_info string is split on its separator, and each part must appear in order as
        // one TextView. The layout is expected to hold exactly three such lines.
        String[] expected = splash.getString(R.string.company_info).split("ZLRab");
        assertEquals(3, lines.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals(expected[i], ((TextView) lines.getChildAt(i)).getText().toString());
        }
        // A true result from onKeyDown means the back press is consumed, so the splash cannot be
        // closed with the back key.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
    }

    @Test
    public void asksPermissionsOnceWithin48Hours() {
        String[] all = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        for (String permission : all) {
            // The rationale flag is set for all three permissions before the first start, and the
            // first start must request all three in one call.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(permission, true);
        }
        SplashLauncherAdActivity first = startSplash();
        assertEquals(3, shadowOf(first).getLastRequestedPermission().requestedPermissions.length);
        shadowOf(first).getNextStartedActivity(); // the system's permission screen

        // A second start soon after the first must request nothing and still open the game after
        // three seconds.
        SplashLauncherAdActivity second = startSplash();
        assertNull(shadowOf(second).getLastRequestedPermission());
        assertGameStartedAfterThreeSeconds(second);

        // The stored request time is moved 49 hours into the past, which is 176,400,000 ms and
        // just beyond the 48-hour window, so the next start must ask for all three permissions
        // again.
        PreferencesHelper.getInstance().putLong(BaseGameActivity.LAST_REQUEST_PERMISSION_TIME,
                System.currentTimeMillis() - 1000L * 60 * 60 * 49);
        assertEquals(3, shadowOf(startSplash()).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void vivoChannelAsksNothingAndGoesOn() {
        // With this launcher state the splash requests no permissions. Its ad holder must still
        // get the placement whose id is checked below.
        AppLauncher.status = InitState.VIVO;
        SplashLauncherAdActivity splash = startSplash();
        assertNull(shadowOf(splash).getLastRequestedPermission());
        assertGameStartedAfterThreeSeconds(splash);
        assertEquals("splash_launcher_001", splash.splashAdHolder.value.getPlacementId());
    }

    @Test
    public void withoutAnyPlacementTheAdIsSkipped() {
        // An empty placement list leaves the holder's value null, but the splash must still move
        // on to the game on the same three-second schedule.
        AdConfigManager.getInstance().placements = new ArrayList<>();
        AppLauncher.status = InitState.VIVO;
        SplashLauncherAdActivity splash = startSplash();
        assertGameStartedAfterThreeSeconds(splash);
        assertNull(splash.splashAdHolder.value);
    }
}
