package app.core.http;

import app.core.util.Holder;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Reads a response body as JSON into the class and hands it to the callback in the holder; a
 * failed call, an error status or an unreadable body reaches onFailure.
 */
public final class ResponseCallback implements Callback {
    public final HttpManager manager;
    public final Holder holder;
    public final Class<?> type;

    public ResponseCallback(HttpManager manager, Holder holder, Class<?> type) {
        this.manager = manager;
        this.holder = holder;
        this.type = type;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        fail(String.valueOf(e.getMessage()));
    }

    @Override
    public void onResponse(Call call, Response response) {
        Object result;
        try (Response r = response) {
            if (!r.isSuccessful()) {
                fail("HTTP " + r.code());
                return;
            }
            result = manager.gson.fromJson(r.body().string(), type);
        } catch (Exception e) {
            fail(String.valueOf(e.getMessage()));
            return;
        }
        if (result == null) {
            fail("empty body");
        } else if (holder.value != null) {
            ((HttpManager.Callback) holder.value).onSuccess(result);
        }
    }

    private void fail(String message) {
        if (holder.value != null) {
            ((HttpManager.Callback) holder.value).onFailure(message);
        }
    }
}
