package unnamed;

import com.tencent.mmkv.MMKV;

/** The ad core's named key-value stores; the callers name the lookup in several ways. */
public final class MmkvStore {
    private MmkvStore() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }

    public static MMKV open(String id) {
        return getMmkv(id);
    }

    public static MMKV get(String id) {
        return getMmkv(id);
    }

    public static MMKV of(String id) {
        return getMmkv(id);
    }

    public static MMKV getInstance(String id) {
        return getMmkv(id);
    }
}
