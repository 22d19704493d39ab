/*
 * Prepares a WebView by turning off JavaScript and forcing software rendering for that view only.
 * The argument must be a WebView, or the cast throws.
 */
package app.core.ui;

import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import app.core.util.function.Consumer;

public final class WebViewConfigurer implements Consumer {

  public static final WebViewConfigurer INSTANCE = new WebViewConfigurer();

  @Override
  public void accept(Object o) {
    WebView wv = (WebView) o;
    WebSettings wSet = wv.getSettings();
    wSet.setJavaScriptEnabled(false);
    wv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
  }
}
