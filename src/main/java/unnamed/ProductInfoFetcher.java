/*
 * Sends one product request through LogUtil.request. The URL joins a channel tag from SdkParams,
 * an address from ApiService2 built with the device id from DeviceIdProvider2, and the product id
 * from AppConfig. One instance per process keeps the application context for the device id lookup.
 */
package unnamed;

import android.content.Context;

import com.telravik.tool.network.response.IResponse;

public class ProductInfoFetcher {

    public Context context;
    public static ProductInfoFetcher instance;

    /**
     * Creates the instance lazily under the class lock; a context passed after the first call is
     * ignored.
     */
    public static ProductInfoFetcher getInstance(Context context) {
        if (instance == null) {
            synchronized (ProductInfoFetcher.class) {
                if (instance == null) {
                    instance = new ProductInfoFetcher(context);
                }
            }
        }
        return instance;
    }

    public ProductInfoFetcher(Context context){
        this.context = context.getApplicationContext();
    }

    public void fetchProduct(){
        // Any exception while the URL is built or the request is started, such as a missing
        // product config, is printed and swallowed, so callers get no error.
        try {
            LogUtil.request(SdkParams.getChannelTag(StringDecoder.decode("") ) + StringDecoder.decode("")
                    + ApiService2.getInstance().buildUrl(DeviceIdProvider2.getDeviceId(context), StringDecoder.decode(""))
                    + StringDecoder.decode("") + AppConfig.getInstance().getProductConfig().getPrdId()).send(new IResponse<Object>() {
                @Override
                public void onFailure(String errorCode, String errorMsg) {
                    String message = StringDecoder.decode("") + errorCode + StringDecoder.decode("") + errorMsg;
                }

                @Override
                public void onSuccess(Object object) {
                    StringDecoder.decode("");
                }
            });
        } catch (Exception e) {
           e.printStackTrace();
        }
    }
}
