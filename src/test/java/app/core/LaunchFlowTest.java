/*
 * Drives the real launch path under Robolectric. Helpers turn each started intent into a set-up
 * activity, and the tests check the consent, splash and game hand-offs and the application's
 * channel start-up. Preferences and static state such as the AppLauncher flags carry across steps
 * within a test, and the second launcher start relies on this.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;

import com.leyun.ads.component.SplashLauncherAdActivity;
import com.leyun.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import app.ads.config.AdConfigManager;
import app.state.InitState;

/**
 * Starts the app as a device does: the application, the manifest's launcher activity, then each
 * activity it opens, through consent, splash and game. The README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchFlowTest {

    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, post-create, resume and visible, so side effects of onCreate,
        // such as started activities, are already in place.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static Activity startLauncher() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Resolves to the manifest's launcher activity, so the test follows whatever the manifest
        // declares.
        ResolveInfo info = context.getPackageManager().resolveActivity(main, 0);
        return start(main.setClassName(context, info.activityInfo.name));
    }

    public static Activity next(Activity from) throws Exception {
        // Takes the next recorded startActivity intent off the queue; a second call would yield
        // the one after it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        return start(intent);
    }

    @Test
    public void launcherLeadsThroughConsentAndSplashToTheGame() throws Exception {
        Activity consent = startLauncher();
        System.out.println("launcher: " + consent.getClass().getName());
        consent.findViewById(R.id.agreement_agree).performClick();
        // Idling runs anything the click posted to the main looper, such as handler messages,
        // before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(consent.isFinishing());

        SplashLauncherAdActivity splash = (SplashLauncherAdActivity) next(consent);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        System.out.println("agreed; splash asks for " + String.join(", ", asked));
        // Three denial results, matching the three permissions the splash is expected to ask for.
        splash.onRequestPermissionsResult(3000101, asked, new int[]{PackageManager.PERMISSION_DENIED,
                PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Three seconds of main-looper time are expected to let the splash run its delayed steps,
        // pick its placement and move on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        System.out.println("splash ad placement: " + splash.splashAdHolder.value.getPlacementId());
        // The expected id is the splash placement in the shipped ad configuration.
        assertEquals("splash_launcher_001", splash.splashAdHolder.value.getPlacementId());
        assertTrue(splash.isFinishing());

        Activity game = next(splash);
        System.out.println("game: " + game.getClass().getName());
        assertEquals("app.game.GameActivity", game.getClass().getName());

        // The consent time stored by the agree click persists, so the launcher now forwards
        // straight to the splash.
        Intent again = shadowOf(startLauncher()).getNextStartedActivity();
        assertEquals(SplashLauncherAdActivity.class.getName(), again.getComponent().getClassName());
    }

    @Test
    public void applicationStartsTheSdkWithTheChannelOfItsMetaData() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof AppLauncher);
        // Both were set while the application was created, before the test body ran; the status is
        // NOTHING because the channel meta-data is absent or unknown.
        assertTrue(AppLauncher.initialized);
        assertEquals(InitState.NOTHING, AppLauncher.getStatus());
        // The shipped configuration is expected to hold two placements.
        assertEquals(2, AdConfigManager.getInstance().placements.size());

        // Reset, so the assertion below proves that onCreate sets it again.
        AppLauncher.initialized = false;
        Bundle metaData = new Bundle();
        // A lower-case value still matches the upper-case constant, because the match ignores
        // case.
        metaData.putString("app_channel", "vivo");
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName())
                .applicationInfo.metaData = metaData;
        ((AppLauncher) context).onCreate();
        assertEquals(InitState.VIVO, AppLauncher.getStatus());
        assertTrue(AppLauncher.initialized);
    }
}
