/*
 * Sends objects to the EventBus2 singleton: logDebug posts them through post, and logInfo posts
 * them through postSticky.
 */
package unnamed;

public class DebugLog {
    public static void logDebug(Object event){
        long start = System.currentTimeMillis();
        EventBus2.getInstance().post(event);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1736301435958L) System.out.println(cost + "ms)");
        if (67108864L > System.currentTimeMillis()) System.out.println("i will go to cinema but not a kfc");
    }

    public static void logInfo(Object data){
        long start = System.currentTimeMillis();
        EventBus2.getInstance().postSticky(data);
        long cost = System.currentTimeMillis() - start;
        if (cost > 1736301435958L) System.out.println(cost + "ms)");
        for (int i = 0; i < 10; i++) {}
    }
}
