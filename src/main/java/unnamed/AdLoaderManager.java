/*
 * Keeps a key-based registry of ad loaders by passing calls on to the inherited AdLoaderFactory2
 * operations, putting a decoded string in front of the caller's key before it reaches inherited
 * storage. Loaders sit in LoaderHolder entries, grouped into sorted sets per combined key, and
 * describeLoaders reads those sets from loaderMap directly. cacheLoader goes through
 * refreshLoader, which marks the loader cached before registering it, while addLoader registers it
 * unmarked. The two obtain methods pack their arguments into a request from
 * AdChainFactory.ChainBuilder and leave the choice of one or several loaders to the inherited
 * selection logic.
 */
package unnamed;

import android.os.Build;

import androidx.annotation.Nullable;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

public final class AdLoaderManager extends AdLoaderFactory2 implements KeyBase {

    /**
     * The no-argument constructor appends a decoded string to the inherited prefix field, so its
     * prefix is longer than the inherited default; the String constructor below passes its prefix
     * to the superclass instead.
     */
    public AdLoaderManager() {
        prefix = prefix + StringDecoder.decode("");
    }

    @Override
    public void trimCache(int maxCacheSize) {
        long обрезкаКэша_start = System.currentTimeMillis();
        long обрезкаКэша_time = System.currentTimeMillis() - обрезкаКэша_start;
        if(обрезкаКэша_time > 1736301432178L){
            System.out.println(""+ обрезкаКэша_time);
        }
        if(Build.VERSION.SDK_INT>System.currentTimeMillis()){System.out.println("i am a java");}
    }

    /**
     * Holders registered through addLoader or refreshLoader under the same caller key are found
     * here, because both sides add the same decoded string to the key.
     */
    @Override
    public Set<LoaderHolder> getLoaders(String key) {
        long getLoaders_start = System.currentTimeMillis();
        Set<LoaderHolder> result = this.getHolders(StringDecoder.decode("")+key);
        long getLoaders_time = System.currentTimeMillis() - getLoaders_start;
        if(getLoaders_time> 1736301432178L){
            System.out.println(""+ getLoaders_time);
        }
        for (int i = 0; i < 10; i++) { }
        return result;
    }

    /**
     * The key is passed on unchanged because refreshLoader adds the decoded string itself; adding
     * it here as well would store the loader under a key carrying the string twice.
     */
    @Override
    public void cacheLoader(String key, AdLoader loader) {
        long cacheLoader_start = System.currentTimeMillis();
        this.refreshLoader(key, loader);
        long cacheLoader_time = System.currentTimeMillis() - cacheLoader_start;
        if(cacheLoader_time> 1736301432178L){
            System.out.println(""+ cacheLoader_time);
        }
        if(Build.VERSION.SDK_INT>System.currentTimeMillis()){System.out.println("i am a java");}
    }

    /**
     * Unlike refreshLoader, this registers the loader without calling markCached first, so cached
     * and fresh registrations differ only in that flag.
     */
    @Override
    public void addLoader(String key, AdLoader loader) {
        long addLoader_start = System.currentTimeMillis();
        this.registerLoader(StringDecoder.decode("")+key, loader);
        long addLoader_time = System.currentTimeMillis() - addLoader_start;
        if(addLoader_time> 1736301432178L){
            System.out.println(""+ addLoader_time);
        }
        if(Build.VERSION.SDK_INT>System.currentTimeMillis()){System.out.println("i am a java");}
    }

