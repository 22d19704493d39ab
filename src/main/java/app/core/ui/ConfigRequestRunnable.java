/*
 * Posts the package name and version name as a form to the subset-config requirement endpoint. The
 * asynchronous reply goes to a QueryResultCallback, wrapped in a Holder, through ResponseCallback,
 * which parses it as RequirementResponse.
 */
package app.core.ui;

import app.core.common.CommonUtils;
import app.core.http.FormParamsWriter;
import app.core.http.HttpManager;
import app.core.http.ResponseCallback;
import app.core.http.model.RequirementResponse;
import app.core.util.EntryConsumer;
import app.core.util.Holder;

import java.util.HashMap;

import okhttp3.FormBody;
import okhttp3.Request;

public final class ConfigRequestRunnable implements Runnable {

  public final BaseGameActivity activity;
  public final BaseGameActivity.GameSwitchCallback callback;

  public ConfigRequestRunnable(BaseGameActivity activity, BaseGameActivity.GameSwitchCallback callback) {
    this.activity = activity;
    this.callback = callback;
  }

  @Override
  public void run() {
    // 报备应用名
    String name = activity.getPackageName();
    // pacName and version are the form field names the server receives. The version is empty when
    // BaseActivity could not read it.
    HashMap<Object, Object> map = new HashMap<>();
    map.put("pacName", name);
    map.put("version", activity.getVersionName());
    HttpManager httpClient = HttpManager.getInstance();
    QueryResultCallback handler = new QueryResultCallback(activity, name, callback);
    // 将参数写入表单
    FormBody.Builder builder = new FormBody.Builder();
    EntryConsumer writer = new FormParamsWriter(builder);
    // Writes each map entry into the form builder. Because the map is a HashMap, the field order
    // is unspecified.
    CommonUtils.consume(map.entrySet(), writer::accept);
    Request request = new Request.Builder().url("https://api.example/game/subset_config/requirement")
        .post(builder.build()).tag(null).build();
    Holder holder = Holder.ofNullable(handler);
    // enqueue returns at once, so run finishes before any response arrives.
    httpClient.client.newCall(request).enqueue(new ResponseCallback(httpClient, holder, RequirementResponse.class));
  }

}
