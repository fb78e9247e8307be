/*
 * Three hooks, resume, pause and destroy, for implementers to supply.
 */
package unnamed;

public interface LifecycleControl {


    /**
     * 恢复
     */
    void resume();

    /**
     * 暂停
     */
    void pause();

    /**
     * 释放
     */
    void destroy();

}
