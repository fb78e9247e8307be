package unnamed;

import com.xiang.yun.component.views.style.IInteractionAdRender;

/** The GDT loader's wrapper of the app's interstitial renderer: it renders through the renderer it wraps. */
public class InteractionRenderWrapper implements IInteractionAdRender {
    public final IInteractionAdRender render;

    public InteractionRenderWrapper(IInteractionAdRender render) {
        this.render = render;
    }
}
