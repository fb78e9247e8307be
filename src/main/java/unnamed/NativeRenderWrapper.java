package unnamed;

import com.xiang.yun.component.views.style.INativeAdRender;

/** The GDT loader's wrapper of the app's native ad renderer: it renders through the renderer it wraps. */
public class NativeRenderWrapper implements INativeAdRender {
    public final INativeAdRender render;

    public NativeRenderWrapper(INativeAdRender render) {
        this.render = render;
    }
}
