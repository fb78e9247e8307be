/*
 * Two static helpers for a SupportSQLiteDatabase: the check always returns false, and the exec
 * always throws UnsupportedOperationException.
 */
package unnamed;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class DatabaseStubs {
    public static boolean unsupportedCheck(final SupportSQLiteDatabase obj) {
        return false;
    }
    
    public static void unsupportedExec(SupportSQLiteDatabase obj, String sql, Object[] args) {
        throw new UnsupportedOperationException();
    }
}
