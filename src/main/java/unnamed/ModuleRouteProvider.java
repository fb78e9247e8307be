/*
 * ARouter provider interface exposing seven route strings, each through its own getter.
 */
package unnamed;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ModuleRouteProvider extends IProvider {
    String getRouteOne();

    String getRouteTwo();

    String getRouteThree();

    String getRouteFour();

    String getRouteFive();

    String getRouteSix();

    String getRouteSeven();
}
