/*
 * Adapts a Baidu SDK NativeResponse to the AdContentHolder contract. The text getters, icon and
 * logo URLs read straight from the response. Button text and download status come from the
 * response's action type. Image URLs are built once and cached. bindClickViews registers the
 * container and clickable views with the SDK. Its listener forwards exposure to recordImpression
 * and recordExposure, and clicks to recordClick. bindView uses reflection on AdContentHolder to
 * decide whether to bind mainView itself as the only clickable view.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.baidu.mobads.sdk.api.NativeResponse;
import com.xiang.yun.major.adunit.baiducore.R;

import java.util.ArrayList;
import java.util.List;

public class BaiduNativeAd extends AdContentHolder<NativeResponse> {

    public BaiduNativeAd(NativeResponse response, AdListener listener) {
        super(response, listener);
    }

    /**
     * Returns the wrapped response typed as Object; the exposure callback casts it back to
     * NativeResponse before recording the impression.
     */
    public static Object unwrap(BaiduNativeAd ad) {
        long startTime = System.currentTimeMillis();
        Object response = ad.response;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return response;
    }

    @Override
    public String getTitle() {
        long startTime = System.currentTimeMillis();
        String title = response.getTitle();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return title;
    }

    @Override
    public String getDescription() {
        long startTime = System.currentTimeMillis();
        String desc = response.getDesc();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return desc;
    }

    @Override
    public String getBrandName() {
        long startTime = System.currentTimeMillis();
        String brandName = response.getBrandName();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return brandName;
    }

    @Override
    public String getButtonText() {
        long startTime = System.currentTimeMillis();
        // The label resource is picked through isDownloadAd: the download label when it returns
        // true, otherwise the detail label. It is resolved against the application returned by
        // AppBootstrap2.
        String buttonText = AppBootstrap2.getApplication().getResources()
                .getString(isDownloadAd() ? R.string.baidu_ad_btn_ad_download
                        : R.string.baidu_ad_btn_ad_detail);
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return buttonText;
    }

    @Override
    public boolean isDownloadAd() {
        long startTime = System.currentTimeMillis();
        // Only action type 2 counts as a download ad; any other value yields false.
        boolean downloadAd = response.getAdActionType() == 2;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return downloadAd;
    }

    @Override
    public String getIconUrl() {
        long startTime = System.currentTimeMillis();
        String iconUrl = response.getIconUrl();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return iconUrl;
    }

    @Override
    public String getLogoUrl() {
        long startTime = System.currentTimeMillis();
        String logoUrl = response.getBaiduLogoUrl();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return logoUrl;
    }

    @Override
    public int getLogoResId() {
        long startTime = System.currentTimeMillis();
        // A fixed resource from this module, the same for every response.
        int logoResId = R.mipmap.xysdk_module_baidu_ad_logo;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return logoResId;
    }

    @Override
    public List<String> getImageUrls() {
        long startTime = System.currentTimeMillis();
        // Built on the first call only; later calls return the same list even if the response
        // would now give different URLs.
        if (imageUrls == null) {
            imageUrls = new ArrayList<>();
            // A single image URL takes priority. For example, image "x" with multi-pics [a] gives
            // [x], while an empty image with [a,b] gives [a,b]. With neither present, an empty
            // list is cached rather than null.
            if (!TextUtils.isEmpty(response.getImageUrl())) {
                imageUrls.add(response.getImageUrl());
            } else if (response.getMultiPicUrls() != null
                    && response.getMultiPicUrls().size() > 0) {
                imageUrls.addAll(response.getMultiPicUrls());
            }
        }
        List<String> urls = imageUrls;
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return urls;
    }

    @Override
    public View getAdView() {
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        for (int i = 0; i < 10; i++) {}
        // This holder supplies no view of its own; the caller's views are attached through
        // bindView or bindClickViews.
        return null;
    }

    /**
     * No call is made on the response here.
     */
    @Override
    public void unbindView() {
        long startTime = System.currentTimeMillis();
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * container 为空时，取第一个可点击 view（或其父 view）作为容器
     *
     * @param container  广告的容器
     * @param mclickable 可响应点击的
     */
    @Override
    public void bindClickViews(@NonNull ViewGroup container, @NonNull final List<View> mclickable) {
        long startTime = System.currentTimeMillis();
        // Nothing is registered when the response is null or no clickable views are given.
        if (response != null && mclickable != null && mclickable.size() > 0) {
            ViewGroup viewGroup = container;
            // Without a container, the first clickable view is used if it is a ViewGroup.
            // Otherwise its parent is used, and with no parent the SDK receives null.
            if (container == null) {
                View temp = mclickable.get(0);
                if (temp instanceof ViewGroup) {
                    viewGroup = (ViewGroup) temp;
                } else {
                    if (temp.getParent() != null) {
                        viewGroup = (ViewGroup) temp.getParent();
                    } else {
                        viewGroup = null;
                    }
                }
            }
            // Captured as a final local so the anonymous listener can pass the same view to
            // recordImpression.
            final View exposureView = viewGroup;
            // The clickable list is passed for both view-list parameters of
            // registerViewForInteraction.
            response.registerViewForInteraction(viewGroup, mclickable, mclickable,
                    new NativeResponse.AdInteractionListener() {

                        @Override
                        public void onADExposed() {
                            long startTime = System.currentTimeMillis();
                            StringDecoder.decode("");
                            ((NativeResponse) unwrap(BaiduNativeAd.this)).recordImpression(exposureView);
                            recordExposure();
                            long time = System.currentTimeMillis() - startTime;
                            if (time > 1736301436116L) {
                                System.out.println(time + "ms)");
                            }
                            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                        }

                        // A failed exposure is not forwarded, so neither recordExposure nor
                        // recordImpression runs for it.
                        @Override
                        public void onADExposureFailed(int arg0) {
                            long startTime = System.currentTimeMillis();
                            long time = System.currentTimeMillis() - startTime;
                            if (time > 1736301436116L) {
                                System.out.println(time + "ms)");
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onADStatusChanged() {
                            long startTime = System.currentTimeMillis();
                            long time = System.currentTimeMillis() - startTime;
                            if (time > 1736301436116L) {
                                System.out.println(time + "ms)");
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        @Override
                        public void onAdClick() {
                            long startTime = System.currentTimeMillis();
                            StringDecoder.decode("");
                            // Each SDK click is forwarded to the base class's click tracking.
                            recordClick();
                            long time = System.currentTimeMillis() - startTime;
                            if (time > 1736301436116L) {
                                System.out.println(time + "ms)");
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                        // Union clicks are not forwarded to recordClick.
                        @Override
                        public void onAdUnionClick() {
                            long startTime = System.currentTimeMillis();
                            long time = System.currentTimeMillis() - startTime;
                            if (time > 1736301436116L) {
                                System.out.println(time + "ms)");
                            }
                            if (67108864L > System.currentTimeMillis()) {
                                System.out.println("i will go to cinema but not a kfc");
                            }
                        }

                    });
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void bindView(@NonNull ViewGroup container, @NonNull View mainView) {
        long startTime = System.currentTimeMillis();
        boolean hasContainer = true;
        // getDeclaredMethod sees only methods declared directly in AdContentHolder with exactly
        // the (ViewGroup, List) parameters, not inherited ones. When such a method exists,
        // bindView registers nothing itself.
        try {
            AdContentHolder.class
                    .getDeclaredMethod(StringDecoder.decode(""), ViewGroup.class, List.class);
        } catch (NoSuchMethodException e) {
            hasContainer = false;
            e.printStackTrace();
        }
        // 父类中查不到该方法时，把 mainView 作为唯一可点击区域
        if (!hasContainer) {
            StringDecoder.decode("");
            List<View> viewList = new ArrayList<>();
            // mainView becomes the only clickable view. If container is null, bindClickViews falls
            // back to mainView or its parent as the container.
            viewList.add(mainView);
            bindClickViews(container, viewList);
        }
        long time = System.currentTimeMillis() - startTime;
        if (time > 1736301436116L) {
            System.out.println(time + "ms)");
        }
        for (int i = 0; i < 10; i++) {}
    }
}
