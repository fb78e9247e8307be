package unnamed;

/**
 * 基于 Throwable 的错误提供者
 */
public abstract class ThrowableProvider {
    
    public abstract Throwable getError();
}
