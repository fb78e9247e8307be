package com.zx.a.module;

/**
 * The module's database and the secure store in it.
 */
public class AppHolder {
    public final BaseDatabase database = new BaseDatabase();
    public final SecureStore secureStore = new SecureStore();

    public AppHolder() {
        database.add(secureStore);
    }

    public static final class SettingsHolder {
        public static final AppHolder instance = new AppHolder();
    }
}
