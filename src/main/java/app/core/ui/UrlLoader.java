/*
 * Consumer that loads the stored URL into the WebView passed to it; any other object fails the
 * cast.
 */
package app.core.ui;

import android.webkit.WebView;

import app.core.util.function.Consumer;

public final class UrlLoader implements Consumer {

  public final String url;

  public UrlLoader(String url) {
    this.url = url;
  }

  @Override
  public void accept(Object tVal) {
    ((WebView) tVal).loadUrl(url);
  }

}
