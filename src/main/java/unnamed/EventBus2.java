package unnamed;

import org.greenrobot.eventbus.EventBus;

/** The app's event bus: greenrobot's default EventBus. */
public class EventBus2 extends EventBus {
    public static EventBus getInstance() {
        return getDefault();
    }
}
