/*
 * Singleton Function that casts its argument to SupportSQLiteDatabase, hands it to Room's pokeOpen
 * lambda and returns null.
 */
package unnamed;

import androidx.arch.core.util.Function;
import androidx.room.AutoClosingRoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * 交给 pokeOpen 中的 lambda 处理，不需要返回值
 */

public final class PokeOpenFunction implements Function {

    public static final PokeOpenFunction INSTANCE = new PokeOpenFunction();

    @Override
    public final Object apply(Object db) {
        AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase._lambda$pokeOpen$0((SupportSQLiteDatabase) db);
        return null;
    }
}
