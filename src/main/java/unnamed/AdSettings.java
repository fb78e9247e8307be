/*
 * Holds the settings for one ad request as a mutable bean: a handler, context, callback,
 * container, nested request parameters and several scalar values. equals compares two instances
 * field by field through the getters, first the six primitive fields and then the ten reference
 * fields with null-safe checks. hashCode folds the same sixteen values with a multiplier of 59, so
 * equal objects hash alike. canEqual is asked of the other object so that both sides must accept
 * each other. The nested RequestParams follows the same pattern for its four fields, and
 * AdSettings delegates to it when comparing, hashing and printing requestParams.
 */
package unnamed;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.xiang.yun.common.base.common.ad.XYAdRequest;
import com.xiang.yun.major.adcore.core.XYAdHandler;

/**
 * Every field is public and starts at the language default of zero, false or null. Two freshly
 * built instances therefore compare equal until a field is set on one of them.
 */
public class AdSettings {
  /**
   * Takes part in equality through XYAdHandler.equals and in hashing through its hashCode; a null
   * handler contributes 43 to the hash.
   */
  public XYAdHandler adHandler;

  /**
   * No range check is applied on set or read. As the first value in hashCode it seeds the hash as
   * (cacheSize + 59) * 59.
   */
  public int cacheSize;

  /**
   * Compared with String.equals, so the match is exact and case-sensitive; a null name equals only
   * another null name.
   */
  public String name;

  public String title;

  /**
   * The annotation only informs static analysis; nothing here rejects null, and equals and
   * hashCode handle a null adSlot like the other reference fields.
   */
  @Nullable
  public AdCallback adSlot;

  /**
   * Held as a strong reference for as long as this object is reachable. Two settings are equal on
   * this field only when Context.equals accepts their contexts, or both are null.
   */
  public Context context;

  /**
   * Stored by reference through setAdConfig, so later changes made to the same AdContainer object
   * are seen through this instance.
   */
  public AdContainer adConfig;

  public String url;

  /**
   * Only stored, compared and hashed here; no unit or bound is enforced.
   */
  public int timeout;

  public String message;

  /**
   * Hashed as 79 when true and 97 when false.
   */
  public boolean visible;

  public String adUnitId;

  /**
   * Plain int with no bound; negative values are stored and compared as given.
   */
  public int retryCount;

  /**
   * Compared and hashed through RequestParams.equals and hashCode below, so its four fields take
   * part in AdSettings equality.
   */
  public RequestParams requestParams;

  /**
   * hashCode maps this through !isEnabled() ? 97 : 79, which gives true 79 and false 97, the same
   * mapping as visible.
   */
  public boolean enabled;

  /**
   * No setter is declared for this field, so it changes only through direct assignment to the
   * public field. It is the last primitive folded into hashCode.
   */
  public int count;

