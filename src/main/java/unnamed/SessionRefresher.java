/*
 * Wraps a user service so that refresh asks that service's session manager to refresh the pending
 * login; from is the only way to build one.
 */
package unnamed;

import com.xiang.yun.common.base.services.IUserService;

/** Refreshes the user's sign-in that the user service holds. */
public class SessionRefresher {
    private final IUserService userService;

    private SessionRefresher(IUserService userService) {
        this.userService = userService;
    }

    public static SessionRefresher from(IUserService userService) {
        return new SessionRefresher(userService);
    }

    public void refresh() {
        userService.getSessionManager().refreshPendingLogin();
    }
}
