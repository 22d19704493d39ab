/*
 * Picks from a RequirementResponse the first item whose package name equals the stored one and
 * whose version equals the activity's current version name. It returns null when the list is null
 * or no item matches.
 */
package app.core.ui;

import app.core.http.model.RequirementResponse;
import app.core.util.function.Mapper;

import java.util.Iterator;
import java.util.List;

public final class VersionMatcher implements Mapper {

  public final QueryResultCallback queryCallback;

  public final String packageName;

  public VersionMatcher(QueryResultCallback queryCallback, String packageName) {
    this.queryCallback = queryCallback;
    this.packageName = packageName;
  }


  @Override
  public Object apply(Object o) {
    RequirementResponse response = (RequirementResponse) o;
    List<RequirementResponse.Item> list = response.getList();
    if (list != null) {
      // 查找与当前包名和版本号都一致的配置项
      Iterator<RequirementResponse.Item> iterator = list.iterator();
      while (iterator.hasNext()) {
        RequirementResponse.Item item = iterator.next();
        // The stored package name is the receiver, so an item with a null package name simply
        // fails to match. The version name is read again for each item, and if it came back empty,
        // only an item with an empty version matches.
        if (packageName.equals(item.getPackageName())
            && queryCallback.activity.getVersionName().equals(item.getVersion())) {
          return item;
        }
      }
    }
    return null;
  }
}
