/*
 * Data model of the config server's answer: a code and a list of items, each with a package name,
 * a version and a state; the list is null when nothing sets it.
 */
package app.core.http.model;

import java.util.List;

/**
 * The config server's answer to a requirement query.
 */
public class RequirementResponse {
    private int code;
    private List<Item> list;

    public int getCode() {
        return code;
    }

    public List<Item> getList() {
        return list;
    }

    public static class Item {
        private String packageName;
        private String version;
        private int state;

        public String getPackageName() {
            return packageName;
        }

        public String getVersion() {
            return version;
        }

        public int getState() {
            return state;
        }
    }
}
