package unnamed;

/** 事件处理 */
public interface EventHandler {

    /** 触发事件
     *
     * @param event 事件
     * @param params 事件参数
     */
    void onEvent(Event event, Object params);

}
