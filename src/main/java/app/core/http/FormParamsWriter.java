/*
 * Adapts a Map.Entry consumer to an OkHttp form builder. Each entry becomes one field, with key
 * and value turned to text by String.valueOf, so a null becomes "null".
 */
package app.core.http;

import app.core.util.EntryConsumer;

import java.util.Map;

import okhttp3.FormBody;

/**
 * Writes each map entry it takes as a form field.
 */
public final class FormParamsWriter implements EntryConsumer {
    public final FormBody.Builder builder;

    public FormParamsWriter(FormBody.Builder builder) {
        this.builder = builder;
    }

    @Override
    public void accept(Object o) {
        Map.Entry<?, ?> entry = (Map.Entry<?, ?>) o;
        builder.add(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
    }
}
