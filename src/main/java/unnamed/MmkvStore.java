package unnamed;

import com.tencent.mmkv.MMKV;

/** The app's MMKV stores, one by name. */
public class MmkvStore {

    public static MMKV getMmkv(String name) {
        return MMKV.mmkvWithID(name);
    }

    public static MMKV open(String name) {
        return getMmkv(name);
    }
}
