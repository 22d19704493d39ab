/*
 * Runs the game screen through messages on one Handler. onCreate sets the layout and posts the
 * logo request, which shows that page for HIDE_LEYUN_LOGO_INTERVAL_TIME milliseconds, fades it
 * out, then calls the otherOperations hook and runs the tasks held in mWaitRunHost. Posting the
 * privacy or agreement code builds one shared terms page on first use, loads its WebView and sets
 * its title, and another code hides that page again. The Holder fields keep each lazily built view
 * so later messages reuse it.
 */
package app.core.ui;

import android.Manifest;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewStub;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.leyun.core.R;

import app.core.AppLauncher;
import app.core.broadcast.PermissionResultReceiver;
import app.core.sdk.SdkManager;
import app.core.util.Holder;
import app.core.util.PendingTaskHost;
import app.core.util.PreferencesHelper;
import app.core.util.TaskExecutor;
import app.state.InitState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("rawtypes")
public abstract class BaseGameActivity extends BaseActivity {

    /**
     * Holds work that is deferred until NOTIFY_OTHER_TASKS is handled, which is when
     * runPendingTasks is called on mWaitRunHost.
     */
    public static class WaitRunHost extends PendingTaskHost {}

    /**
     * Has no members; QueryResultCallback casts it to CollectionSwitchCallback, so any instance
     * passed there must implement that interface too.
     */
    public interface GameSwitchCallback {
    }

    /**
     * Runnable carrying one value. Two holders are equal only when they are of exactly the same
     * class and their values are equal, and hashCode hashes the same value so the two methods
     * agree. Because equals calls value.equals, value must be non-null on the holder that equals
     * is called on.
     */
    public abstract static class ValueHolder<T> implements Runnable {
        public T value;

        public ValueHolder(T value) {
            this.value = value;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o)
                return true;
            if (o == null || getClass() != o.getClass())
                return false;

            ValueHolder<?> that = (ValueHolder<?>) o;
            return value.equals(that.value);
        }