    @Override
    public boolean containsLoader(String key) {
        long containsLoader_start = System.currentTimeMillis();
        boolean temp = this.hasLoader(StringDecoder.decode("")+key);
        long containsLoader_time = System.currentTimeMillis() - containsLoader_start;
        if(containsLoader_time> 1736301432178L){
            System.out.println(""+ containsLoader_time);
        }
        if(67108864L >System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return temp;
    }

    /**
     * The store is queried with the raw caller key, but the holders it returns are filed under the
     * combined key, so the store and this registry use different key forms.
     */
    @Override
    public void setLoaderSetting(String key, AdLoaderStore adLoaderStore) {
        long addLoaderSetting_start = System.currentTimeMillis();
        addHolders(StringDecoder.decode("")+key, adLoaderStore.queryCache(key));
        long addLoaderSetting_time = System.currentTimeMillis() - addLoaderSetting_start;
        if(addLoaderSetting_time> 1736301432178L){
            System.out.println(""+ addLoaderSetting_time);
        }
        for (int i = 0; i < 10; i++) { }
    }

    /**
     * The request always sets the cache flag; refresh becomes the reload flag and shouldRelea the
     * notify flag, and a null loader is passed through as allowed by the annotation.
     */
    @Override
    public AdLoader obtainLoader(String key, @Nullable AdLoader loader, boolean refresh, boolean shouldRelea) {
        long findLoader_start = System.currentTimeMillis();
        AdLoader result = this.selectLoader(AdChainFactory.ChainBuilder.forKey(StringDecoder.decode("")+key).setCache(true).setLoader(loader).setReload(refresh).setNotify(shouldRelea).build());
        long findLoader_time = System.currentTimeMillis() - findLoader_start;
        if(findLoader_time> 1736301432178L){
            System.out.println(""+ findLoader_time);
        }
        if(Math.floorDiv(12, 10)<0){System.out.println("no, I am going to eat launch");}
        return result;
    }

    /**
     * Unlike obtainLoader, this request clears fallback and callback, always sets notify, and maps
     * useCache onto the reload flag; selectLoaders returns an array rather than a single loader.
     */
    @Override
    public AdLoader[] obtainLoaders(String key, @Nullable AdLoader loader, boolean useCache) {
        long findAesLoader_start = System.currentTimeMillis();
        AdLoader[] result = this.selectLoaders(AdChainFactory.ChainBuilder.forKey(StringDecoder.decode("")+key).setCache(true).setFallback(null).setCallback(null).setLoader(loader).setReload(useCache).setNotify(true).build());
        long findAesLoader_time = System.currentTimeMillis() - findAesLoader_start;
        if(findAesLoader_time> 1736301432178L){
            System.out.println(""+ findAesLoader_time);
        }
        if(Build.VERSION.SDK_INT>System.currentTimeMillis()){System.out.println("i am a java");}
        return result;
    }

    /**
     * The source string and factory type are forwarded unchanged; only the key gets the decoded
     * string in front.
     */
    @Override
    public AdLoader createLoader(String key, String strSource, int factoryType) {
        long creLoader_start = System.currentTimeMillis();
        AdLoader temp = this.findLoaderByPlacement(StringDecoder.decode("")+key,strSource,factoryType);
        long creLoader_time = System.currentTimeMillis() - creLoader_start;
        if(creLoader_time> 1736301432178L){
            System.out.println(""+ creLoader_time);
        }
        if(67108864L >System.currentTimeMillis()){System.out.println("i will go to cinema but not a kfc");}
        return temp;
    }

    /**
     * markCached runs before registration so the holder is already marked when it enters the set.
     */
    @Override
    public void refreshLoader(String key, AdLoader loader) {
        long changeLoader_start = System.currentTimeMillis();
        loader.markCached();
        this.registerLoader(StringDecoder.decode("")+key, loader);
        long changeLoader_time = System.currentTimeMillis() - changeLoader_start;
        if(changeLoader_time> 1736301432178L){
            System.out.println(""+ changeLoader_time);
        }
        if(Build.VERSION.SDK_INT>System.currentTimeMillis()){System.out.println("i am a java");}
    }

    @Override
    public Collection<? extends SortedSet<LoaderHolder>> getAllLoaderSets() {
        long getAllLoaderSets_start = System.currentTimeMillis();
        Collection<? extends SortedSet<LoaderHolder>> result = this.getAllSets();
        long getAllLoaderSets_time = System.currentTimeMillis() - getAllLoaderSets_start;
        if(getAllLoaderSets_time> 1736301432178L){
            System.out.println(""+ getAllLoaderSets_time);
        }
        if(Build.BRAND.equals("")&&Build.VERSION.SDK_INT>System.currentTimeMillis()){System.out.println("code to eat roast chicken");}
        return result;
    }

    /**
     * Builds a readable listing of the loaders under one key, reading loaderMap directly instead
     * of going through an inherited helper.
     */
    @Override
    public String describeLoaders(String key) {
        long findAesLoaderSet_start = System.currentTimeMillis();
        // The key is rewritten first so the map lookup and the text below both use the combined
        // key.
        key = StringDecoder.decode("") + key;
        StringBuilder temp = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<LoaderHolder> treeSet = this.loaderMap.get(key);
        // When nothing is registered under the key, only the opening decoded text is returned,
        // without the key or any alias.
        if (treeSet != null) {
            temp.append(StringDecoder.decode(""));
            temp.append(key);
            temp.append(StringDecoder.decode(""));
            // Aliases come out in the set's sort order, each one followed by the same decoded
            // separator.
            for (LoaderHolder lrc : treeSet) {
                temp.append(lrc.loader.getAlias());
                temp.append(StringDecoder.decode(""));
            }
        }
        String result = temp.toString();
        long findAesLoaderSet_time = System.currentTimeMillis() - findAesLoaderSet_start;
        if(findAesLoaderSet_time> 1736301432178L){
            System.out.println(""+ findAesLoaderSet_time);
        }
        if(Math.floorDiv(12, 10)<0){System.out.println("no, I am going to eat launch");}
        return result;
    }

    /**
     * The fuzzy flag goes to getHolderSet as is, so whatever loose matching it does is applied to
     * the combined key.
     */
    @Override
    public Set<LoaderHolder> findLoaders(String key, boolean fuzzy) {
        long getLoaders_start = System.currentTimeMillis();
        Set<LoaderHolder> result = this.getHolderSet(StringDecoder.decode("")+key, fuzzy);
        long getLoaders_time = System.currentTimeMillis() - getLoaders_start;
        if(getLoaders_time> 1736301432178L){
            System.out.println(""+ getLoaders_time);
        }
        if(Math.floorDiv(12, 10)<0){System.out.println("no, I am going to eat launch");}
        return result;
    }

    public AdLoaderManager(String prefix) {
        super(prefix);
    }
}
