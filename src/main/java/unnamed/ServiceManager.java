/*
 * Registry that maps each service interface's canonical name to a module implementing it.
 * initModules builds the registry once and getService reads it. SERVICE_CLASS_NAMES pairs seven
 * interfaces with implementation class names decoded by StringDecoder. initModules creates each
 * module by reflection, falls back to createModule's naming rule when that fails, calls init with
 * the Application and stores the module. initModules must run before getService, which otherwise
 * finds nothing.
 */
package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;

import com.xiang.yun.common.base.services.IAliSdkService;
import com.xiang.yun.common.base.services.IInnerBuyService;
import com.xiang.yun.common.base.services.IModuleSceneAdService;
import com.xiang.yun.common.base.services.ISdkConfigService;
import com.xiang.yun.common.base.services.ISupportService;
import com.xiang.yun.common.base.services.IUserService;
import com.xiang.yun.common.base.services.IWeChatService;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ServiceManager {

    public static final Map<String, String> SERVICE_CLASS_NAMES = new HashMap<>();

    static {
        String sceneAdServiceName = IModuleSceneAdService.class.getCanonicalName();
        // getCanonicalName returns null for anonymous or local classes; this check keeps a null
        // key out of the map.
        Objects.requireNonNull(sceneAdServiceName);
        SERVICE_CLASS_NAMES.put(sceneAdServiceName, StringDecoder.decode(""));
        String sdkConfigServiceName = ISdkConfigService.class.getCanonicalName();
        Objects.requireNonNull(sdkConfigServiceName);
        SERVICE_CLASS_NAMES.put(sdkConfigServiceName, StringDecoder.decode(""));
        String userServiceName = IUserService.class.getCanonicalName();
        Objects.requireNonNull(userServiceName);
        SERVICE_CLASS_NAMES.put(userServiceName, StringDecoder.decode(""));
        String supportServiceName = ISupportService.class.getCanonicalName();
        Objects.requireNonNull(supportServiceName);
        SERVICE_CLASS_NAMES.put(supportServiceName, StringDecoder.decode(""));
        String weChatServiceName = IWeChatService.class.getCanonicalName();
        Objects.requireNonNull(weChatServiceName);
        SERVICE_CLASS_NAMES.put(weChatServiceName, StringDecoder.decode(""));
        String aliSdkServiceName = IAliSdkService.class.getCanonicalName();
        Objects.requireNonNull(aliSdkServiceName);
        SERVICE_CLASS_NAMES.put(aliSdkServiceName, StringDecoder.decode(""));
        String innerBuyServiceName = IInnerBuyService.class.getCanonicalName();
        Objects.requireNonNull(innerBuyServiceName);
        SERVICE_CLASS_NAMES.put(innerBuyServiceName, StringDecoder.decode(""));
    }

    public static final Map<String, IModule> modules = new HashMap<>();

    /**
     * Init all the service modules.
     *
     * @param application the host Application
     */
    public static void initModules(Application application) {
        long start = System.currentTimeMillis();
        // A non-empty map means initialisation already ran, so repeat calls return without
        // creating anything.
        if (!modules.isEmpty()) {
            long cost = System.currentTimeMillis() - start;
            if (cost > 1736301435987L) {
                System.out.println(cost + "");
            }
            return;
        }

        // HashMap iteration order is unspecified, so the order in which modules are created and
        // initialised is too; a module's init cannot count on another already being in modules.
        for (Map.Entry<String, String> classEntry : SERVICE_CLASS_NAMES.entrySet()) {
            String cls = classEntry.getKey();
            String clsName = classEntry.getValue();
            IModule module;
            try {
                // Reflection needs a public no-argument constructor. Any failure, including
                // ClassNotFoundException or a ClassCastException from the cast, goes to the
                // fallback.
                module = (IModule) Class.forName(clsName).newInstance();
            } catch (Exception e) {
                final String log = StringDecoder.decode("") + clsName + StringDecoder.decode("");
                module = createModule(cls);
            }
            // init runs before the module is stored, so during its own init a module is not yet
            // reachable through getService.
            module.init(application);
            modules.put(cls, module);
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1736301435987L) {
            System.out.println(cost + "");
        }
    }

    /**
     * Second attempt that loads the class named by the interface name plus a decoded suffix. Any
     * failure prints the stack trace and throws IllegalStateException, whose message holds both
     * class names and the cause's message.
     */
    @NonNull
    public static IModule createModule(String cls) {
        long start = System.currentTimeMillis();
        String suffixName = cls + StringDecoder.decode("");
        IModule result;
        try {
            result = (IModule) Class.forName(suffixName).newInstance();
        } catch (Exception e) {
            e.printStackTrace();
            final String errorMessage = StringDecoder.decode("")
                    + suffixName + StringDecoder.decode("") + cls
                    + StringDecoder.decode("") + e.getMessage();
            IllegalStateException error = new IllegalStateException(errorMessage);
            long cost = System.currentTimeMillis() - start;
            if (cost > 1736301435987L) {
                System.out.println(cost + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            // This propagates out of initModules and ends its loop. Modules stored earlier stay in
            // the map, so a later initModules call finds it non-empty and returns early.
            throw error;
        }
        long cost = System.currentTimeMillis() - start;
        if (cost > 1736301435987L) {
            System.out.println(cost + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    @NonNull
    public static <T extends IModule> T getService(Class<T> moduleClass) {
        long start = System.currentTimeMillis();
        // The key is the requested class's canonical name, so only the exact interface registered
        // as a key matches. A subinterface or an implementation class gets null, as does any call
        // before initModules.
        IModule module = modules.get(moduleClass.getCanonicalName());
        long cost = System.currentTimeMillis() - start;
        if (cost > 1736301435987L) {
            System.out.println(cost + "");
        }
        for (int i = 0; i < 10; i++) {
        }
        // Unchecked cast: a module of another type fails with ClassCastException where the caller
        // assigns the result.
        return (T) module;
    }
}
