/*
 * Keeps SDK settings, key material and an encrypted config in SQLite tables reached through
 * StoreBase's owner, and mirrors several settings in ConfigStore static fields. Each load method
 * queries a table, reads one column of the first row, and parses or Base64-decodes it into
 * ConfigStore or a key object; on any failure it logs and returns the current ConfigStore value or
 * null. Setters write only when the value differs from the ConfigStore copy, and then persist it
 * through store. store opens the writable database lazily and can encrypt with ConfigStore's key
 * and IV. verifyAndRestore chains loadIv, loadKey and decryptConfig, checks a digest and writes
 * the decrypted content to a file.
 */
package com.zx.a.module;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;

import unnamed.StringDecoder;

public class SecureStore extends StoreBase {

    /**
     * Writable handle cached by store on first use, so writeDatabase runs once per instance unless
     * this field is set back to null.
     */
    public SQLiteDatabase database = null;

    /**
     * Base64.DEFAULT output may contain line breaks; the text is stored unencrypted under key id
     * 9, and the encoded text is also logged.
     */
    public void saveBlob(byte[] blob) {
        //Base64 编码后便于存入 SQLite
        String base64Encoded = new String(Base64.encode(blob, Base64.DEFAULT), StandardCharsets.UTF_8);

        //持久化存储，e.g. 写入 SQLite
        int keyId = 9;
        store(keyId, base64Encoded, false);

        Logger2.logVerbose(StringDecoder.decode("") + base64Encoded);
    }

    /*
     * 读取存储的值到 ConfigStore.retryLimit
     */
    public int loadCount() {
        // Returns ConfigStore.retryLimit whether or not a row was read. With no row, a parse
        // failure or no owner, the previous value is kept: a stored "5" gives 5, while a stored
        // "x" logs a NumberFormatException and returns the old value.
        Cursor cursor = null;
        try {
            cursor = readDatabase().query(getTableName(),
                    new String[]{StringDecoder.decode(""), StringDecoder.decode("")},//projection
                    StringDecoder.decode(""),//selection
                    null,//selectionArgs
                    null,//groupBy
                    null,//having
                    null//sortOrder
            );
            // Only the first matching row is read; any later rows are ignored.
            if (cursor != null && cursor.moveToNext()) {
                String value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                ConfigStore.retryLimit = Integer.parseInt(value);
            }
        } catch (Throwable e) {
            Logger2.logWarn(e);
        } finally {
            // Closing in finally releases the cursor on both the success path and the exception
            // path.
            if (cursor != null) {
                cursor.close();
            }
        }

        return ConfigStore.retryLimit;
    }

    /*
     * 值改变时保存新值，并把 timeoutSeconds 重置为 -1
     */
    public void setLevel(int pollInterval) {
        // Writes only on change, and each change also resets timeoutSeconds to -1 and persists
        // both values. From 30, setLevel(60) stores "60" under id 14 and "-1" under id 7; a second
        // setLevel(60) does nothing.
        if (pollInterval != ConfigStore.pollInterval) {
            ConfigStore.pollInterval = pollInterval;
            ConfigStore.timeoutSeconds = -1;
            store(14, ConfigStore.pollInterval + "", false);
            store(7, ConfigStore.timeoutSeconds + "", false);
        }
    }

    public void setMode(int mode) {
        // Writes only on change; the new mode is persisted under id 3 through the holder's secure
        // store rather than this instance, and then logged.
        if (mode != ConfigStore.authState) {
            ConfigStore.authState = mode;
            final AppHolder.SettingsHolder settingsHolder = null;
            settingsHolder.instance.secureStore.store(3, "" + ConfigStore.authState, false);
            Logger2.logVerbose(StringDecoder.decode("") + mode);
        }
    }

