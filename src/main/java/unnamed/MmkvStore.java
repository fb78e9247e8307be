package unnamed;

import com.tencent.mmkv.MMKV;

/** The ad core's named key-value stores; one by its id. */
public final class MmkvStore {
    private MmkvStore() {
    }

    public static MMKV getMmkv(String id) {
        return MMKV.mmkvWithID(id);
    }
}
