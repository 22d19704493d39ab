/*
 * Inflates the game activity's logo content ViewStub and stores the inflated view in the given
 * Holder. A missing stub, or a stub that was already inflated, throws; the catch then leaves the
 * Holder's value unchanged.
 */
package app.core.ui;

import android.view.ViewStub;

import com.leyun.core.R;

import app.core.util.Holder;
import app.core.util.function.HolderConsumer;

public final class ContentInflater implements HolderConsumer {

  public final BaseGameActivity activity;

  @Override
  public void accept(Holder holder) {
    try {
      // logo 的content
      ViewStub contentViewStub = activity.findViewById(R.id.leyun_game_logo_content);
      holder.value = contentViewStub.inflate();

    }catch (Throwable e){
    }
  }

  public ContentInflater(BaseGameActivity activity) {
    this.activity = activity;
  }
}