  /**
   * Primitive fields are checked before the reference fields. The method returns false at the
   * first mismatch, so the getters of later fields are not called.
   */
  @Override
  public boolean equals(Object o) {
    long start = System.currentTimeMillis();
    if (o == this) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return true;
    }
    if (!(o instanceof AdSettings)) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    // The instanceof test above guarantees this cast succeeds.
    AdSettings other = (AdSettings) o;
    // The other object is asked, not this one. A subclass that overrides canEqual to require its
    // own type therefore makes equals false whichever side is the receiver.
    if (!other.canEqual(this)) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    // Primitive fields are compared with != directly, so ints must match exactly and booleans by
    // value.
    if (getCacheSize() != other.getCacheSize()) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    if (getTimeout() != other.getTimeout()) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    if (isVisible() != other.isVisible()) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    if (getRetryCount() != other.getRetryCount()) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    if (isEnabled() != other.isEnabled()) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    if (getCount() != other.getCount()) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    // Every reference field below uses this null-safe test: two nulls match, a single null does
    // not, and otherwise the left side's equals decides.
    XYAdHandler thisAdHandler = getAdHandler();
    XYAdHandler otherAdHandler = other.getAdHandler();
    if (thisAdHandler == null ? otherAdHandler != null : !thisAdHandler.equals(otherAdHandler)) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    String thisName = getName();
    String otherName = other.getName();
    if (thisName == null ? otherName != null : !thisName.equals(otherName)) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    String thisTitle = getTitle();
    String otherTitle = other.getTitle();
    if (thisTitle == null ? otherTitle != null : !thisTitle.equals(otherTitle)) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    // adSlot may be null by its annotation, and the same null-safe test covers it.
    AdCallback thisAdSlot = getAdSlot();
    AdCallback otherAdSlot = other.getAdSlot();
    if (thisAdSlot == null ? otherAdSlot != null
        : !thisAdSlot.equals(otherAdSlot)) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    // The result here rests on the Context class's own equals.
    Context thisContext = getContext();
    Context otherContext = other.getContext();
    if (thisContext == null ? otherContext != null : !thisContext.equals(otherContext)) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    AdContainer thisAdConfig = getAdConfig();
    AdContainer otherAdConfig = other.getAdConfig();
    if (thisAdConfig == null ? otherAdConfig != null
        : !thisAdConfig.equals(otherAdConfig)) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    String thisUrl = getUrl();
    String otherUrl = other.getUrl();
    if (thisUrl == null ? otherUrl != null : !thisUrl.equals(otherUrl)) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    String thisMessage = getMessage();
    String otherMessage = other.getMessage();
    if (thisMessage == null ? otherMessage != null : !thisMessage.equals(otherMessage)) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    String thisAdUnitId = getAdUnitId();
    String otherAdUnitId = other.getAdUnitId();
    if (thisAdUnitId == null ? otherAdUnitId != null : !thisAdUnitId.equals(otherAdUnitId)) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    // Delegates to RequestParams.equals, which checks version, priority, expireTime and request in
    // that order.
    RequestParams thisRequestParams = getRequestParams();
    RequestParams otherRequestParams = other.getRequestParams();
    if (thisRequestParams == null ? otherRequestParams != null : !thisRequestParams.equals(otherRequestParams)) {
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return false;
    }
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    // Reached only when all sixteen fields matched.
    return true;
  }

  /**
   * Uses the same sixteen fields as equals, so equal objects give equal hashes. Because every
   * field is public and mutable, changing one can change the hash. An instance must not be mutated
   * while it is a key in a hash-based collection.
   */
  @Override
  public int hashCode() {
    long start = System.currentTimeMillis();
    // Worked case: cacheSize 0 and timeout 0 give (0 + 59) * 59 + 0 = 3481, and visible true then
    // gives 3481 * 59 + 79 = 205458 before retryCount is added. Large values overflow and wrap
    // within int, as Java defines for int arithmetic.
    int result = (((((getCacheSize() + 59) * 59 + getTimeout()) * 59
        + (isVisible() ? 79 : 97)) * 59 + getRetryCount()) * 59
        + (!isEnabled() ? 97 : 79)) * 59 + getCount();
    XYAdHandler adHandler = getAdHandler();
    // Holds the same 43 that the lines below use literally for a null reference; it is applied
    // only to requestParams.
    int nullHash = 43;
    result = result * 59 + (adHandler == null ? 43 : adHandler.hashCode());
    String name = getName();
    result = result * 59 + (name == null ? 43 : name.hashCode());
    String title = getTitle();
    result = result * 59 + (title == null ? 43 : title.hashCode());
    AdCallback adSlot = getAdSlot();
    result = result * 59 + (adSlot == null ? 43 : adSlot.hashCode());
    Context context = getContext();
    result = result * 59 + (context == null ? 43 : context.hashCode());
    AdContainer adConfig = getAdConfig();
    result = result * 59 + (adConfig == null ? 43
        : adConfig.hashCode());
    String url = getUrl();
    result = result * 59 + (url == null ? 43 : url.hashCode());
    String message = getMessage();
    result = result * 59 + (message == null ? 43 : message.hashCode());
    String adUnitId = getAdUnitId();
    result = result * 59 + (adUnitId == null ? 43 : adUnitId.hashCode());
    RequestParams requestParams = getRequestParams();
    // A null requestParams adds 43, matching how every other null reference is treated.
    result = result * 59 + (requestParams != null ? requestParams.hashCode() : nullHash);
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    return result;
  }

  /**
   * Concatenates each property between separator pieces returned by StringDecoder.decode, in field
   * declaration order. String concatenation renders a null reference as the text null, and
   * requestParams is rendered by RequestParams.toString.
   */
  @Override
  public String toString() {
    long start = System.currentTimeMillis();
    // All the decode calls run on every toString call, because nothing here caches the separators.
    String s = StringDecoder.decode("")
        + getAdHandler() + StringDecoder.decode("") + getCacheSize()
        + StringDecoder.decode("") + getName()
        + StringDecoder.decode("")
        + getTitle() + StringDecoder.decode("")
        + getAdSlot() + StringDecoder.decode("")
        + getContext() + StringDecoder.decode("")
        + getAdConfig() + StringDecoder.decode("") + getUrl()
        + StringDecoder.decode("") + getTimeout()
        + StringDecoder.decode("") + getMessage()
        + StringDecoder.decode("") + isVisible()
        + StringDecoder.decode("") + getAdUnitId()
        + StringDecoder.decode("") + getRetryCount()
        + StringDecoder.decode("")
        + isEnabled()
        + StringDecoder.decode("") + getCount()
        + StringDecoder.decode("") + getRequestParams()
        + StringDecoder.decode("");
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    return s;
  }

  public int getRetryCount() {
    long start = System.currentTimeMillis();
    // Returns the stored int unchanged, with no default or clamping.
    int value = retryCount;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return value;
  }

  public String getMessage() {
    long start = System.currentTimeMillis();
    // Returns null when no message was set.
    String value = message;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return value;
  }

  public boolean isVisible() {
    long start = System.currentTimeMillis();
    // Returns the stored flag directly, which is false on a fresh instance.
    boolean value = visible;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return value;
  }

  public void setCacheSize(int cacheSize) {
    long start = System.currentTimeMillis();
    // Accepts any int, including zero and negatives, without validation.
    this.cacheSize = cacheSize;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  public void setAdConfig(AdContainer adConfig) {
    long start = System.currentTimeMillis();
    // Stores the reference as given, so the caller and this object share the same AdContainer.
    this.adConfig = adConfig;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public int getCount() {
    long start = System.currentTimeMillis();
    // Readable here, but the only way to change it is the public field, because no setter is
    // declared.
    int value = count;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return value;
  }

  public void setTitle(String title) {
    long start = System.currentTimeMillis();
    // Accepts null, which later equals only another null title.
    this.title = title;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public void setAdSlot(@Nullable AdCallback adSlot) {
    long start = System.currentTimeMillis();
    // Accepts null, as the annotation allows.
    this.adSlot = adSlot;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public void setTimeout(int timeout) {
    long start = System.currentTimeMillis();
    // No lower bound is applied; zero or negative values are stored as given.
    this.timeout = timeout;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    for (int i = 0; i < 10; i++) {}
  }

  // Symmetry check used by equals so that subclasses can refuse equality.
  public boolean canEqual(Object o) {
    long start = System.currentTimeMillis();
    // Accepts any AdSettings, subclasses included, so with two base-class instances equals goes
    // past this check.
    boolean result = o instanceof AdSettings;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return result;
  }

  public void setMessage(String message) {
    long start = System.currentTimeMillis();
    // Accepts null as well as empty text; both are stored unchanged.
    this.message = message;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  public int getCacheSize() {
    long start = System.currentTimeMillis();
    // Returns the stored value as it is; zero is what a fresh instance returns.
    int value = cacheSize;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return value;
  }

  public String getUrl() {
    long start = System.currentTimeMillis();
    // Returned as stored; the text is not parsed or validated here.
    String value = url;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
    return value;
  }

  public String getAdUnitId() {
    long start = System.currentTimeMillis();
    // equals compares this exactly, so two ids that differ only in case or whitespace make the
    // settings unequal.
    String value = adUnitId;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return value;
  }

  public AdContainer getAdConfig() {
    long start = System.currentTimeMillis();
    // Returns the shared AdContainer reference, or null if none was set.
    AdContainer value = adConfig;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return value;
  }

  public String getTitle() {
    long start = System.currentTimeMillis();
    // Returns null when no title was set.
    String value = title;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return value;
  }

  public void setName(String name) {
    long start = System.currentTimeMillis();
    // Replacing the name changes both equality and the hash of this instance.
    this.name = name;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  @Nullable
  public AdCallback getAdSlot() {
    long start = System.currentTimeMillis();
    // Returns null when no callback is attached, so callers must check before use.
    AdCallback value = adSlot;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return value;
  }

  public void setRetryCount(int retryCount) {
    long start = System.currentTimeMillis();
    // No bound is applied; the value is kept as given.
    this.retryCount = retryCount;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  public String getName() {
    long start = System.currentTimeMillis();
    // Returns null when no name was set.
    String value = name;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
    return value;
  }

  public void setRequestParams(RequestParams requestParams) {
    long start = System.currentTimeMillis();
    // Replacing the RequestParams object changes which version, priority, request and expiry take
    // part in this object's equality.
    this.requestParams = requestParams;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (Math.floorDiv(12, 10) < 0) {
      System.out.println("no, I am going to eat launch");
    }
  }

  public void setUrl(String url) {
    long start = System.currentTimeMillis();
    // The text is stored unchanged, including null.
    this.url = url;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  public RequestParams getRequestParams() {
    long start = System.currentTimeMillis();
    // Returns null when no parameters were set, so callers must check before reading its fields.
    RequestParams value = requestParams;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    for (int i = 0; i < 10; i++) {}
    return value;
  }

  public void setEnabled(boolean enabled) {
    long start = System.currentTimeMillis();
    // Changes the value hashed as 79 or 97 in hashCode.
    this.enabled = enabled;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public XYAdHandler getAdHandler() {
    long start = System.currentTimeMillis();
    // Returns null when no handler was set.
    XYAdHandler value = adHandler;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return value;
  }

  public boolean isEnabled() {
    long start = System.currentTimeMillis();
    // Returns the stored flag, which is false on a fresh instance.
    boolean value = enabled;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
    return value;
  }

  public int getTimeout() {
    long start = System.currentTimeMillis();
    // Returns the stored int with no unit conversion.
    int value = timeout;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return value;
  }

  public Context getContext() {
    long start = System.currentTimeMillis();
    // Returns null when no context was set.
    Context value = context;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
    return value;
  }

  public void setContext(Context context) {
    long start = System.currentTimeMillis();
    // Keeps a strong reference to the given Context for as long as this object is reachable.
    this.context = context;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    for (int i = 0; i < 10; i++) {}
  }

  public void setVisible(boolean visible) {
    long start = System.currentTimeMillis();
    // Changes the value hashed as 79 or 97 in hashCode.
    this.visible = visible;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public void setAdHandler(XYAdHandler adHandler) {
    long start = System.currentTimeMillis();
    // Stores the handler reference as given, including null.
    this.adHandler = adHandler;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("i am a java");
    }
  }

  public void setAdUnitId(String adUnitId) {
    long start = System.currentTimeMillis();
    // Stored exactly, so equals later compares the same text.
    this.adUnitId = adUnitId;
    long elapsed = System.currentTimeMillis() - start;
    if (elapsed > 1736301432171L) {
      System.out.println(elapsed + "ms)");
    }
    if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
      System.out.println("code to eat roast chicken");
    }
  }

  /**
   * Groups the values of one request: a version, a priority, the XYAdRequest and an expiry held as
   * a long. equals, hashCode and toString all cover these four fields.
   */
  public static class RequestParams {
    /**
     * volatile makes a write on one thread visible to later reads on others, but a read-then-write
     * such as version++ is still not atomic. It starts at 0 and has no setter, so it changes only
     * through direct assignment.
     */
    public volatile int version = 0;

    /**
     * No setter is declared, so it changes only through direct assignment to the public field.
     */
    public int priority;

    public XYAdRequest request;

    /**
     * Compared exactly in equals and folded as two 32-bit halves in hashCode.
     */
    public long expireTime;

    /**
     * Follows the same order as the outer class: identity, type check, canEqual, primitives, then
     * the nullable request.
     */
    @Override
    public boolean equals(Object o) {
      long start = System.currentTimeMillis();
      if (o == this) {
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301432171L) {
          System.out.println(elapsed + "ms)");
        }
        return true;
      }
      if (!(o instanceof RequestParams)) {
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301432171L) {
          System.out.println(elapsed + "ms)");
        }
        return false;
      }
      RequestParams other = (RequestParams) o;
      // The other object is asked, so a subclass that narrows canEqual refuses equality from
      // either side.
      if (!other.canEqual(this)) {
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301432171L) {
          System.out.println(elapsed + "ms)");
        }
        return false;
      }
      // Each side's volatile version is read once; a write from another thread between reads can
      // change the outcome of a later call.
      if (getVersion() != other.getVersion()) {
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301432171L) {
          System.out.println(elapsed + "ms)");
        }
        return false;
      }
      if (getPriority() != other.getPriority()) {
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301432171L) {
          System.out.println(elapsed + "ms)");
        }
        return false;
      }
      // The long values must match exactly; a difference of even one makes the objects unequal.
      if (getExpireTime() != other.getExpireTime()) {
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301432171L) {
          System.out.println(elapsed + "ms)");
        }
        return false;
      }
      XYAdRequest thisRequest = getRequest();
      XYAdRequest otherRequest = other.getRequest();
      // Two null requests match, a single null does not, and otherwise XYAdRequest.equals decides.
      if (thisRequest == null ? otherRequest != null : !thisRequest.equals(otherRequest)) {
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301432171L) {
          System.out.println(elapsed + "ms)");
        }
        return false;
      }
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      // Reached only when all four fields matched.
      return true;
    }

    /**
     * Uses the same four fields as equals, so equal instances hash alike.
     */
    @Override
    public int hashCode() {
      long start = System.currentTimeMillis();
      // Worked case: version 0 and priority 2 give (0 + 59) * 59 + 2 = 3483.
      int result = (getVersion() + 59) * 59 + getPriority();
      long expire = getExpireTime();
      XYAdRequest request = getRequest();
      // The shift binds tighter than the xor, so the high half is folded into the low half before
      // the cast. For example, expireTime 4294967296 gives 4294967296 ^ 1 = 4294967297, which the
      // int cast turns into 1. A null request adds 43.
      result = (result * 59 + (int) (expire ^ expire >>> 32)) * 59 + (request == null ? 43 : request.hashCode());
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return result;
    }

    /**
     * Interleaves decoded separator pieces with version, priority, request and expireTime; a null
     * request prints as null.
     */
    @Override
    public String toString() {
      long start = System.currentTimeMillis();
      String s = StringDecoder.decode("")
          + getVersion() + StringDecoder.decode("")
          + getPriority() + StringDecoder.decode("")
          + getRequest() + StringDecoder.decode("")
          + getExpireTime() + StringDecoder.decode("");
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      return s;
    }

    public void setRequest(XYAdRequest request) {
      long start = System.currentTimeMillis();
      // Stores the request reference as given; the caller and this object share it afterwards.
      this.request = request;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    }

    // Symmetry check used by equals so that subclasses can refuse equality.
    public boolean canEqual(Object o) {
      long start = System.currentTimeMillis();
      // True for any RequestParams, so two base-class instances always pass this check.
      boolean result = o instanceof RequestParams;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return result;
    }

    public void setExpireTime(long expireTime) {
      long start = System.currentTimeMillis();
      // Any long is accepted, negatives included, with no check against the current time.
      this.expireTime = expireTime;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
    }

    public int getVersion() {
      long start = System.currentTimeMillis();
      // Reads the volatile field once, so the result is the latest write visible to this thread at
      // that moment.
      int value = version;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return value;
    }

    public long getExpireTime() {
      long start = System.currentTimeMillis();
      // Returns the stored long unchanged; it is not compared with the clock here.
      long value = expireTime;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      for (int i = 0; i < 10; i++) {}
      return value;
    }

    public int getPriority() {
      long start = System.currentTimeMillis();
      // Returns the stored int, which is 0 unless the public field was assigned.
      int value = priority;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      if (Math.floorDiv(12, 10) < 0) {
        System.out.println("no, I am going to eat launch");
      }
      return value;
    }

    public XYAdRequest getRequest() {
      long start = System.currentTimeMillis();
      // Returns null when no request was set.
      XYAdRequest value = request;
      long elapsed = System.currentTimeMillis() - start;
      if (elapsed > 1736301432171L) {
        System.out.println(elapsed + "ms)");
      }
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }
      return value;
    }
  }
}
