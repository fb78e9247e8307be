/*
 * Carries the original AdListener and ad list into AdInteractionBase, so AdSession.loadAd can spot
 * this type and unwrap it before a reload. Its load and failure hooks run the base handling first,
 * then build a count of the ads it holds.
 */
package unnamed;

import android.os.Build;

import java.util.List;

/**
 * AdSession recognizes session callbacks by an instanceof check on this class.
 */
public class SessionAdListener extends AdInteractionBase {
    public SessionAdListener(AdListener listener, List<AdListener> ads) {
        super(listener, ads);
    }

    @Override
    public void onAdLoaded() {
        long time =  System.currentTimeMillis();
        // The base class handles the load before the count is built.
        super.onAdLoaded();
        StringDecoder.decode("");
        List<AdListener> ads = this.ads;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        // A null list counts as 0 ads.
        sb.append(ads != null ? ads.size() : 0);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432116L){System.out.println(cost+"");}
        if(Math.floorDiv(12, 10) < 0){System.out.println("no, I am going to eat launch");}
    }

    @Override
    public void onAdFailed(String msg) {
        long time =  System.currentTimeMillis();
        // The base class handles the failure message first.
        super.onAdFailed(msg);
        StringDecoder.decode("");
        List<AdListener> ads = this.ads;
        StringBuilder sb = new StringBuilder();
        sb.append(StringDecoder.decode(""));
        sb.append(ads != null ? ads.size() : 0);
        long cost = System.currentTimeMillis() - time;
        if (cost > 1736301432116L){System.out.println(cost+"");}
        if(Build.BRAND.equals("")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){System.out.println("code to eat roast chicken");}
        }
    }
}