        @Override
        public int hashCode() {
            return Objects.hash(value);
        }
    }

    /**
     * Logo page view, null until the first show message hands this holder to ContentInflater, then
     * reused.
     */
    private final Holder<View> mLeyunGameLogoPage = new Holder<>();
    /**
     * One terms page serves both the privacy and the agreement messages; after it is built only
     * its visibility and contents change.
     */
    private final Holder<View> mTermsAndConditionsDisplayPage = new Holder<>();
    /**
     * WebView inside the terms page, looked up once in bindTermsAndConditionsView and reused for
     * every later URL.
     */
    private final Holder<WebView> mTermsAndConditionsWebContent = new Holder<>();


    public static final String split_key = "ZLRab";

    /**
     * The fade runs only if the page was ever built; an empty holder means nothing was shown, so
     * the step is skipped.
     */
    private void hideLeyunLogoPage() {
        FadeOutAnimator fadeOutAnimator = new FadeOutAnimator(this);
        View logoPage = this.mLeyunGameLogoPage.value;
        if (logoPage != null) {
            fadeOutAnimator.accept(logoPage);
        }
    }

    /**
     * The null check keeps the page from being built a second time if the show message is handled
     * again.
     */
    private void initLeyunLogoPage() {
        ContentInflater inflater = new ContentInflater(this);
        if (mLeyunGameLogoPage.value == null) {
            inflater.accept(mLeyunGameLogoPage);
        }
    }

    /**
     * Both terms messages call this, so whichever arrives second finds the page already in the
     * holder and reuses it.
     */
    private void initTermsAndConditionsDisplayPage() {
        ResultHandler inflater = new ResultHandler(this);
        if (mTermsAndConditionsDisplayPage.value == null) {
            inflater.accept(mTermsAndConditionsDisplayPage);
        }
    }

    /**
     * If inflation left the holder empty, the no-op fallback runs instead of showing anything.
     */
    private void showLeyunLogoPage() {
        View logoPage = mLeyunGameLogoPage.value;
        if (logoPage != null) {
            logoPage.setVisibility(View.VISIBLE);
        }
        NoOpListener fallback = NoOpListener.INSTANCE;
        if (mLeyunGameLogoPage.value == null) {
            fallback.handle();
        }
    }

    /**
     * Decides whether to ask for phone state, storage and fine location permissions and reports
     * the outcome on mGameHandler as SUCCESS_REQUEST_PERMISSION or FAILED_REQUEST_PERMISSION. When
     * a prompt is actually shown, no code is sent here and the answer is left to
     * PhonePermissionCheck, reached through the receiver registered for request code 3000101.
     */
    private void requestNeedPermission() {
        int sdkVersion = Build.VERSION.SDK_INT;
        // For this launcher state no prompt is shown and the failure code is sent at once.
        if (AppLauncher.getStatus() == InitState.VIVO) {
            this.mGameHandler.sendEmptyMessage(FAILED_REQUEST_PERMISSION);
            return;
        }
        List<String> requestList = new ArrayList<>();
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            requestList.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            requestList.add(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        // A stored time of 0 means no prompt has been shown before, because the time is only
        // written just before a request is made.
        long lastRequestTime = PreferencesHelper.getInstance().getLong(LAST_REQUEST_PERMISSION_TIME, 0L);
        // After an earlier prompt, on API 23 or later, any permission whose rationale check
        // returns false is dropped. For example, with phone state and location both missing and
        // only location returning false, just phone state is asked for.
        if (lastRequestTime != 0) {
            List<String> temp = new ArrayList<>();
            for (String str : requestList) {
                if (sdkVersion >= Build.VERSION_CODES.M && !shouldShowRequestPermissionRationale(str)) {
                    temp.add(str);
                }
            }
            // The permissions are collected first and removed afterwards, because removing inside
            // the for-each loop would throw ConcurrentModificationException.
            requestList.removeAll(temp);
        }

        // Having nothing left to ask counts as success, and so does API 22 or lower, where
        // permissions are granted at install time.
        if (requestList.size() == 0 || sdkVersion <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.mGameHandler.sendEmptyMessage(SUCCESS_REQUEST_PERMISSION);
        } else {
            // ask again at most once every 48 hours
            if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime <= 1000 * 60 * 60 * 48) {
                // The window is 1000*60*60*48 = 172,800,000 ms, which still fits in an int. A
                // prompt shown 47 hours ago falls inside it, so the request is reported as failed.
                this.mGameHandler.sendEmptyMessage(FAILED_REQUEST_PERMISSION);
            } else {
                // The time is stored before the prompt appears, so the 48-hour window starts now
                // whatever the user answers.
                PreferencesHelper.getInstance().putLong(LAST_REQUEST_PERMISSION_TIME, System.currentTimeMillis());
                PhonePermissionCheck permissionCallback = new PhonePermissionCheck(BaseGameActivity.this);
                // The same request code 3000101 goes to the receiver and to requestPermissions.
                LocalBroadcastManager.getInstance(this).registerReceiver(new PermissionResultReceiver(3000101, permissionCallback), new IntentFilter("listen_on_request_permissions_result"));
                ActivityCompat.requestPermissions(this, requestList.toArray(new String[]{}), 3000101);
            }
        }
    }

    /**
     * Bound to the looper of the thread that creates the activity, so every stage below runs on
     * that thread, one message at a time.
     */
    public final Handler mGameHandler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case REQUEST_SHOW_LEYUN_LOGO_PAGE: //显示闪屏页，停留3秒
                    initLeyunLogoPage();
                    showLeyunLogoPage();
                    mGameHandler.sendEmptyMessageDelayed(REQUEST_HIDE_LEYUN_LOGO_PAGE, HIDE_LEYUN_LOGO_INTERVAL_TIME); //显示闪屏页3秒
                    break;
                case REQUEST_HIDE_LEYUN_LOGO_PAGE: //隐藏闪屏页
                    hideLeyunLogoPage();
                    // The follow-up is posted rather than called, so it runs in a later message
                    // after the fade has been started.
                    mGameHandler.sendEmptyMessage(NOTIFY_OTHER_TASKS);
                    break;
                case NOTIFY_OTHER_TASKS:
                    otherOperations();
                    // Pending tasks run after the subclass hook, so anything otherOperations sets
                    // up is already in place for them.
                    mWaitRunHost.runPendingTasks();
                    break;
                case REQUEST_SHOW_PRIVACY_POLICY_PAGE:
                    // Both terms codes share this page; only the title and the URL differ.
                    initTermsAndConditionsDisplayPage();
                    fillDataToTermsAndConditionsDisplayPage("隐私政策", "https://docs.gamesite.example/privacy.html");
                    break;
                case REQUEST_SHOW_USER_AGREEMENT_PAGE:
                    initTermsAndConditionsDisplayPage();
                    fillDataToTermsAndConditionsDisplayPage("用户协议", "https://docs.gamesite.example/agreement.html");
                    break;
                case REQUEST_HIDE_TERM_AND_CONDITIONS_DISPLAY_PAGE:
                    // The page is hidden, not removed, so the next show message reuses the same
                    // page and WebView.
                    View displayPage = mTermsAndConditionsDisplayPage.value;
                    if (displayPage != null) {
                        displayPage.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    };

    /**
     * Must run after the terms page is inflated, as the handler ensures, because the title view is
     * looked up by id on each call. If the WebView was never found the URL is skipped, but the
     * title and visibility are still set.
     */
    private void fillDataToTermsAndConditionsDisplayPage(final String titleStr,final  String url) {
        WebView webContent = mTermsAndConditionsWebContent.value;
        if (webContent != null) {
            webContent.loadUrl(url);
        }

        TextView title = findViewById(R.id.terms_and_conditions_title);
        title.setText(titleStr);

        View displayPage = mTermsAndConditionsDisplayPage.value;
        if (displayPage != null) {
            displayPage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Filled by callers at any time; its tasks run only once, when NOTIFY_OTHER_TASKS is handled.
     */
    public final WaitRunHost mWaitRunHost = new WaitRunHost();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_content);
        // Posting the request instead of running it lets onCreate return first; the logo page
        // appears when the looper handles the message.
        mGameHandler.sendEmptyMessage(REQUEST_SHOW_LEYUN_LOGO_PAGE);
    }

    // hook for subclasses, run once the logo page is hidden
    public void otherOperations() {

    }

    /**
     * Wraps the activity and callback in a ConfigRequestRunnable and hands it to
     * TaskExecutor.execute. Nothing is returned here, so any result can only reach the caller
     * through the callback.
     */
    public void asyncQueryCollectionGameSwitch(GameSwitchCallback callback) {
        TaskExecutor.execute(new ConfigRequestRunnable(this, callback));
    }

    /**
     * Makes decorView fill the game_content container. The container is emptied first, and
     * decorView is detached from its current parent, because addView throws when the child already
     * has one. Nothing happens if the container is missing or ViewGroupMapper yields no value.
     */
    public void attachGameToWindows(View decorView) {
        Object gameContent = Holder.ofNullable(findViewById(R.id.game_content))
                .map(ViewGroupMapper.INSTANCE)
                .value;
        if (gameContent != null) {
            ViewGroup vg = (ViewGroup) gameContent;
            vg.removeAllViews();
            ViewParent parent = decorView.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(decorView);
            }
            vg.addView(decorView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Inflates the terms ViewStub into the given holder, attaches the SDK listener and the back
     * button, and prepares the WebView. A ViewStub leaves the view hierarchy once it is inflated,
     * so a second call would find no stub under this id.
     */
    public void bindTermsAndConditionsView(Holder displayPage) {
        displayPage.value = ((ViewStub) findViewById(R.id.terms_and_conditions_display_content))
                .inflate();  //填充
        // Any SDK failure is swallowed so the page still gets its back button and WebView.
        try {
            SdkManager.INSTANCE.attach(this, new ResultListener(this));
        } catch (Throwable ignored) {
            // errors from the SDK hook are ignored
        }
        findViewById(R.id.terms_and_conditions_back).setOnClickListener(new GameMessageClickListener(this));  //返回按钮

        //展示隐私协议的通用页面
        if (null == mTermsAndConditionsWebContent.value) {  //判断是否初始化
            // The lookup comes after inflation, so the id resolves inside the new page.
            mTermsAndConditionsWebContent.value = findViewById(R.id.terms_and_conditions_web_content);
        }
        WebView view = mTermsAndConditionsWebContent.value;
        if (view != null) {
            WebSettings settings = view.getSettings();
            settings.setJavaScriptEnabled(false);  //不允许网页执行js脚本

            // The software layer turns off hardware acceleration for this WebView only.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    public static final long HIDE_LEYUN_LOGO_INTERVAL_TIME = 3000;
    /**
     * Preferences key that SplashActivity also uses, so both screens read and write one
     * last-request time and share one 48-hour window.
     */
    public static final String LAST_REQUEST_PERMISSION_TIME = "last_request_permission_time";
    /**
     * Message codes for mGameHandler; a single switch dispatches on them, so each must stay
     * distinct.
     */
    public static final int SUCCESS_REQUEST_PERMISSION = 1007;
    public static final int FAILED_REQUEST_PERMISSION = 1008;
    public static final int REQUEST_SHOW_LEYUN_LOGO_PAGE = 1003;
    public static final int REQUEST_HIDE_LEYUN_LOGO_PAGE = 1004;
    public static final int NOTIFY_OTHER_TASKS = 1012;
    public static final int REQUEST_SHOW_PRIVACY_POLICY_PAGE = 1009;
    public static final int REQUEST_SHOW_USER_AGREEMENT_PAGE = 1010;
    public static final int REQUEST_HIDE_TERM_AND_CONDITIONS_DISPLAY_PAGE = 1011;
}
