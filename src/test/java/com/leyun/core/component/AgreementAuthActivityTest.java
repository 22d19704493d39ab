/*
 * Drives AgreementAuthActivity, the screen that LaunchFlowTest.startLauncher opens, through its
 * controls. The links open an in-activity web page that the back control hides again. The exit
 * control shows a confirmation dialog, and an ACTION_CLOSE_SYSTEM_DIALOGS broadcast with reason
 * "homekey" moves on to the splash screen. Clicks and broadcasts are each followed by idling the
 * main looper, so that handlers posted to it run before the assertions read view visibility,
 * dialogs or started activities.
 */
package com.leyun.core.component;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.leyun.ads.component.SplashLauncherAdActivity;
import com.leyun.core.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import app.core.LaunchFlowTest;

@RunWith(RobolectricTestRunner.class)
public class AgreementAuthActivityTest {

    /**
     * The click runs synchronously, but anything it posts to the main looper only runs when the
     * looper is idled afterwards.
     */
    private static void click(AgreementAuthActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void linksShowTheirPagesAndBackHidesThem() throws Exception {
        // The cast fails unless startLauncher returns an AgreementAuthActivity, so every test here
        // relies on the launcher opening this screen first.
        AgreementAuthActivity activity = (AgreementAuthActivity) LaunchFlowTest.startLauncher();
        View page = activity.findViewById(R.id.agreement_web_page);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.agreement_agree).getVisibility());
        assertEquals(View.GONE, page.getVisibility());
        WebView web = activity.findViewById(R.id.terms_and_conditions_web_content);
        // JavaScript must be off in the WebView that shows the agreement pages.
        assertFalse(web.getSettings().getJavaScriptEnabled());

        // The three arrays run in parallel by index: each link id pairs with the title the page
        // must show (the user agreement and the privacy policy) and the URL the WebView must load.
        int[] links = {R.id.agreement_user_link, R.id.agreement_privacy_link};
        String[] titles = {"用户协议", "隐私政策"};
        String[] urls = {"https://docs.gamesite.example/agreement.html", "https://docs.gamesite.example/privacy.html"};
        for (int i = 0; i < links.length; i++) {
            click(activity, links[i]);
            assertEquals(View.VISIBLE, page.getVisibility());
            assertEquals(titles[i], ((TextView) activity.findViewById(R.id.terms_and_conditions_title)).getText().toString());
            assertEquals(urls[i], shadowOf(web).getLastLoadedUrl());
            // Pressing back must hide the page again, so the next loop pass starts from the same
            // state as the first one.
            click(activity, R.id.terms_and_conditions_back);
            assertEquals(View.GONE, page.getVisibility());
        }
    }

    @Test
    public void exitDialogKeepsTheScreenOnConfirmAndLeavesOnCancel() throws Exception {
        AgreementAuthActivity activity = (AgreementAuthActivity) LaunchFlowTest.startLauncher();
        click(activity, R.id.agreement_exit);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Pressing the positive button closes the dialog and keeps the agreement screen open.
        // Pressing the negative button, further down, closes it and finishes the activity.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        click(activity, R.id.agreement_exit);
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        // Leaving through the dialog must start no other activity, unlike the home-key path tested
        // below.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void homeKeyOnFirstRunGoesOnAndOtherReasonsDoNothing() throws Exception {
        AgreementAuthActivity activity = (AgreementAuthActivity) LaunchFlowTest.startLauncher();
        // A reason of "recentapps" must be ignored: nothing starts and the activity stays open.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "recentapps"));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());

        // A reason of "homekey" must start SplashLauncherAdActivity and finish this screen.
        activity.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SplashLauncherAdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