    /*
     * 读取存储的值到 ConfigStore.pollInterval
     */
    public int loadLevel() {
        // Same pattern as loadCount, but fills and returns ConfigStore.pollInterval, keeping the
        // old value when nothing is read.
        Cursor cursor = null;
        try {
            cursor = readDatabase().query(getTableName(),
                    new String[]{StringDecoder.decode(""), StringDecoder.decode("")},//projection
                    StringDecoder.decode(""),//selection
                    null,//selectionArgs
                    null,//groupBy
                    null,//having
                    null//sortOrder
            );
            if (cursor != null && cursor.moveToNext()) {
                String value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                ConfigStore.pollInterval = Integer.parseInt(value);
            }
        } catch (Throwable e) {
            Logger2.logWarn(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ConfigStore.pollInterval;
    }

    /*
     * 读取 Base64 编码存储的 IV
     */
    public IvParameterSpec loadIv() {
        // Returns null when no row is found or decoding fails, so callers must handle a missing
        // IV; the decoded bytes are wrapped as they are, without a length check.
        byte[] blob = null;
        IvParameterSpec ivSpec = null;
        Cursor cursor = null;
        try {
            cursor = readDatabase().query(getTableName(),
                    new String[]{StringDecoder.decode(""), StringDecoder.decode("")},//projection
                    StringDecoder.decode(""),//selection
                    null,//selectionArgs
                    null,//groupBy
                    null,//having
                    null//sortOrder
            );
            if (cursor != null && cursor.moveToNext()) {
                String base64Encoded = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                blob = Base64.decode(base64Encoded, Base64.DEFAULT);
                ivSpec = new IvParameterSpec(blob);
            }
        } catch (Throwable e) {
            Logger2.logWarn(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ivSpec;
    }

    /*
     * 读取存储的值到 ConfigStore.timeoutSeconds
     */
    public int loadSecondary() {
        // Fills ConfigStore.timeoutSeconds, which holds -1 right after a setLevel change; on
        // failure the current value is returned.
        Cursor cursor = null;
        try {
            cursor = readDatabase().query(getTableName(),
                    new String[]{StringDecoder.decode(""), StringDecoder.decode("")},//projection
                    StringDecoder.decode(""),//selection
                    null,//selectionArgs
                    null,//groupBy
                    null,//having
                    null//sortOrder
            );
            if (cursor != null && cursor.moveToNext()) {
                String value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                ConfigStore.timeoutSeconds = Integer.parseInt(value);
            }
        } catch (Throwable e) {
            Logger2.logWarn(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return ConfigStore.timeoutSeconds;
    }

    /*
     * 读取 Base64 编码存储的密钥
     */
    public SecretKey loadKey() {
        // Builds a SecretKeySpec from the Base64-decoded bytes and a decoded algorithm name. An
        // empty decoded array makes the constructor throw; that is logged, and the method returns
        // null as in the no-row case.
        SecretKeySpec keySpec = null;
        Cursor cursor = null;
        try {
            cursor = readDatabase().query(getTableName(),
                    new String[]{StringDecoder.decode(""), StringDecoder.decode("")},//projection
                    StringDecoder.decode(""),//selection
                    null,//selectionArgs
                    null,//groupBy
                    null,//having
                    null//sortOrder
            );
            if (cursor != null && cursor.moveToNext()) {
                String base64Encoded = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                byte[] blob = Base64.decode(base64Encoded, Base64.DEFAULT);
                String algorithm = StringDecoder.decode("");
                SecureRandom random = CryptoUtils.secureRandom;
                keySpec = new SecretKeySpec(blob, algorithm);
            }
        } catch (Throwable e) {
            Logger2.logWarn(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return keySpec;
    }

    @Override
    public String getTableName() {
        return StringDecoder.decode("");
    }

    @Override
    public String getKeyName() {
        return StringDecoder.decode("");
    }

    /**
     * Drops the old table, ignoring errors, then creates the new one in a transaction.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The same two statements run for every version pair. A failure of the first is only
        // logged, so the second still runs; a failure of the second rolls back its transaction and
        // propagates.
        Logger2.logVerbose(StringDecoder.decode(""));
        try {
            db.execSQL(StringDecoder.decode(""));
        } catch (Exception e) {
            Logger2.logWarn(e);
        }

        db.beginTransaction();
        try {
            db.execSQL(StringDecoder.decode(""));
            // Without this mark, endTransaction would roll back the statement.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Persists under id 7, the same id setLevel writes -1 to, and only when the value differs from
     * ConfigStore.timeoutSeconds. With -1 current, setSecondary(0) stores "0", while a repeat call
     * does nothing.
     */
    public void setSecondary(int timeoutSeconds) {
        int keyId = 7;
        if (timeoutSeconds != ConfigStore.timeoutSeconds) {
            ConfigStore.timeoutSeconds = timeoutSeconds;
            store(keyId, ConfigStore.timeoutSeconds + "", false);
        }
    }

    /*
     * keyId : 键名
     * value : 键值
     * encrypt: 把明文加密后存入 SQLite
     */
    public final void store(int keyId, String value, boolean encrypt) {

        // This open is outside the try, so a missing owner throws RuntimeException to the caller,
        // whereas encryption or write errors below are only logged.
        if (database == null) {
            database = writeDatabase();
        }

        try {
            String stored;
            // Encrypted values are stored as Base64 text using ConfigStore's key and IV.
            // value.getBytes() uses the platform default charset, which is UTF-8 on Android and
            // matches the UTF-8 decoding in loadValue.
            if (encrypt) {
                byte[] encodedBytes = CryptoUtils.encrypt(StringDecoder.decode(""),
                        ConfigStore.secretKey,
                        ConfigStore.ivSpec,
                        value.getBytes());
                stored = new String(Base64.encode(encodedBytes, Base64.DEFAULT), StandardCharsets.UTF_8);
            } else {
                stored = value;
            }
            //存储
            ContentValues values = new ContentValues();
            values.put(StringDecoder.decode(""), keyId);
            values.put(StringDecoder.decode(""), stored);
            // replace inserts the row, or replaces a row that conflicts with a table constraint,
            // and returns the row id or -1 on error; that result is only logged.
            long offset = database.replace(StringDecoder.decode(""), null, values);
            Logger2.logVerbose(StringDecoder.decode("") + offset);
        } catch (Exception e) {
            // Failures are logged with the key id and the plain value and are not rethrown, so
            // callers cannot tell whether the write happened.
            Logger2.logWarn(StringDecoder.decode("") + keyId + StringDecoder.decode("") + value + StringDecoder.decode("") + e.toString());
        }
    }

    /*
     * keyId 键名
     */
    public String loadValue(int keyId) {
        // Returns "" when no row exists. The stored text is always Base64-decoded and decrypted
        // with ConfigStore's key and IV, so only values written by store with encrypt set come
        // back as plain text. If decoding or decryption throws, the raw stored text read first is
        // returned.
        String value = "";
        Cursor cursor = null;
        try {
            cursor = readDatabase().query(getTableName(),
                    new String[]{StringDecoder.decode(""), StringDecoder.decode("")},//projection
                    StringDecoder.decode("") + keyId,//selection
                    null,//selectionArgs
                    null,//groupBy
                    null,//having
                    null//sortOrder
            );
            if (cursor != null && cursor.moveToNext()) {
                value = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                byte[] unserialized = Base64.decode(value, Base64.DEFAULT);
                byte[] decrypted = CryptoUtils.decrypt(StringDecoder.decode(""),
                        ConfigStore.secretKey,
                        ConfigStore.ivSpec,
                        unserialized);
                value = new String(decrypted, StandardCharsets.UTF_8);
            }
        } catch (Throwable e) {
            Logger2.logWarn(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return value;
    }

    /*
     * 把内容写入应用的 files 目录下的新文件
     */
    public final void writeFile(String baseName, byte[] content) throws Exception {
        // The file name is a prefix, the base name and a suffix inside the app's files directory.
        // createNewFile refuses an existing file, so this never overwrites, and the content is
        // copied in 2048-byte chunks until read returns -1.
        ByteArrayInputStream in = new ByteArrayInputStream(content);
        File file = new File(ConfigStore.appContext.getFilesDir().getAbsolutePath() + File.separator
                + StringDecoder.decode("") + baseName
                + StringDecoder.decode(""));
        if (!file.createNewFile()) {
            throw new IOException(StringDecoder.decode(""));
        }
        // Append mode has no effect on the content here because the file was just created empty.
        FileOutputStream out = new FileOutputStream(file, true);

        int nbufs;//读入的字节数
        byte buf[] = new byte[2048];
        while ((nbufs = in.read(buf)) != -1) {
            out.write(buf, 0, nbufs);
        }
        out.close();
        in.close();//关闭输入流
    }

    /**
     * Restores a file whose stored content matches the signature in the decrypted config.
     *
     * @param pkgName name compared with the config and used for the file name
     */
    public void verifyAndRestore(String pkgName) {
        // Runs loadIv, loadKey and decryptConfig in that order, and returns quietly when the
        // config is missing or its name differs from pkgName. Otherwise it decrypts the stored
        // content with the same key and IV. A digest mismatch, a missing JSON field or an existing
        // target file each throw and are only logged, so no file is written.
        IvParameterSpec ivSpec;
        SecretKey secureKey;
        Cursor cursor = null;

        try {
            ivSpec = loadIv();//load iv within secure storage
            secureKey = loadKey();//load key within secure storage
            JSONObject json = decryptConfig(ivSpec, secureKey);
            if (json == null) {
                return;
            }
            String name = json.getString(StringDecoder.decode(""));
            String sign = json.getString(StringDecoder.decode(""));
            //check name of config
            if (!TextUtils.equals(name, pkgName)) {
                return;
            }
            // This table name comes from its own decoded string, not from getTableName.
            cursor = readDatabase().query(StringDecoder.decode(""),
                    new String[]{StringDecoder.decode(""), StringDecoder.decode("")},
                    StringDecoder.decode(""),//selection
                    null,
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToNext()) {
                String base64Encoded = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                byte[] encrypted =
                        Base64.decode(base64Encoded, Base64.DEFAULT);
                byte[] decrypted = CryptoUtils.decrypt(StringDecoder.decode(""),
                        secureKey,
                        ivSpec,
                        encrypted);
                /*check content of config compared with the signature stored in json*/
                String digest = CryptoUtils.digestHex(StringDecoder.decode(""), decrypted);
                // TextUtils.equals treats two nulls as equal and a single null as unequal.
                if (!TextUtils.equals(sign, digest)) {
                    throw new IOException(StringDecoder.decode(""));
                }

                // Only content whose digest matches the config's signature reaches disk.
                writeFile(pkgName, decrypted);
            }
        } catch (Throwable e) {
            Logger2.logWarn(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /*
     * 读取并解密存储的配置，返回 JSON；没有或出错时返回 null
     */
    public JSONObject decryptConfig(IvParameterSpec iv, SecretKey key) {
        // Returns null when there is no row, or when Base64 decoding, decryption or JSON parsing
        // throws; finally still closes the cursor after the early return.
        Cursor cursor = null;
        try {
            cursor = readDatabase().query(StringDecoder.decode(""),
                    new String[]{StringDecoder.decode(""), StringDecoder.decode("")},
                    StringDecoder.decode(""),//selection
                    null,
                    null,
                    null,
                    null
            );
            if (cursor != null && cursor.moveToNext()) {
                String content = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                byte[] base64Decoded = Base64.decode(content, Base64.DEFAULT);
                byte[] decrypted = CryptoUtils.decrypt(StringDecoder.decode(""), key, iv, base64Decoded);
                return new JSONObject(new String(decrypted, StandardCharsets.UTF_8));
            }
        } catch (Throwable e) {
            Logger2.logWarn(e);
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }
}
