package unnamed;

import android.view.ViewGroup;

/** The view group that an ad of a request is shown in. */
public class AdContainer {
    private ViewGroup container;
    private boolean preload;
    private boolean silent;

    /** The ad is loaded ahead, to be shown later. */
    public void setPreload(boolean preload) {
        this.preload = preload;
    }

    /** The load reports nothing to the user. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void bind(ViewGroup viewGroup) {
        container = viewGroup;
    }

    public ViewGroup getContainer() {
        return container;
    }

    /** The id of the container's view, or null while none is bound. */
    public String getId() {
        return container != null ? String.valueOf(container.getId()) : null;
    }
}
