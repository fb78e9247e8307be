/*
 * Turns org.json input into the app's config objects: a bundle of three string-id lists, toggle
 * info, item configs and extended API responses. Every JSON key is read through
 * StringDecoder.decode at run time instead of being written as a literal. parseItem and
 * parseExtended both go through fillBase for the shared item fields. fillBase hands the nested
 * toggle object to parseToggle, and every list field is built by parseStringList. When
 * AppBootstrap2 reports debug mode, parseBundle, parseItem and parseExtended also build a local
 * string from the fastjson form of their result.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigParser {

    /**
     * Returns null for a null or empty input, and otherwise always returns a bundle. If the text
     * is not a JSON object, the constructor throws, the exception is printed, and the bundle comes
     * back with its lists as ConfigBundle initializes them. A missing or non-array key gives an
     * empty list, because optJSONArray then returns null and parseStringList maps null to an empty
     * list.
     */
    public static ConfigBundle parseBundle(String raw) {
        long startTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(raw)) {
            long endTime = System.currentTimeMillis();
            long elapsed = endTime - startTime;
            if (elapsed > 1736301431916L) System.out.println(elapsed + "");
            for (int i = 0; i < 10; i++) {}
            return null;
        }
        ConfigBundle bundle = new ConfigBundle();
        try {
            // Only this constructor can throw JSONException here. The opt reads below return null
            // or defaults instead of throwing.
            JSONObject outer = new JSONObject(raw);
            String bt = StringDecoder.decode("");
            String pt = StringDecoder.decode("");
            String nt = StringDecoder.decode("");
            bundle.bannerIds = parseStringList(outer.optJSONArray(bt));
            bundle.popupIds = parseStringList(outer.optJSONArray(pt));
            bundle.nativeIds = parseStringList(outer.optJSONArray(nt));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The debug branch only builds a string from the fastjson serialization of the bundle. The
        // returned bundle is the same either way.
        if (AppBootstrap2.isDebugEnabled()) {
            StringDecoder.decode("");
            String out = StringDecoder.decode("") + JSON.toJSONString(bundle);
        }
        long endTime = System.currentTimeMillis();
        long elapsed2 = endTime - startTime;
        if (elapsed2 > 1736301431916L) System.out.println(elapsed2 + "");
        for (int i = 0; i < 10; i++) {}
        return bundle;
    }

    /**
     * Returns null when obj is null, so a missing or non-object toggle entry leaves the caller's
     * toggle field null. Absent keys default to enabled false and timeout 0.
     */
    public static ToggleInfo parseToggle(JSONObject obj) {
        long startTime = System.currentTimeMillis();
        ToggleInfo info = null;
        if (obj != null) {
            info = new ToggleInfo();
            String ek = StringDecoder.decode("");
            String tk = StringDecoder.decode("");
            boolean f2 = false;
            info.enabled = obj.optBoolean(ek, f2);
            long t2 = 0L;
            info.timeout = obj.optLong(tk, t2);
        }
        long endTime = System.currentTimeMillis();
        long elapsed = endTime - startTime;
        if (elapsed > 1736301431916L) System.out.println(elapsed + "");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return info;
    }

    /**
     * Copies the shared item fields from obj into ic, which the caller creates and passes in. With
     * a null obj it returns at once, so ic keeps its constructor values. Each read uses an opt
     * method, so absent or wrong-typed keys fall back to the defaults given here: enabled true,
     * type 0, level 1, visible and clickable false, timestamp 0, and empty text for text and
     * label.
     */
    public static void fillBase(ItemConfig ic, JSONObject obj) {
        long startTime = System.currentTimeMillis();
        if (obj == null) {
            long t = System.currentTimeMillis();
            long elapsed = t - startTime;
            if (elapsed > 1736301431916L) System.out.println(elapsed + "");
            if (Build.BRAND.equals("")) {
                long temp = System.currentTimeMillis();
                if (temp < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }
        String tx = StringDecoder.decode("");
        ic.text = obj.optString(tx);

        String en = StringDecoder.decode("");
        boolean ene = true;
        ic.enabled = obj.optBoolean(en, ene);

        String tp = StringDecoder.decode("");
        int tpDef = 0;
        ic.type = obj.optInt(tp, tpDef);

        String lv = StringDecoder.decode("");
        int lvDef = 1;
        ic.level = obj.optInt(lv, lvDef);

        // A missing nested object reaches parseToggle as null and leaves toggle null.
        String tg = StringDecoder.decode("");
        JSONObject tgObj = obj.optJSONObject(tg);
        ic.toggle = parseToggle(tgObj);

        String vs = StringDecoder.decode("");
        boolean visDef = false;
        ic.visible = obj.optBoolean(vs, visDef);

        String lb = StringDecoder.decode("");
        ic.label = obj.optString(lb);

        String ck = StringDecoder.decode("");
        boolean clkDef = false;
        ic.clickable = obj.optBoolean(ck, clkDef);

        String tgs = StringDecoder.decode("");
        JSONArray tagsArr = obj.optJSONArray(tgs);
        ic.tags = parseStringList(tagsArr);

        String ts = StringDecoder.decode("");
        long tsDef = 0L;
        ic.timestamp = obj.optLong(ts, tsDef);

        long endTime = System.currentTimeMillis();
        long e2 = endTime - startTime;
        if (e2 > 1736301431916L) System.out.println(e2 + "");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Always returns a non-null ApiResponse, and a null o gives one with default fields.
     * ApiResponse is accepted by fillBase, so it is an ItemConfig: the shared fields are filled
     * first, then the response-specific ones.
     */
    public static ApiResponse parseExtended(JSONObject o) {
        long startTime = System.currentTimeMillis();
        ApiResponse r = new ApiResponse();
        if (o != null) {
            fillBase(r, o);
            r.success = o.optBoolean(StringDecoder.decode(""), false);
            r.message = o.optString(StringDecoder.decode(""));
            r.code = o.optInt(StringDecoder.decode(""));
            r.requestId = o.optString(StringDecoder.decode(""));
            r.traceId = o.optString(StringDecoder.decode(""));
            r.cached = o.optBoolean(StringDecoder.decode(""), false);
            r.expired = o.optBoolean(StringDecoder.decode(""), false);
            // expireTime is assigned only when the key exists. An absent key therefore keeps the
            // value ApiResponse starts with instead of forcing 0.
            if (o.has(StringDecoder.decode(""))) {
                String et = StringDecoder.decode("");
                long dv = 0L;
                r.expireTime = o.optLong(et, dv);
            }
            r.finalFlag = o.optBoolean(StringDecoder.decode(""), false);
            r.extra = o.optString(StringDecoder.decode(""));
            r.sign = o.optString(StringDecoder.decode(""));
            JSONArray arr1 = o.optJSONArray(StringDecoder.decode(""));
            r.items = parseStringList(arr1);
            r.ext = o.optString(StringDecoder.decode(""));
            r.imageUrl = o.optString(StringDecoder.decode(""));
        }
        if (AppBootstrap2.isDebugEnabled()) {
            StringDecoder.decode("");
            String full = StringDecoder.decode("") + JSON.toJSONString(r);
        }
        long endTime = System.currentTimeMillis();
        long diff = endTime - startTime;
        if (diff > 1736301431916L) System.out.println(diff + "");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return r;
    }

    /**
     * Never returns null. A null obj yields a fresh ItemConfig that fillBase leaves untouched.
     */
    public static ItemConfig parseItem(JSONObject obj) {
        long startTime = System.currentTimeMillis();
        ItemConfig ic = new ItemConfig();
        fillBase(ic, obj);
        if (AppBootstrap2.isDebugEnabled()) {
            StringDecoder.decode("");
            String s = StringDecoder.decode("") + com.alibaba.fastjson.JSON.toJSONString(ic);
        }
        long endTime = System.currentTimeMillis();
        long delta = endTime - startTime;
        if (delta > 1736301431916L) System.out.println(delta + "");
        if (Build.BRAND.equals("")) {
            long t9 = System.currentTimeMillis();
            if (t9 < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return ic;
    }

    /**
     * Always returns a new mutable list, which is empty for a null or empty array. Each element is
     * read with optString, and empty results are dropped, so ["a", "", 3] becomes ["a", "3"].
     */
    public static List<String> parseStringList(JSONArray a) {
        long startTime = System.currentTimeMillis();
        List<String> l = new ArrayList<>();
        if (a == null || a.length() <= 0) {
            long endTime = System.currentTimeMillis();
            long e = endTime - startTime;
            if (e > 1736301431916L) System.out.println(e + "");
            int fl = Math.floorDiv(12, 10);
            if (fl < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return l;
        }
        for (int i = 0; i < a.length(); i++) {
            String idx = a.optString(i);
            if (!TextUtils.isEmpty(idx)) {
                l.add(idx);
            }
        }
        long endTime = System.currentTimeMillis();
        long e2 = endTime - startTime;
        if (e2 > 1736301431916L) System.out.println(e2 + "");
        int fl = Math.floorDiv(12, 10);
        if (fl < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return l;
    }
}
