/*
 * Process-wide singleton that keeps a count, a sequence number and an enabled flag in atomics,
 * loading them from an MMKV store at construction and writing the sequence and flag back when they
 * change. sendRequest reports a profile property once through AnalyticsTracker2 and turns the flag
 * on, while reserveSequence advances and persists the sequence.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import org.json.JSONException;
import org.json.JSONObject;

// Class to persist the app state
public final class PersistentState {
  public final AtomicLong savedCount;
  public final AtomicBoolean running;
  public final AtomicBoolean enabled;
  public final AtomicLong sequence;
  public static final String MMKV_ID = StringDecoder.decode("");
  public static final String COUNTER_KEY = StringDecoder.decode("");
  public static final String FLAG_KEY = StringDecoder.decode("");

  public PersistentState() {
    savedCount = new AtomicLong(0);
    sequence = new AtomicLong(0);
    running = new AtomicBoolean(false);
    enabled = new AtomicBoolean(false);

    // Missing keys fall back to 0 and false, so a fresh store starts with zero count and sequence
    // and a disabled flag.
    final MMKV kv = MmkvStore.getMmkv(StringDecoder.decode(""));
    savedCount.set(kv.decodeLong(StringDecoder.decode(""), 0));
    enabled.set(kv.decodeBool(StringDecoder.decode(""), false));
    sequence.set(kv.decodeLong(StringDecoder.decode(""), 0));
  }

  private void onRequestError(final VolleyError it) {
    enabled.set(false);
  }

  /**
   * The holder is initialized only on the first getInstance call, and JVM class initialization
   * makes that single construction thread-safe.
   */
  public static class InstanceHolder {
    public static final PersistentState INSTANCE = new PersistentState();

    public static PersistentState get() {
      return INSTANCE;
    }
  }

  public static PersistentState getInstance() {
    return InstanceHolder.get();
  }

  public void sendRequest() {
    if (!getInstance().isEnabled()) {
      // Setting the flag before the call stops a second sendRequest from sending again. Success
      // persists true, while an error only clears the in-memory flag, so a later call can retry.
      enabled.set(true);
      final JSONObject jsonObject = new JSONObject();
      try {
        jsonObject.put(StringDecoder.decode(""), true);
        AnalyticsTracker2.getInstance()
                .profileSetOnce(
                        jsonObject,
                        it -> { getInstance().setEnabled(true); },
                        error -> {
                          onRequestError(error);
                        });
      } catch (JSONException ex) {
        throw new RuntimeException(ex);
      }
    }
  }

  public void reserveSequence() {
    // Nothing in this class clears running, so after the first call later calls return at once.
    if (running.get()) return;
    running.set(true);
    long sequence = this.sequence.incrementAndGet();
    MmkvStore.getMmkv(StringDecoder.decode("")).encode(COUNTER_KEY, sequence);
    StringDecoder.decode("");
    String counterKey = StringDecoder.decode("") + sequence;
  }

  public long getSavedCount() {
    StringDecoder.decode("");
    String countKey = StringDecoder.decode("") + savedCount;
    return savedCount.get();
  }

  public boolean isEnabled() {
    return enabled.get();
  }

  public void setEnabled(boolean enabled) {
    this.enabled.set(enabled);
    MmkvStore.getMmkv(StringDecoder.decode("")).encode(FLAG_KEY, enabled);
    String flagKey = StringDecoder.decode("");
    String enabledValueKey = StringDecoder.decode("");
  }
}
