/*
 * Keeps a list of ad controllers and, on request, picks which ready ad source a loaded controller
 * should show. Events passed to handle or dispatchEvent either prepare every unloaded controller,
 * push one int and one double from a Bundle into every controller, or attach one shared AdLoader
 * to every controller. loadInternal does nothing while any controller's loader is still loading.
 * Otherwise it collects each controller whose loader is ready and holds a result into a Slot list,
 * picks the slot with the highest ecpm, and binds it to the last loaded controller. The loading
 * flag is shared state that lets event 2 run only until something resets it.
 */
package unnamed;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 广告调度模块
 */
public class AdBatchManager implements AdDispatcher2 {

    /**
     * 所有的广告控制器
     */
    public final List<AdController> items = new ArrayList<>();

    /**
     * 标题
     */
    public String title;

    /**
     * 标签文本
     */
    public String label;

    /***
     * 加载标记
     */
    public boolean loading = false;

    /***
     * 准备标记
     */
    public boolean ready = false;

    public static final String EMPTY_STRING = StringDecoder.decode("");

    /**
     * 竞价候选: 广告控制器及其加载器
     */
    public static final class Slot {
        /**
         * The controller whose loader produced this candidate.
         */
        public AdController item;
        /**
         * The result taken from item.getLoader().getItems(); its getEcpm value decides which slot
         * wins.
         */
        public AdLoader loader;
    }

    /**
     * 对象构造函数
     *
     * @param title 广告标识
     */
    public AdBatchManager(String title) {
        this.title = title;
    }

    /**
     * 添加单一广告控制器
     *
     * @param controller 广告控制器
    */
    @Override
    public void add(AdController controller) {
        // Duplicates are kept, so a controller added twice is visited twice by every loop below.
        this.items.add(controller);
    }

    /**
     * 移除单一广告控制器
     *
     * @param controller 广告控制器
     */
    @Override
    public void remove(AdController controller) {
        // Removes only the first matching occurrence; a controller that is not in the list leaves
        // it unchanged.
        this.items.remove(controller);
    }

    /**
     * 加载广告接口
     *
     * @param controller 广告控制器
     */
    @Override
    public void load(AdController controller) {
        // Uses the same selection as loadPreferred; the flag only changes the text built at the
        // start of loadInternal.
        loadInternal(controller, false);
    }

    /**
     * 加载指定广告接口
     *
     * @param controller 广告控制器
     */
    @Override
    public void loadPreferred(AdController controller) {
        loadInternal(controller, true);
    }

    /**
     * 设置标签文本
     * @param text String
     */
    @Override
    public void setLabel (String text) {
        this.label = text;
    }

    /**
     * 调度事件
     *
     * @param event  事件代码
     * @param param  附加参数
     * @param callback 回调
     * @param <T>    泛型
     */
    @Override
    public <T> void handle(int event, T param, AdResultCallback<T> callback) {
        // The name is built here, but dispatching depends only on the event code.
        String name = StringDecoder.decode("") + codeName(event);
        dispatchEvent(event, param, callback);
    }

    /**
     * 调度事件
     * 1: 准备未加载的广告; 2: 以 Bundle 参数更新所有广告(只执行一次); 3: 为所有广告绑定加载器
     *
     * @param event    事件代码
     * @param param    附加参数
     * @param callback 回调
     */
    public <T> void dispatchEvent(int event, T param, AdResultCallback<T> callback) {
        if (event == 1) {
            // Controllers that already report loaded are skipped.
            forEachNotLoaded(AdController::prepare);
        } else if (event == 2) {
            if (this.loading) {
                return;
            }
            // Nothing in this class sets loading back to false, so only the first event 2 updates
            // the controllers. It is set even when the list is empty.
            this.loading = true;
            forEachController(controller -> {
                // For event 2, param must be a Bundle; the cast runs once per controller, so an
                // empty list never checks it.
                Bundle bundle = (Bundle)param;
                controller.update(
                        bundle.getInt(StringDecoder.decode("")),
                        bundle.getDouble(StringDecoder.decode("")));
            });
        }else if (event == 3) {
         // Every controller gets the same AdLoader instance; other event codes do nothing.
         forEachController(c -> c.attach((AdLoader) param));
        }
    }

