/*
 * Exercises BaseGameActivity through the example GameActivity under Robolectric, advancing the
 * main looper by hand with idle. It covers the logo page's timed fade and the queued tasks that
 * wait for it. It also covers the terms pages and the cutout margin, and moving a game view into
 * game_content. It checks how activity and permission results are rebroadcast locally, and the
 * orientation checks.
 */
package app.core.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Looper;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.leyun.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.core.screen.CutoutHelper;
import app.game.GameActivity;

@RunWith(RobolectricTestRunner.class)
public class BaseGameActivityTest {

    /**
     * Records when the activity calls otherOperations, so its place relative to the queued tasks
     * can be checked.
     */
    public static class RecordingGame extends GameActivity {
        final List<String> log = new ArrayList<>();

        @Override
        public void otherOperations() {
            log.add("otherOperations");
        }
    }

    /**
     * A task that logs its value. The test expects ValueHolder to treat tasks with equal values as
     * equal, so that the queue keeps one per value.
     */
    static class LogTask extends BaseGameActivity.ValueHolder<String> {
        final List<String> log;

        LogTask(List<String> log, String value) {
            super(value);
            this.log = log;
        }

        @Override
        public void run() {
            log.add(value);
        }
    }

    /**
     * Advances the main looper's clock, running everything that falls due within that time.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void logoPageFadesAfterThreeSecondsThenQueuedTasksRun() {
        RecordingGame game = Robolectric.buildActivity(RecordingGame.class).setup().get();
        game.mWaitRunHost.post(new LogTask(game.log, "a"));
        game.mWaitRunHost.post(new LogTask(game.log, "b"));
        // Duplicates the first task, so "a" is expected to run only once.
        game.mWaitRunHost.post(new LogTask(game.log, "a"));
        // The logo is the second child of game_content's parent, drawn over the game content.
        View logo = ((ViewGroup) game.findViewById(R.id.game_content).getParent()).getChildAt(1);
        assertEquals(View.VISIBLE, logo.getVisibility());
        assertEquals(1f, logo.getAlpha(), 0f);

        // At 2.8 s nothing has run yet. By 3.1 s otherOperations has run, then the queued tasks in
        // order.
        idle(2800);
        assertTrue(game.log.isEmpty());
        idle(300);
        assertEquals(List.of("otherOperations", "a", "b"), game.log);
        // At 4.2 s in total the fade is over and the logo is gone.
        idle(1100);
        assertEquals(View.GONE, logo.getVisibility());
        // Once the host is ready, post runs the task at once, without idling.
        game.mWaitRunHost.post(new LogTask(game.log, "c"));
        assertEquals(List.of("otherOperations", "a", "b", "c"), game.log);
    }

    @Test
    public void termsPagesShowTheirUrlsAndMoveBelowACutout() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        String[] titles = {"隐私政策", "用户协议"};
        String[] urls = {"https://docs.gamesite.example/privacy.html", "https://docs.gamesite.example/agreement.html"};
        for (int i = 0; i < 2; i++) {
            // Index 0 sends the privacy policy code; index 1 sends the next code, which shows the
            // user agreement.
            game.mGameHandler.sendEmptyMessage(BaseGameActivity.REQUEST_SHOW_PRIVACY_POLICY_PAGE + i);
            idle(0);
            // The page container is the title's parent.
            View page = ((View) game.findViewById(R.id.title_stub).getParent());
            WebView web = game.findViewById(R.id.terms_and_conditions_web_content);
            assertEquals(View.VISIBLE, page.getVisibility());
            assertEquals(titles[i], ((TextView) game.findViewById(R.id.terms_and_conditions_title)).getText().toString());
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            // The web view is expected to keep JavaScript off.
            assertFalse(web.getSettings().getJavaScriptEnabled());
            game.findViewById(R.id.terms_and_conditions_back).performClick();
            idle(0);
            assertEquals(View.GONE, page.getVisibility());
        }

        View title = game.findViewById(R.id.title_stub);
        int before = ((ConstraintLayout.LayoutParams) title.getLayoutParams()).topMargin;
        // A 200 by 80 cutout rect at the top; the title is expected to move down by 80, the rect's
        // height.
        new ResultListener(game).onResult(new CutoutHelper.Result(true, new Rect(0, 0, 200, 80)));
        idle(0);
        assertEquals(before + 80, ((ConstraintLayout.LayoutParams) title.getLayoutParams()).topMargin);
    }

    @Test
    public void attachGameToWindowsLeavesTheViewAloneInGameContent() {
        GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        ViewGroup content = game.findViewById(R.id.game_content);
        // A leftover child that attachGameToWindows must remove.
        content.addView(new View(game));
        FrameLayout oldParent = new FrameLayout(game);
        View gameView = new View(game);
        oldParent.addView(gameView);

        // The view is taken from its old parent and left as game_content's only child.
        game.attachGameToWindows(gameView);
        assertEquals(1, content.getChildCount());
        assertSame(gameView, content.getChildAt(0));
        assertEquals(0, oldParent.getChildCount());
    }

    @Test
    public void resultsAreRebroadcastLocallyWithTheirExtras() {
        BaseActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
        List<Intent> received = new ArrayList<>();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        };
        IntentFilter filter = new IntentFilter("listen_on_activity_result");
        filter.addAction("listen_on_request_permissions_result");
        // One receiver on both actions shows the order and content of each rebroadcast.
        LocalBroadcastManager.getInstance(game).registerReceiver(receiver, filter);

        Intent data = new Intent().putExtra("answer", 42);
        game.onActivityResult(7, Activity.RESULT_OK, data);
        game.onRequestPermissionsResult(9, new String[]{"p"}, new int[]{-1});
        // LocalBroadcastManager delivers sendBroadcast through the main looper, so idling is
        // needed before checking.
        idle(0);

        assertEquals(2, received.size());
        Intent result = received.get(0);
        assertEquals(7, result.getIntExtra("request_code", 0));
        assertEquals(Activity.RESULT_OK, result.getIntExtra("result_code", 0));
        assertEquals(42, ((Intent) result.getParcelableExtra("data")).getIntExtra("answer", 0));
        Intent permissions = received.get(1);
        assertEquals(9, permissions.getIntExtra("request_code", 0));
        assertArrayEquals(new String[]{"p"}, permissions.getStringArrayExtra("permissions"));
        assertArrayEquals(new int[]{-1}, permissions.getIntArrayExtra("grantResults"));
        // The activity-result intent carries no permission extras.
        assertNull(result.getStringArrayExtra("permissions"));

        assertTrue(game.isPortraitScreen() && !game.isHorizontalScreen());
        // Rotating the shadow display by 90 degrees flips both orientation checks.
        shadowOf(game.getDisplay()).setRotation(Surface.ROTATION_90);
        assertTrue(game.isHorizontalScreen() && !game.isPortraitScreen());
    }
}
