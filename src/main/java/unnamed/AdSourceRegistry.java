/*
 * Maps an ad loader to an AdSourceType through a two-level lookup in tables built once when the
 * class is initialised. The static block fills sourceMaps: each outer key comes from
 * StringDecoder.decode, and each inner map turns a numeric ad type code into an AdSourceType.
 * resolveSourceType reads the loader's ad source and ad type code and walks both levels. It falls
 * back to OTHER when the source is missing, is an AdPlatformTag, has no table, or lacks the code.
 * The shown code writes the tables only in the static block and only reads them in
 * resolveSourceType.
 */
package unnamed;

import com.xiang.yun.major.adcore.ad.loader.AdLoader;
import com.xiang.yun.major.adcore.global.AdSourceType;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members, so callers use it without creating an instance.
 */
public class AdSourceRegistry {
   /**
    * The outer key is matched against getSourceType() of the loader's ad source, and the inner key
    * is the loader's ad type code. One instance is shared by every caller.
    */
   public static final Map<String, Map<Integer, AdSourceType>> sourceMaps = new HashMap<>();

   static {
      // Each inner table belongs to one source, so the same code can mean different things per
      // source. Code 6 is REWARD_VIDEO here but INTERACTION in secondMap, and several codes here
      // (3, 5 and 7) all give FEED.
      Map<Integer, AdSourceType> firstMap = new HashMap<>();
      // The table is registered before it is filled. This works because sourceMaps holds the same
      // HashMap object, so the puts that follow are visible through it. A table stays reachable
      // only if its decoded key differs from every other key, because a later put with an equal
      // key replaces the earlier table.
      sourceMaps.put(StringDecoder.decode(""),firstMap);
      firstMap.put(3, AdSourceType.FEED);
      firstMap.put(5, AdSourceType.FEED);
      firstMap.put(6, AdSourceType.REWARD_VIDEO);
      firstMap.put(7, AdSourceType.FEED);
      firstMap.put(8, AdSourceType.SPLASH);
      firstMap.put(9, AdSourceType.INTERACTION);
      firstMap.put(10, AdSourceType.BANNER);
      firstMap.put(11, AdSourceType.INTERACTION);
      firstMap.put(12, AdSourceType.FULL_VIDEO);

      // Codes here run sparsely up to 23. Gaps such as 3, 9 or 22 have no entry and resolve to
      // OTHER.
      Map<Integer, AdSourceType> secondMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),secondMap);
      secondMap.put(1, AdSourceType.INTERACTION);
      secondMap.put(2, AdSourceType.REWARD_VIDEO);
      secondMap.put(4, AdSourceType.FEED);
      secondMap.put(5, AdSourceType.FULL_VIDEO);
      secondMap.put(6, AdSourceType.INTERACTION);
      secondMap.put(7, AdSourceType.SPLASH);
      secondMap.put(8, AdSourceType.FEED);
      secondMap.put(12, AdSourceType.INTERACTION);
      secondMap.put(15, AdSourceType.INTERACTION);
      secondMap.put(16, AdSourceType.FEED);
      secondMap.put(17, AdSourceType.FEED);
      secondMap.put(20, AdSourceType.BANNER);
      secondMap.put(21, AdSourceType.BANNER);
      secondMap.put(23, AdSourceType.BANNER);

      Map<Integer, AdSourceType> thirdMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),thirdMap);
      thirdMap.put(2, AdSourceType.SPLASH);
      thirdMap.put(3, AdSourceType.FEED);
      // Insertion order has no effect on HashMap lookups, so putting 9 before 4 changes nothing.
      thirdMap.put(9, AdSourceType.FEED);
      thirdMap.put(4, AdSourceType.FEED);
      thirdMap.put(5, AdSourceType.FEED);
      thirdMap.put(6, AdSourceType.REWARD_VIDEO);
      thirdMap.put(7, AdSourceType.BANNER);
      thirdMap.put(8, AdSourceType.INTERACTION);
      thirdMap.put(10, AdSourceType.INTERACTION);

      Map<Integer, AdSourceType> fourthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),fourthMap);
      fourthMap.put(1, AdSourceType.REWARD_VIDEO);
      fourthMap.put(2, AdSourceType.FEED);
      fourthMap.put(3, AdSourceType.INTERACTION);
      fourthMap.put(4, AdSourceType.BANNER);
      fourthMap.put(5, AdSourceType.FULL_VIDEO);
      fourthMap.put(6, AdSourceType.SPLASH);
      fourthMap.put(7, AdSourceType.INTERACTION);

      Map<Integer, AdSourceType> fifthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),fifthMap);
      // A single-entry table: only code 1 resolves, to FEED, and every other code from this source
      // becomes OTHER.
      fifthMap.put(1, AdSourceType.FEED);

      Map<Integer, AdSourceType> sixthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),sixthMap);
      sixthMap.put(1, AdSourceType.SPLASH);
      sixthMap.put(2, AdSourceType.FEED);
      sixthMap.put(3, AdSourceType.INTERACTION);
      sixthMap.put(4, AdSourceType.REWARD_VIDEO);
      sixthMap.put(5, AdSourceType.FULL_VIDEO);

      Map<Integer, AdSourceType> seventhMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),seventhMap);
      seventhMap.put(1, AdSourceType.BANNER);
      seventhMap.put(2, AdSourceType.FEED);

      Map<Integer, AdSourceType> eighthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),eighthMap);
      eighthMap.put(1, AdSourceType.REWARD_VIDEO);
      // Mapping a code explicitly to OTHER gives the same result as leaving it out, because
      // resolveSourceType falls back to OTHER on a miss.
      eighthMap.put(2, AdSourceType.OTHER);
      eighthMap.put(3, AdSourceType.FEED);

      Map<Integer, AdSourceType> ninthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),ninthMap);
      ninthMap.put(1, AdSourceType.REWARD_VIDEO);
      ninthMap.put(2, AdSourceType.OTHER);
      ninthMap.put(3, AdSourceType.FEED);
      ninthMap.put(4, AdSourceType.INTERACTION);
      ninthMap.put(5, AdSourceType.OTHER);
      ninthMap.put(6, AdSourceType.REWARD_VIDEO);

      Map<Integer, AdSourceType> tenthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),tenthMap);
      tenthMap.put(1, AdSourceType.FEED);
      tenthMap.put(2, AdSourceType.INTERACTION);
      tenthMap.put(3, AdSourceType.FEED);
      tenthMap.put(4, AdSourceType.SPLASH);
      tenthMap.put(5, AdSourceType.REWARD_VIDEO);
      tenthMap.put(6, AdSourceType.FULL_VIDEO);

      Map<Integer, AdSourceType> eleventhMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),eleventhMap);
      eleventhMap.put(1, AdSourceType.REWARD_VIDEO);
      eleventhMap.put(2, AdSourceType.FEED);
      eleventhMap.put(3, AdSourceType.INTERACTION);
      // Codes 1 and 4 both give REWARD_VIDEO. Values may repeat, but a repeated key would keep
      // only the last value put.
      eleventhMap.put(4, AdSourceType.REWARD_VIDEO);
      eleventhMap.put(5, AdSourceType.FEED);
      eleventhMap.put(7, AdSourceType.BANNER);
      eleventhMap.put(6, AdSourceType.SPLASH);

      Map<Integer, AdSourceType> twelfthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),twelfthMap);
      twelfthMap.put(1, AdSourceType.REWARD_VIDEO);
      twelfthMap.put(2, AdSourceType.FULL_VIDEO);
      twelfthMap.put(3, AdSourceType.FEED);
      twelfthMap.put(4, AdSourceType.FEED);
      twelfthMap.put(5, AdSourceType.FEED);
      twelfthMap.put(6, AdSourceType.OTHER);
      twelfthMap.put(7, AdSourceType.SPLASH);

      Map<Integer, AdSourceType> thirteenthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),thirteenthMap);
      thirteenthMap.put(1, AdSourceType.REWARD_VIDEO);
      thirteenthMap.put(2, AdSourceType.INTERACTION);
      thirteenthMap.put(3, AdSourceType.FEED);
      thirteenthMap.put(4, AdSourceType.INTERACTION);

      Map<Integer, AdSourceType> fourteenthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),fourteenthMap);
      fourteenthMap.put(1, AdSourceType.BANNER);
      fourteenthMap.put(2, AdSourceType.SPLASH);
      fourteenthMap.put(3, AdSourceType.INTERACTION);
      fourteenthMap.put(4, AdSourceType.FEED);
      fourteenthMap.put(5, AdSourceType.REWARD_VIDEO);
      fourteenthMap.put(6, AdSourceType.FULL_VIDEO);

      Map<Integer, AdSourceType> fifteenthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),fifteenthMap);
      fifteenthMap.put(1, AdSourceType.SPLASH);
      fifteenthMap.put(2, AdSourceType.REWARD_VIDEO);
      fifteenthMap.put(4, AdSourceType.INTERACTION);
      fifteenthMap.put(3, AdSourceType.FEED);

      Map<Integer, AdSourceType> sixteenthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),sixteenthMap);
      sixteenthMap.put(1, AdSourceType.SPLASH);
      sixteenthMap.put(2, AdSourceType.REWARD_VIDEO);
      sixteenthMap.put(3, AdSourceType.FULL_VIDEO);

      Map<Integer, AdSourceType> seventeenthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),seventeenthMap);
      seventeenthMap.put(1, AdSourceType.FEED);
      seventeenthMap.put(2, AdSourceType.REWARD_VIDEO);
      seventeenthMap.put(3, AdSourceType.INTERACTION);
      seventeenthMap.put(4, AdSourceType.SPLASH);

      Map<Integer, AdSourceType> eighteenthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),eighteenthMap);
      // Only code 1 is present, so REWARD_VIDEO is the only non-OTHER result for this source.
      eighteenthMap.put(1, AdSourceType.REWARD_VIDEO);

      Map<Integer, AdSourceType> nineteenthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),nineteenthMap);
      nineteenthMap.put(1, AdSourceType.SPLASH);

      Map<Integer, AdSourceType> twentiethMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),twentiethMap);
      twentiethMap.put(1, AdSourceType.SPLASH);
      twentiethMap.put(2, AdSourceType.REWARD_VIDEO);
      twentiethMap.put(3, AdSourceType.FULL_VIDEO);
      twentiethMap.put(4, AdSourceType.INTERACTION);
      twentiethMap.put(5, AdSourceType.BANNER);
      twentiethMap.put(6, AdSourceType.FEED);
      twentiethMap.put(7, AdSourceType.INTERACTION);

      Map<Integer, AdSourceType> twentyFirstMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),twentyFirstMap);
      twentyFirstMap.put(1, AdSourceType.REWARD_VIDEO);
      twentyFirstMap.put(8, AdSourceType.FEED);
      // Codes 6 and 8 both give FEED, while codes 2 to 5 and 7 have no entry and resolve to OTHER.
      twentyFirstMap.put(6, AdSourceType.FEED);

      Map<Integer, AdSourceType> twentySecondMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),twentySecondMap);
      twentySecondMap.put(1, AdSourceType.SPLASH);
      twentySecondMap.put(2, AdSourceType.REWARD_VIDEO);
      twentySecondMap.put(4, AdSourceType.INTERACTION);
      twentySecondMap.put(5, AdSourceType.BANNER);
      twentySecondMap.put(8, AdSourceType.FEED);

      Map<Integer, AdSourceType> twentyThirdMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),twentyThirdMap);
      twentyThirdMap.put(1, AdSourceType.SPLASH);
      twentyThirdMap.put(2, AdSourceType.REWARD_VIDEO);
      twentyThirdMap.put(4, AdSourceType.INTERACTION);
      twentyThirdMap.put(8, AdSourceType.FEED);
      twentyThirdMap.put(9, AdSourceType.FEED);
      twentyThirdMap.put(12, AdSourceType.INTERACTION);

      Map<Integer, AdSourceType> twentyFourthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),twentyFourthMap);
      twentyFourthMap.put(2, AdSourceType.REWARD_VIDEO);
      twentyFourthMap.put(4, AdSourceType.INTERACTION);
      twentyFourthMap.put(1, AdSourceType.SPLASH);

      Map<Integer, AdSourceType> twentyFifthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),twentyFifthMap);
      // Keys are put out of numeric order, which lookups ignore.
      twentyFifthMap.put(6, AdSourceType.REWARD_VIDEO);
      twentyFifthMap.put(4, AdSourceType.FULL_VIDEO);
      twentyFifthMap.put(3, AdSourceType.INTERACTION);
      twentyFifthMap.put(5, AdSourceType.SPLASH);
      twentyFifthMap.put(1, AdSourceType.FEED);
      twentyFifthMap.put(8, AdSourceType.FEED);

      Map<Integer, AdSourceType> twentySixthMap = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),twentySixthMap);
      twentySixthMap.put(1, AdSourceType.SPLASH);
      twentySixthMap.put(2, AdSourceType.REWARD_VIDEO);
      twentySixthMap.put(3, AdSourceType.INTERACTION);

      // This table is registered with no entries. Its source finds a table, but every lookup in it
      // returns null and resolves to OTHER, the same as an unregistered source. Declaring it as
      // HashMap rather than Map makes no difference to the put.
      HashMap<Integer, AdSourceType> map = new HashMap<>();
      sourceMaps.put(StringDecoder.decode(""),map);
   }

   // 按广告源和广告类型查找对应的 AdSourceType，找不到时返回 OTHER
   public static AdSourceType resolveSourceType(AdLoader adLoader) {
      long l = System.currentTimeMillis();
      AdSourceType type = null;
      AdConfig adConfig = adLoader.getAdSource();
      // A null source, or one that is an AdPlatformTag, skips both lookups and ends as OTHER. The
      // instanceof test excludes that subtype even if its source type has a table.
      if (adConfig != null && !(adConfig instanceof AdPlatformTag)) {
         // The source's getSourceType() selects the table. A key absent from sourceMaps gives null
         // here and leaves type null.
         Map<Integer, AdSourceType> map = sourceMaps.get(adLoader.getAdSource().getSourceType());
         if (map != null) {
            // The loader's ad type code picks the entry. For example, with firstMap as the table,
            // code 6 gives REWARD_VIDEO, while code 4, absent there, leaves type null.
            type = map.get(adLoader.getAdType());
         }
      }
      // Every miss path ends here: null source, AdPlatformTag, unknown source key or unknown ad
      // type code. As a result, the method never returns null.
      if (type == null) {
         type = AdSourceType.OTHER;
      }

      long l1 = System.currentTimeMillis();
      if (l1 - l > 1736301432155L) {
         System.out.println(l1 - l + "");
      }

      for (int i = 0; i < 10; i++) {
      }
      return type;
   }
}
