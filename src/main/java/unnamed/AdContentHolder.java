package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A loaded native (feed) ad of a network: the network's ad object, what the app shows of it (title, texts, images,
 * logo), the binding of the app's views to it, and the listener that hears its exposure and clicks.
 */
public abstract class AdContentHolder<T> {
    public final T response;
    public List<String> imageUrls;
    protected AdListener listener;

    public AdContentHolder(T response, AdListener listener) {
        this.response = response;
        this.listener = listener;
    }

    /** The listener that hears the ad's exposure and clicks from now on. */
    public void setInteraction(AdListener listener) {
        this.listener = listener;
    }

    public void recordExposure() {
        if (listener != null) {
            listener.onAdExposed();
        }
    }

    public void recordClick() {
        if (listener != null) {
            listener.onAdClicked();
        }
    }

    public abstract String getTitle();

    public abstract String getDescription();

    public abstract String getBrandName();

    public abstract String getButtonText();

    public abstract boolean isDownloadAd();

    public abstract String getIconUrl();

    public abstract String getLogoUrl();

    public abstract int getLogoResId();

    public abstract List<String> getImageUrls();

    public abstract View getAdView();

    public abstract void unbindView();

    public abstract void bindClickViews(ViewGroup container, List<View> clickViews);

    public abstract void bindView(ViewGroup container, View mainView);
}
