/*
 * Turns the result of an HTTP query into one int passed to the caller's switch callback. On
 * success, the item selected from the response through ZeroStatusFilter and VersionMatcher is
 * reported by its state. When no item is selected, or the request fails, 1 is reported instead.
 */
package app.core.ui;

import app.core.http.HttpManager;
import app.core.http.model.RequirementResponse;
import app.core.util.Holder;
import app.game.CollectionSwitchCallback;

public class QueryResultCallback implements HttpManager.Callback {
    public final BaseGameActivity activity;
    public final String packageName;
    public final BaseGameActivity.GameSwitchCallback callback;

    public QueryResultCallback(BaseGameActivity activity, String packageName, BaseGameActivity.GameSwitchCallback callback) {
        this.activity = activity;
        this.packageName = packageName;
        this.callback = callback;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onSuccess(Object o) {
        Holder filtered = Holder.ofNullable((RequirementResponse) o)
                .map(ZeroStatusFilter.INSTANCE);
        // An entry must pass ZeroStatusFilter and then match packageName through VersionMatcher.
        Holder matched = filtered.map(new VersionMatcher(this, packageName));
        Object entry = matched.value;
        if (entry != null) {
            // The callback is cast to CollectionSwitchCallback, so callers must supply one.
            int state = ((RequirementResponse.Item) entry).getState();
            ((CollectionSwitchCallback) callback).onResult(state);
        }
        // This branch covers only the case with no match, so each response leads to exactly one
        // onResult call.
        if (matched.value == null) {
            ((CollectionSwitchCallback) callback).onResult(1);
        }
    }

    @Override
    public void onFailure(String data) {
        ((CollectionSwitchCallback) callback).onResult(1);
    }
}
