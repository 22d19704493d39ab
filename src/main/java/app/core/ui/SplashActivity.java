/*
 * Runs the launch sequence before the game. onCreate notifies the SDK proxy if one is set and
 * posts the first message, which shows the splash view and applies the same permission rules as
 * BaseGameActivity, sharing its stored request time. Success and failure both lead, 3 seconds
 * later, to the ad step, which picks a placement from the ad configuration and loads a SplashAd
 * with a 10-second timeout, or skips the ad when no placement is found. launchGameContent fades
 * the splash view out, starts the activity class named in this activity's meta-data and finishes.
 */
package app.core.ui;

import android.Manifest;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.leyun.ads.component.SplashLauncherAdActivity;
import com.leyun.core.R;

import app.ads.AdType;
import app.ads.SplashAd;
import app.ads.config.AdConfigManager;
import app.ads.source.model.AdPlacement;
import app.ads.support.AdConfigMapper;
import app.core.AppLauncher;
import app.core.broadcast.PermissionResultReceiver;
import app.core.data.AdPlacements;
import app.core.sdk.SdkManager;
import app.core.sdk.SdkProxy;
import app.core.util.Holder;
import app.core.util.Params;
import app.core.util.PreferencesHelper;
import app.state.InitState;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("rawtypes")
public class SplashActivity extends BaseActivity {
	/**
	 * Built on the first show message and reused afterwards; launchGameContent fades it only if it
	 * exists.
	 */
	public final Holder<View> splashView = new Holder<>();

	public final Handler handler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				// The splash view is built only when the holder is empty, and it is shown before
				// any permission work begins.
				case REQUEST_SHOW_ZEYOUN_SPLASH_PAGE:
					SoftNumberInflater inflater = new SoftNumberInflater(SplashActivity.this);
					if (splashView.value == null) {
						inflater.accept(splashView);
					}

					View splash = splashView.value;
					if (splash != null) {
						splash.setVisibility(View.VISIBLE);
					}

