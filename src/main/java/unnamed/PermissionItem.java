/*
 * Pairs a permission type with the intent that opens its settings screen; the constructor wraps
 * the intent in an Action, and neither field can be replaced afterwards.
 */
package unnamed;

import android.content.Intent;

public class PermissionItem {
    public final int type;
    public final Action action;

    public PermissionItem(int type, Intent intent) {
        this.type = type;
        this.action = new Action(intent);
    }

    public int getType() {
        return type;
    }

    public Action getAction() {
        return action;
    }

    public static class Action {
        public final Intent intent;

        public Action(Intent intent) {
            this.intent = intent;
        }

        public Intent getIntent() {
            return intent;
        }
    }
}
