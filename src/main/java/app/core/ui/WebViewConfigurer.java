package app.core.ui;

import android.webkit.WebSettings;
import android.webkit.WebView;

import app.core.util.function.Consumer;

public final class WebViewConfigurer implements Consumer {

  public static final WebViewConfigurer INSTANCE = new WebViewConfigurer();

  @Override
  public void accept(Object o) {
    WebView wv = (WebView) o;
    WebSettings wSet = wv.getSettings();
    // JavaScript stays off for anything loaded into this view.
    wSet.setJavaScriptEnabled(false);
    // Layer type 1 is View.LAYER_TYPE_SOFTWARE.
    wv.setLayerType(1, null);
  }
}