					int version = Build.VERSION.SDK_INT;
					// The return leaves handleMessage and skips the checks below, but the failure
					// message it sends still leads on to the ad step.
					if (AppLauncher.getStatus() == InitState.VIVO) {
						handler.sendEmptyMessage(FAILED_REQUEST_PERMISSION);
						return;
					}
					List<String> requestList = new ArrayList<>();
					if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
						requestList.add(Manifest.permission.READ_PHONE_STATE);
					}
					if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
						requestList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
					}
					if (ContextCompat.checkSelfPermission(SplashActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
						requestList.add(Manifest.permission.ACCESS_FINE_LOCATION);
					}
					// Reads the key BaseGameActivity writes, so a prompt from either screen starts
					// the shared 48-hour window; 0 means no prompt has been shown.
					long lastRequestTime = PreferencesHelper.getInstance().getLong(BaseGameActivity.LAST_REQUEST_PERMISSION_TIME, 0);
					if (lastRequestTime != 0) {
						List<String> temp = new ArrayList<>();
						for (String str : requestList) {
							if (version >= Build.VERSION_CODES.M && !SplashActivity.this.shouldShowRequestPermissionRationale(str)) {
								temp.add(str);
							}
						}
						// As in BaseGameActivity: after an earlier prompt, permissions whose
						// rationale check returns false on API 23 or later are dropped.
						requestList.removeAll(temp);
					}

					if (requestList.size() == 0 || version <= Build.VERSION_CODES.LOLLIPOP_MR1) {
						handler.sendEmptyMessage(SUCCESS_REQUEST_PERMISSION);
					} else {
						// ask again at most once every 48 hours
						if (lastRequestTime != 0 && System.currentTimeMillis() - lastRequestTime <= 1000 * 60 * 60 * 48) {
							// Within 172,800,000 ms of the last prompt, the request is reported as
							// failed instead of being asked again.
							handler.sendEmptyMessage(FAILED_REQUEST_PERMISSION);
						} else {
							PreferencesHelper.getInstance().putLong(BaseGameActivity.LAST_REQUEST_PERMISSION_TIME, System.currentTimeMillis());
							// No message is posted on this path; moving on is left to
							// PhoneStatePermissionCallback, reached through the receiver
							// registered with request code 3000101.
							PhoneStatePermissionCallback permissionCallback = new PhoneStatePermissionCallback(SplashActivity.this);
							LocalBroadcastManager.getInstance(SplashActivity.this).registerReceiver(new PermissionResultReceiver(3000101, permissionCallback), new IntentFilter("listen_on_request_permissions_result"));
							ActivityCompat.requestPermissions(SplashActivity.this, requestList.toArray(new String[]{}), 3000101);
						}
					}
					break;
				case SUCCESS_REQUEST_PERMISSION:
				case FAILED_REQUEST_PERMISSION:
					// Whether or not permissions were granted, the flow continues the same way and
					// the ad step runs 3000 ms later.
					handler.sendEmptyMessageDelayed(REQUEST_SHOW_ZEYOUN_SPLASHAD_PAGE, 3000);
					break;
				case REQUEST_SHOW_ZEYOUN_SPLASHAD_PAGE:
					// The running instance must be a SplashLauncherAdActivity subclass; otherwise
					// this cast throws ClassCastException.
					SplashLauncherAdActivity splashLauncherAdActivity = (SplashLauncherAdActivity) SplashActivity.this;
					// The splash-ad config goes through AdConfigMapper. If that yields nothing,
					// the native splash config is used as it is, without mapping.
					Holder adConfig = Holder.ofNullable(AdConfigManager.getInstance().getAdConfig(AdType.SPLASH_AD))
							.map(AdConfigMapper.INSTANCE);
					if (adConfig.value == null) {
						adConfig.value = AdConfigManager.getInstance().getAdConfig(AdType.NATIVE_SPLASH_AD);
					}
					// A placement is picked from whichever config ended up in the holder; when
					// none results, the ad is skipped below.
					Holder placement = adConfig.map(AdPlacements::pickPlacement);
					Object placementValue = placement.value;
					if (placementValue != null) {
						AdPlacement aInfo = (AdPlacement) placementValue;
						AdType adType = AdType.fromValue(
								aInfo.getType(),
								null
						);
						Params params = new Params();
						params.values.put("ad_placement_id", aInfo.getPlacementId());
						params.values.put("adType", adType);
						// The ad gets its own 5000 ms load timeout, while the handler below gives
						// up after 10000 ms by calling onSplashAdTimeout.
						params.values.put("ad_time_out_key", 5000);
						params.values.put("splash_ad_title_key", getResources().getString(R.string.splash_title));
						params.values.put("splash_ad_desc_key", getResources().getString(R.string.splash_desc));
						SplashAd splashAd = new SplashAd(splashLauncherAdActivity, params);
						// The ad is stored in the activity's splashAdHolder before loading starts.
						splashLauncherAdActivity.splashAdHolder.value = splashAd;
						SplashAd.LoadOptions options = splashAd.delegate.newOptionsBuilder().setActivity(splashLauncherAdActivity).build();
						splashAd.delegate.loadAd(options);
						// Nothing in this method cancels this callback, so it fires 10000 ms later
						// whatever the load result.
						splashLauncherAdActivity.handler.postDelayed(() -> {
							splashLauncherAdActivity.onSplashAdTimeout();
						}, 10000L);
					}
					if (placement.value == null) {
						splashLauncherAdActivity.skipSplashAd();
					}
					break;
			}
		}
	};

	/**
	 * Fades the splash view to alpha 0 over 1000 ms and hides it at the end through
	 * SplashViewHideListener. The game activity is started at once, without waiting for the fade.
	 */
	public void launchGameContent() {
		View view = splashView.value;
		if (view != null) {
			view.animate()
					.alpha(0)
					.setInterpolator(new AccelerateInterpolator())
					.setDuration(1000)
					.setListener(new SplashViewHideListener(SplashActivity.this, view));
		}
		try {
			// Skipped when the activity is already finishing or destroyed, so a repeated call
			// cannot start the game a second time.
			if (!isFinishing() && !isDestroyed()) {
				// The target class name comes from a meta-data entry on this activity in the
				// manifest.
				String bootClassName = getPackageManager()
						.getActivityInfo(getComponentName(),
								PackageManager.GET_META_DATA)
						.metaData
						.getString("leyun_game_content",
								null
						);
				Intent starter = new Intent(SplashActivity.this,
						Class.forName(bootClassName)
				);
				startActivity(starter);
				finish();
				// Zero animation ids turn off the window transition, so only the fade is seen.
				overridePendingTransition(0, 0);
			}
		} catch (Throwable throwable) {
			// Any failure above, such as a missing meta-data entry or an unknown class name, ends
			// here as a RuntimeException.
			throw new RuntimeException("Unable to find game carrier");
		}
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_splash_content);
		SdkProxy sdk = SdkManager.INSTANCE.sdk;
		// The SDK hook is optional; with no proxy set, the splash sequence still goes ahead.
		if (sdk != null) {
			sdk.onSplashCreate(this);
		}
		handler.sendEmptyMessage(REQUEST_SHOW_ZEYOUN_SPLASH_PAGE);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back is consumed, so the splash sequence cannot be left with the back key.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * These codes belong to this class's own handler. 1003 and 1004 also appear in
	 * BaseGameActivity with other meanings, so codes must not be passed between the two handlers.
	 */
	private static final int REQUEST_SHOW_ZEYOUN_SPLASHAD_PAGE = 1006;
	static final int SUCCESS_REQUEST_PERMISSION = 1003;
	static final int FAILED_REQUEST_PERMISSION = 1004;
	private static final int REQUEST_SHOW_ZEYOUN_SPLASH_PAGE = 1000;


}
