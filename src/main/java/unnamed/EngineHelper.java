/*
 * Keeps a main-thread Handler and the engine's log objects in final fields, read once at
 * construction.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import org.jetbrains.annotations.NotNull;

public final class EngineHelper {
  /**
   * Bound to the main looper, whichever thread builds this helper.
   */
  public final Handler mainHandler = new Handler(Looper.getMainLooper());
  @NotNull
  public final AppEngine engine;
  public final AppLog appLog;

  public final LogSink logSink;

  public EngineHelper(@NotNull AppEngine engine) {
    super();
    this.engine = engine;
    // A later reassignment of engine.appLog does not reach these fields.
    this.appLog = engine.appLog;
    this.logSink = engine.appLog.logSink;
  }
}
