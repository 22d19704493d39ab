/*
 * Gates the launch on consent. When a consent time is stored, onCreate skips straight to
 * SplashLauncherAdActivity. Otherwise it shows the consent layout, wires its buttons, and sets up
 * the web view for the terms pages. It also listens for close-system-dialogs broadcasts and shifts
 * the title below a display cutout. The handler turns message codes into the screen's actions:
 * show a terms page, record consent and move on, finish, or ask before exiting.
 */
package com.leyun.core.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.leyun.ads.component.SplashLauncherAdActivity;
import com.leyun.core.R;

import app.core.common.CommonUtils;
import app.core.sdk.SdkManager;
import app.core.ui.AgreeClickListener;
import app.core.ui.AgreementClickListener;
import app.core.ui.BaseActivity;
import app.core.ui.CloseDialogFilter;
import app.core.ui.DialogCancelListener;
import app.core.ui.DialogDismissListener;
import app.core.ui.ExitClickListener;
import app.core.ui.HomeKeyReceiver;
import app.core.ui.MarginAdjuster;
import app.core.ui.MessageClickListener;
import app.core.ui.NoOpErrorHandler;
import app.core.ui.ReasonExtractor;
import app.core.ui.ReceiverUnregisterer;
import app.core.ui.ShowViewCallback;
import app.core.ui.UrlLoader;
import app.core.ui.ViewHider;
import app.core.ui.WebViewConfigurer;
import app.core.util.Holder;
import app.core.util.PreferencesHelper;

/**
 * Launcher screen: on first run it asks for consent to the user agreement and privacy policy;
 * once given, it goes straight on to the splash screen.
 */
public class AgreementAuthActivity extends BaseActivity {

    /**
     * Hands the "reason" of a close-system-dialogs broadcast to HomeKeyReceiver.
     */
    public static class SystemDialogReceiver extends BroadcastReceiver {
        public final AgreementAuthActivity activity;

        public SystemDialogReceiver(AgreementAuthActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Holder.map yields an empty holder as soon as a value is null. So HomeKeyReceiver
            // gets null when the intent is null or when either mapper returns null.
            new HomeKeyReceiver(this).accept(Holder.ofNullable(intent)
                    .map(CloseDialogFilter.INSTANCE)
                    .map(ReasonExtractor.INSTANCE).value);
        }
    }

    private static final String AGREEMENT_AUTH_TIME = "agreement_auth_time";

    public final SystemDialogReceiver systemDialogReceiver = new SystemDialogReceiver(this);

    /**
     * Fields are initialised on the thread that creates the activity, the main thread, so messages
     * are handled on its looper.
     */
    public final Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1001:
                    showWebPage(R.string.user_agreement, "https://docs.gamesite.example/agreement.html");
                    break;
                case 1002:
                    // Any non-zero stored time marks consent. It is written before leaving, so
                    // isFirstRun is false from the next launch on.
                    PreferencesHelper.getInstance().putLong(AGREEMENT_AUTH_TIME, System.currentTimeMillis());
                    gotoNextActivity(AgreementAuthActivity.this);
                    break;
                case 1003:
                    showWebPage(R.string.privacy_policy, "https://docs.gamesite.example/privacy.html");
                    break;
                case 1004:
                    finish();
                    break;
                case 1005:
                    // Confirm uses the shared dismiss listener and cancel uses one bound to this
                    // activity. Since the dialog is not cancelable, only these buttons act on it.
                    CommonUtils.showDialog(AgreementAuthActivity.this, getString(R.string.exit_message),
                            getString(R.string.exit_confirm), getString(R.string.exit_cancel),
                            DialogDismissListener.INSTANCE, new DialogCancelListener(AgreementAuthActivity.this));
                    break;
            }
        }
    };

    /**
     * True until the user has agreed.
     */
    public static boolean isFirstRun(Context context) {
        // Example: with nothing stored the default 0 comes back, so the result is true. After
        // consent the stored wall-clock millis are far above 0, so it is false.
        return PreferencesHelper.getInstance().getLong(AGREEMENT_AUTH_TIME, 0) == 0;
    }

    public static void gotoNextActivity(AgreementAuthActivity activity) {
        activity.startActivity(new Intent(activity, SplashLauncherAdActivity.class));
        // Finishing takes the consent screen off the back stack, so back from the splash does not
        // return here.
        activity.finish();
    }

    /**
     * Sets the page title and loads the url into the web view, then makes the page container
     * visible.
     */
    private void showWebPage(int title, String url) {
        ((TextView) findViewById(R.id.terms_and_conditions_title)).setText(title);
        new UrlLoader(url).accept(findViewById(R.id.terms_and_conditions_web_content));
        ShowViewCallback.INSTANCE.accept(findViewById(R.id.agreement_web_page));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Returning early skips setContentView and registerReceiver, so the receiver is registered
        // only on the consent path.
        if (!isFirstRun(this)) {
            gotoNextActivity(this);
            return;
        }
        setContentView(R.layout.activity_agreement_auth);
        findViewById(R.id.agreement_user_link).setOnClickListener(new AgreementClickListener(this));
        findViewById(R.id.agreement_privacy_link).setOnClickListener(new MessageClickListener(this));
        findViewById(R.id.agreement_agree).setOnClickListener(new AgreeClickListener(this));
        findViewById(R.id.agreement_exit).setOnClickListener(new ExitClickListener(this));
        WebView webView = findViewById(R.id.terms_and_conditions_web_content);
        WebViewConfigurer.INSTANCE.accept(webView);
        View webPage = findViewById(R.id.agreement_web_page);
        findViewById(R.id.terms_and_conditions_back).setOnClickListener(v -> ViewHider.INSTANCE.accept(webPage));
        // This broadcast carries a reason extra, for example for a home key press, which
        // SystemDialogReceiver passes on.
        registerReceiver(systemDialogReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        View title = findViewById(R.id.title_stub);
        // attach reports at once from the root window insets. Before the window is attached these
        // can be null, and then no cutout is reported.
        SdkManager.INSTANCE.attach(this, result -> {
            if (result.hasCutout) {
                // consume skips a null rect, so MarginAdjuster only runs with a real cutout rect.
                runOnUiThread(() -> CommonUtils.consume(result.rect, new MarginAdjuster(title)));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Throws when the receiver was never registered, as when the consent was given before.
        try {
            new ReceiverUnregisterer(this).run();
        } catch (Throwable throwable) {
            NoOpErrorHandler.INSTANCE.onError(throwable);
        }
    }
}
