package unnamed;

import android.view.ViewGroup;

/** The view group that an ad of a request is shown in. */
public class AdContainer {
    private ViewGroup container;

    public void bind(ViewGroup viewGroup) {
        container = viewGroup;
    }

    public ViewGroup getContainer() {
        return container;
    }
}
