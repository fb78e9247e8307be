package unnamed;

import android.app.Application;

/** A service module that ServiceManager creates and starts with the app. */
public interface IModule {
    void init(Application application);
}
