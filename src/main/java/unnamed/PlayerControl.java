/*
 * Contract for a player controller that can pause, resume, clear and judge a replacement
 * controller.
 */
package unnamed;

public interface PlayerControl {

    boolean accepts(PlayerControl newController);


    boolean isRunning();


    boolean isIdle();


    boolean isPrimary();


    void pause();


    void resume();


    void clear();
}
