package com.calvevan.major.business.ab.floatwindow;

import org.json.JSONException;
import org.json.JSONObject;

/** The A/B test group of the floating window, as the app's server answers it ({"group": ...}). */
public class FloatWindowABBean {
    public String group;

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String toJsonString() {
        try {
            return new JSONObject().put("group", group).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }

    /** The bean that {@link #toJsonString()} wrote, or null where there is none. */
    public static FloatWindowABBean parse(String json) {
        try {
            FloatWindowABBean bean = new FloatWindowABBean();
            bean.group = new JSONObject(json).optString("group", null);
            return bean;
        } catch (JSONException e) {
            return null;
        }
    }
}
