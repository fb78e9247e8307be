/*
 * Holds an SQL statement and its bind arguments until it is applied to a database. It then runs
 * them through the execSQL lambda helper of Room's auto-closing database.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class SqlExecAction implements Function {
    public final String sql;
    public final Object[] bindArgs;

    public SqlExecAction(String sql, Object[] bindArgs) {
        this.sql = sql;
        this.bindArgs = bindArgs;
    }

    @Override
    public final Object apply(Object obj) {
        // Casts the argument to SupportSQLiteDatabase, so any other type throws
        // ClassCastException; apply always returns null.
        AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$execSQL$8(this.sql, this.bindArgs, (SupportSQLiteDatabase) obj);
        return null;
    }
}