    /**
     * 转换事件代码为名称
     *
     * @param event 事件代码
     * @return 事件名称
     */
    public final String codeName(int event) {
            if (event == 1) {
            return StringDecoder.decode("");
        } else if (event == 2) {
            return StringDecoder.decode("");
        } else if (event == 3) {
            return StringDecoder.decode("");
        }
        // Any code other than 1, 2 or 3 gets an empty name.
        return "";
    }

    /**
     * 加载指定广告
     *
     * @param controller 广告控制器
     * @param  better  是否为指定加载
     */
    public final void loadInternal(AdController controller, boolean better) {
        String s = StringDecoder.decode("") + controller.getTitle() + StringDecoder.decode("") + StringDecoder.decode(better ? "" : "");
        // Choosing waits until no loader is loading; an empty list counts as all loaded.
        if (!allLoaded()) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        List<Slot> slots = new ArrayList<>();
        AdController ctrl = null;
        // The target is not the controller argument. ctrl ends as the last item in list order
        // whose isLoaded is true; with A loaded, B not, C loaded, it is C.
        for (AdController item : this.items) {
            if (item.isLoaded())
                ctrl = item;
            // A candidate needs a ready loader and a non-null result. The other two branches only
            // build text.
            if (
                    item.getLoader().isReady()
                            && item.getLoader().getItems() != null
            ) {
                Slot slot = new Slot();
                slot.item = item;
                slot.loader = item.getLoader().getItems();
                slots.add(slot);
                String message = StringDecoder.decode("") + item.getTitle() + StringDecoder.decode("")
                        + slot.loader.getPositionId() + StringDecoder.decode("")
                        + slot.loader.getEcpm() + StringDecoder.decode("");
            } else
                  if(!item.getLoader().isReady()) {
                      String message = StringDecoder.decode("") + item.getTitle() + StringDecoder.decode("");
                  }
            else {
                String message = StringDecoder.decode("") + item.getTitle() + StringDecoder.decode("");
            }
        }
        // With no loaded controller, collected candidates are discarded.
        if (ctrl == null) {
            StringDecoder.decode("");
            return;
        }
        StringDecoder.decode("");
        Slot slot = findSmallest(slots);
        if (slot != null) {
            String message = StringDecoder.decode("") + slot.loader.getSourceName()
                    + StringDecoder.decode("") + slot.loader.getPositionId()
                    + StringDecoder.decode("") + slot.loader.getEcpm();
            // The chosen source is bound before start is called.
            ctrl.bind(slot.loader);
            ctrl.start();
        } else {
            StringDecoder.decode("");
            // No ready source exists, so the target controller is finished without one.
            ctrl.finish();
        }
    }

    /**
     * 查找出价最高的广告源
     *
     * @param value 出价队列
     * @return 广告源, 没有则返回null
     */
    public final @Nullable Slot findSmallest(List<Slot> value) {
        Slot best = null;
        if (value != null && value.size() > 0) {
            for (Slot slot : value) {
                // Strict less-than keeps the earliest slot on ties: ecpm values 5, 8, 8 pick the
                // first 8. A null or empty list returns null.
                if (best == null || best.loader.getEcpm() < slot.loader.getEcpm()) {
                    best = slot;
                }
            }
        }
        return best;
    }

    /**
     * 遍历所有广告控制器
     *
     * @param consumer 消费者
     */
    public final <T> void forEachController(AdResultCallback<AdController> consumer) {
        StringDecoder.decode("");
         Iterator<AdController> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            // Consumers run in list order. Adding or removing controllers inside a consumer makes
            // the ArrayList iterator fail on its next step.
            consumer.onResult(iterator.next());
        }
    }

    /**
     * 遍历未加载的广告控制器
     *
     * @param consumer 消费者
     */
    public final <T> void forEachNotLoaded(AdResultCallback<AdController> consumer) {
        StringDecoder.decode("");
        Iterator<AdController> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            AdController controller = iterator.next();
            if (controller.isLoaded()) {
                continue;
            }
            consumer.onResult(controller);
        }
    }

    /**
     * 是否全部加载完毕
     *
     * @return true: 完全加载完毕
     */
    public final boolean allLoaded() {
        Iterator<AdController> iterator = this.items.iterator();
        while (iterator.hasNext()) {
            AdController controller = iterator.next();
            // Returns false at the first loader still loading, without checking the rest.
            if (controller.getLoader().isLoading())
            {
                String message = StringDecoder.decode("") + controller.getTitle() + StringDecoder.decode("");
                return false;
            }
        }
        return true;
    }
}
