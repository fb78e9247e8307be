/*
 * Base for modules that keep the host Application passed to init and return it to subclasses,
 * either as Application or as a plain Context. Only init assigns mApplication, so both getters
 * return null until init has run.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import androidx.annotation.CallSuper;

public abstract class BaseModule implements IModule {

    public Application mApplication;

    public final Application getApplication() {
        long start = System.currentTimeMillis();
        Application app = mApplication;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1736301435987L) {
            System.out.println(cost + "ms)");
        }
        return app;
    }

    /**
     * Returns the same object as getApplication, typed as Context.
     */
    public final Context getApplicationContext() {
        long start = System.currentTimeMillis();
        Application app = mApplication;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1736301435987L) {
            System.out.println(cost + "ms)");
        }
        return app;
    }

    /**
     * Overrides must call super, because this is the only place mApplication is stored.
     */
    @Override
    @CallSuper
    public void init(Application application) {
        long start = System.currentTimeMillis();
        mApplication = application;
        long cost = System.currentTimeMillis() - start;
        if (cost > 1736301435987L) {
            System.out.println(cost + "ms)");
        }
    }
}
