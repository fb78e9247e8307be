/*
 * Picks one way of reading the device's advertising identifier from Build.MANUFACTURER and exposes
 * it as the static field source, which stays null when the manufacturer is not recognised. Each
 * IdSource reads the identifier in its own way: a ContentProvider query, a ContentProvider call,
 * reflection on a framework class, or a bound Service reached through a raw Binder transaction.
 * Callers are expected to run checkAvailable, then isSupported, then getId. The binding sources
 * need isSupported first, because it creates the ServiceConnector whose remote interface getId
 * uses. Most sources cache their result in fields, and several of those fields are static, so
 * instances share them.
 */
package com.zx.a.module;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;

import java.security.MessageDigest;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import unnamed.StringDecoder;

/**
 * 按设备厂商选择设备标识的获取方式
 */
public class OaidHelper {


    /*
     * Provider Config
     */

    /**
     * 固定地址的 Provider
     */
    public static class ProviderIdSourceAlt extends ProviderIdSource {
        /**
         * 构造方法
         */
        public ProviderIdSourceAlt() {
            // Both the authority and the path are decoded constants; the parent class joins them
            // into the query URI.
            super(StringDecoder.decode(""), StringDecoder.decode(""));
        }
    }

    /**
     * 带查询参数、并额外检查开关状态的 Provider
     */
    public static class CursorIdSource extends ProviderIdSource {
        /**
         * 构造方法
         */
        public CursorIdSource() {
            // Only the authority is fixed here. The path stays empty, so the queried URI ends with
            // the parent's separator.
            super(StringDecoder.decode(""), "");
        }

        @Override
        public String getId(Context context) {
            // Sets the selection arguments just before the parent's query, which passes queryArgs
            // straight to ContentResolver.query.
            queryArgs = new String[]{StringDecoder.decode("")};
            return super.getId(context);
        }

        @Override
        public boolean checkAvailable(Context context) {
            // If the parent cannot resolve the authority, a second URI is queried for an on/off
            // value; if it can, the source counts as available at once.
            if (!super.checkAvailable(context)) {
                Uri cursorUri = Uri.parse(StringDecoder.decode(""));

                try {
                    // The decoded value goes in as a selection argument with a null selection. A
                    // null cursor means no provider answered, and the method returns without
                    // setting checked, so the next call tries again.
                    Cursor cursor = context.getContentResolver().query(cursorUri, null, null, new String[]{StringDecoder.decode("")}, null);

                    if (cursor == null) {
                        return false;
                    }

                    cursor.moveToFirst();
                    final int index = cursor.getColumnIndex(StringDecoder.decode(""));

                    if (index >= 0) {
                        final String stringValue = cursor.getString(index);
                        // An empty value also returns early with checked left false, which allows
                        // a retry later.
                        if (TextUtils.isEmpty(stringValue)) {
                            return false;
                        }

                        // Available only when the column's text equals the decoded constant
                        // exactly; any other text turns the source off.
                        available = StringDecoder.decode("").equals(stringValue);
                    } else {
                        available = false;
                    }
                } catch (Throwable ex) {
                    available = false;
                    return false;
                }
            } else {
                available = true;
            }

            // Reached on the column-missing, value-compared and parent-success paths. It stops
            // later calls from querying again.
            checked = true;
            return available;
        }
    }

    /**
     * Provider 基类
     */
    public static class ProviderIdSource implements IdSource {
        /**
         * 值
         */
        public static String cachedId;
        /**
         * 是否可用
         */
        public static boolean available;
        /**
         * 查询的参数
         */
        public String[] queryArgs;
        /**
         * 检查
         */
        public boolean checked = false;
        // The Authority part
        public String authority;
        // The Path part
        public String path;

        /**
         * 构造方法
         *
         * @param authority the authority
         * @param path      the path
         */
        public ProviderIdSource(String authority, String path) {
            // The authority is also what checkAvailable resolves through PackageManager, so it
            // must be the bare provider authority.
            this.authority = authority;
            this.path = path;
        }

        @Override
        public String getId(Context context) {
            // cachedId is static, so one successful read is shared by every instance of this class
            // and of its subclasses.
            if (TextUtils.isEmpty(cachedId)) {
                // The URI is built from a decoded prefix, the authority, a decoded separator and
                // the path, in that order.
                final Uri uri = Uri.parse(TextHelper.newBuilder(StringDecoder.decode(""))
                        .append(authority).append(StringDecoder.decode("")).append(path).toString());
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, null, null, queryArgs, null);
                    if (cursor != null) {
                        cursor.moveToFirst();
                        // Reads only the first row. If that row is missing or the column is
                        // absent, the call throws and the catch resets the cache to null.
                        cachedId = cursor.getString(cursor.getColumnIndex(StringDecoder.decode("")));
                    }
                } catch (Throwable ex) {
                    // No Op
                    cachedId = null;
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
            // Gives null or an empty value when nothing was read; a later call then queries again,
            // because only a non-empty cache is reused.
            return cachedId;
        }

        @Override
        public boolean isSupported(Context context) {
            return true;
        }

        @Override
        public boolean checkAvailable(Context context) {
            // The checked flag is per instance but available is static. A second instance
            // therefore runs its own check and overwrites the shared result.
            if (checked) {
                return available;
            }

            if (context == null) {
                return false;
            }

            try {
                PackageManager manager = DeviceInfo.getPackageManager(context);
                // A provider counts as available only when PackageManager resolves its authority;
                // a missing PackageManager counts as unavailable.
                available = (manager != null) && (manager.resolveContentProvider(authority, 0) != null);
            } catch (Throwable ex) {
                // No Op
                available = false;
            }

            checked = true;
            return available;
        }
    }

    /**
     * 通过 ContentProvider 的 call 方法获取标识
     */
    public static class ContentProviderIdSource implements IdSource {
        /**
         * 检查结果
         */
        public boolean supported = false;
        /**
         * 避免重复检查
         */
        public boolean checked = false;
        /**
         * 标识
         */
        public String oaid = null;

        @Override
        public String getId(Context context) {
            try {
                // The call runs only while no identifier is cached, so a successful result is
                // served from the field from then on.
                if (TextUtils.isEmpty(oaid)) {
                    final Uri contentUri = Uri.parse(StringDecoder.decode(""));
                    Bundle bundle = null;

                    // From API 17 the call goes through an acquired ContentProviderClient, which
                    // is released right afterwards. Older releases use ContentResolver.call
                    // directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                        ContentProviderClient client = context.getContentResolver().acquireContentProviderClient(contentUri);
                        if (client != null) {
                            bundle = client.call(StringDecoder.decode(""), null, null);
                            try {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    // On API 24 and up the client is released through a method
                                    // looked up by reflection; older releases call release().
                                    // Failures here are ignored because the bundle has already
                                    // been read.
                                    Class.forName(StringDecoder.decode("")).getMethod(StringDecoder.decode("")).invoke(client);
                                } else {
                                    client.release();
                                }
                            } catch (Throwable ex) {
                                // No Op
                            }
                        }
                    } else {
                        // No client is acquired on this path, so nothing needs releasing.
                        bundle = context.getContentResolver().call(contentUri, StringDecoder.decode(""), null, null);
                    }

                    if (bundle == null) {
                        return oaid;
                    }

                    // A missing status key reads as -1. Only status 0 leads to reading the
                    // identifier string; any other status returns the current, still empty, value.
                    int code = bundle.getInt(StringDecoder.decode(""), -1);
                    if (code == 0) {
                        oaid = bundle.getString(StringDecoder.decode(""));
                        return oaid;
                    }
                }
            } catch (Throwable ex) {
                oaid = null;
            }
            return oaid;
        }

        @Override
        public boolean isSupported(Context context) {
            return true;
        }

        @Override
        public boolean checkAvailable(Context context) {
            if (checked) {
                return supported;
            }

            if (context == null) {
                return false;
            }

            try {
                PackageManager manager = DeviceInfo.getPackageManager(context);
                supported = (manager != null) && (manager.resolveContentProvider(StringDecoder.decode(""), 0) != null);
            } catch (Throwable ex) {
                // No Op
                supported = false;
            }

            checked = true;
            return supported;
        }
    }


    /*
     * Service Config
     */

    /**
     * 绑定参数经 Base64 编码的 Service
     */
    public static class EncodedServiceIdSource extends BindingIdSource {

        /**
         * Decode base 64 string.
         *
         * @param encoded the encoded
         * @return the string
         */
        public static String decodeBase64(final String encoded) {
            // Decodes with Base64.DEFAULT and builds the String using the platform default
            // charset.
            return new String(Base64.decode(encoded, Base64.DEFAULT));
        }

        /**
         * 构造方法
         */
        public EncodedServiceIdSource() {
            // All four binding parameters are stored Base64-encoded inside decoded constants, and
            // each is decoded once at construction.
            super(decodeBase64(StringDecoder.decode("")),
                    decodeBase64(StringDecoder.decode("")),
                    decodeBase64(StringDecoder.decode("")),
                    decodeBase64(StringDecoder.decode("")));
        }

        @Override
        public int getType() {
            // Type 2 becomes the Binder transaction code in IdServiceProxy.transactId, instead of
            // the default 1.
            return 2;
        }
    }

    /**
     * 不指定 Action 的 Service
     */
    public static class NoActionServiceIdSourceAlt extends BindingIdSource {

        /**
         * 构造方法
         */
        public NoActionServiceIdSourceAlt() {
            // A null action means isSupported builds an Intent with no action, just the package
            // and class.
            super(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""));
        }
    }

    /**
     * 调用类型为 2 的 Service
     */
    public static class VersionedServiceIdSource extends BindingIdSource {
        /**
         * 构造方法
         */
        public VersionedServiceIdSource() {
            super(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""));
        }

        @Override
        public int getType() {
            return 2;
        }
    }

    /**
     * 只指定包名和 Action 的 Service
     */
    public static class PackageOnlyServiceIdSource extends BindingIdSource {

        /**
         * 构造方法
         */
        public PackageOnlyServiceIdSource() {
            // With no class name, isSupported targets the service by package alone through
            // Intent.setPackage and relies on the action to match it.
            super(StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }
    }

    /**
     * 签名识别方式：调用时传入本应用包名和签名证书指纹
     */
    public static class SignatureIdSource extends BindingIdSource {
        /**
         * 包名
         */
        public String packageName2;
        /**
         * 签名
         */
        public String signatureHash;

        /**
         * 构造函数
         */
        public SignatureIdSource() {
            // The action passed here is only used for the bind Intent; the value sent in the
            // transaction comes from the getAction override below.
            super(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode(""));
        }

        @Override
        public String getAction() {
            // Unlike the base class, which returns null, this gives a non-null action, so
            // transactId writes it as a third string.
            return StringDecoder.decode("");
        }

        @Override
        public String getPackageName(Context context) {
            // Lazily takes this app's own package name and caches it in packageName2, not in the
            // base class's packageName, which names the remote service's package.
            if (TextUtils.isEmpty(packageName2)) {
                packageName2 = context.getPackageName();
            }
            return packageName2;
        }

        @SuppressLint("PackageManagerGetSignatures")
        @Override
        public String getSignature(Context context) {
            if (TextUtils.isEmpty(signatureHash)) {
                try {
                    if (TextUtils.isEmpty(packageName2)) {
                        packageName2 = context.getPackageName();
                    }
                    // Reads only the first signing certificate. When there are no signatures
                    // signatureHash stays empty, and the next call tries again.
                    PackageInfo info = PackageUtils.getPackageInfo(packageName2, PackageManager.GET_SIGNATURES);
                    if (info.signatures != null && info.signatures.length > 0) {
                        //先拿到签名,做摘要得到签名证书指纹
                        byte[] cert = info.signatures[0].toByteArray();
                        // The digest algorithm name is a decoded constant; the certificate bytes
                        // are hashed in one step.
                        byte[] digest = MessageDigest.getInstance(StringDecoder.decode("")).digest(cert);
                        StringBuilder stringBuilder = new StringBuilder();
                        for (byte b : digest) {
                            // & binds tighter than |, so a byte b becomes 0x100 to 0x1FF and
                            // always yields three hex digits. For b = 0x0A: 0x10A gives "10a", and
                            // substring(1, 3) keeps "0a". For b = -1: 0x1FF gives "1ff", which
                            // becomes "ff". Every byte therefore gives exactly two lowercase
                            // digits with a leading zero kept.
                            String hexString = Integer.toHexString(0xFF & b | 0x100);
                            stringBuilder.append(hexString.substring(1, 3));
                        }
                        signatureHash = stringBuilder.toString();
                    }
                } catch (Throwable ex) {
                    // No Op
                }
            }
            return signatureHash;
        }
    }

    /**
     * 启用 Service 的基类
     */
    public static class BindingIdSource implements IdSource {
        /**
         * One latch with count 1 is shared by every binding source. Once any connection counts it
         * down, later awaits return immediately.
         */
        public static final CountDownLatch readyLatch = new CountDownLatch(1);
        /**
         * These three static fields are shared by every subclass, so the first cached identifier
         * or availability result applies to them all.
         */
        public static String cachedId;
        public static boolean available;
        public static boolean checked = false;
        public final String interfaceDescriptor;

        public final String packageName;
        public final String className;
        public final String action;

        public ServiceConnector connector;

        public BindingIdSource(String packageName,
                               String className,
                               String action,
                               String interfaceDescriptor) {
            this.packageName = packageName;
            this.className = className;
            this.action = action;
            this.interfaceDescriptor = interfaceDescriptor;
        }

        @Override
        public boolean isSupported(Context context) {
            // Binding needs a package name. Without one, the source reports unsupported and no
            // connector is created.
            if (context == null || TextUtils.isEmpty(packageName)) {
                return false;
            }

            if (connector == null) {
                // The connector is created once per instance and reused, so its bind() can return
                // early once a remote interface exists.
                connector = new ServiceConnector(interfaceDescriptor, readyLatch);
            }

            Intent serviceIntent = new Intent();

            // An empty className means the Intent is resolved by package, and by action if one is
            // set. Otherwise it names an explicit component.
            if (TextUtils.isEmpty(className)) {
                serviceIntent.setPackage(packageName);
            } else {
                serviceIntent.setComponent(new ComponentName(packageName, className));
            }

            if (!TextUtils.isEmpty(action)) {
                serviceIntent.setAction(action);
            }

            // The result is whether bindService accepted the request. The remote proxy can still
            // be null if no connection arrived within the one-second wait.
            return connector.bind(context, serviceIntent);
        }

        @Override
        public String getId(Context context) {
            // getId does nothing until isSupported has produced a connector with a live remote
            // proxy; before that it returns the cached value, which may be null.
            if (TextUtils.isEmpty(cachedId) && connector != null && connector.remote != null) {
                try {
                    cachedId = connector.remote.transactId(getPackageName(context), getSignature(context), getAction(), getType());
                    // The service is unbound once a non-empty identifier is obtained, because the
                    // static cache makes a second transaction unnecessary.
                    if (!TextUtils.isEmpty(cachedId) && connector != null) {
                        context.unbindService(connector);
                    }
                } catch (Throwable ex) {
                    // No Op
                }
            }
            return cachedId;
        }

        @Override
        public boolean checkAvailable(Context context) {
            if (checked) {
                return available;
            }

            // A missing context or package name is stored as unavailable and marked checked, so
            // the same result is returned from then on.
            if (context == null || TextUtils.isEmpty(packageName)) {
                available = false;
            } else {
                PackageInfo info;

                try {
                    // On API 28 and later the result comes from getLongVersionCode and is returned
                    // straight away, skipping the assignments below.
                    info = PackageUtils.getPackageInfo(packageName, 0);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        return (info != null) && (info.getLongVersionCode() >= 1);
                    }
                } catch (Throwable ex) {
                    // No Op
                    return false;
                }

                // The package counts as available when it is installed with a version code of at
                // least 1.
                available = (info != null) && (info.versionCode >= 1);
            }

            checked = true;
            return available;
        }

        /**
         * The transaction code used by transactId. Subclasses return 2 to select a different
         * remote method.
         */
        public int getType() {
            return 1;
        }

        public String getAction() {
            return null;
        }

        /**
         * The base class sends no package name, signature or action, so the transaction carries
         * only the interface token.
         */
        public String getPackageName(Context ctx) {
            return null;
        }

        public String getSignature(Context ctx) {
            return null;
        }

    }

    /**
     * 标准 Service
     */
    public static class PlainServiceIdSource extends BindingIdSource {
        public PlainServiceIdSource() {
            super(StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    null,
                    StringDecoder.decode(""));
        }
    }

    /**
     * 反射方式获取标识
     */
    public static class ReflectionIdSource implements IdSource {
        public static String cachedId;
        public Class<?> idClass = null;

        @SuppressLint("PrivateApi")
        @Override
        public boolean checkAvailable(Context context) {
            try {
                // The class name is a decoded constant. Loading it here also stores idClass, which
                // getId needs; if this never ran, getId fails inside its catch and returns null.
                idClass = Class.forName(StringDecoder.decode(""));
                return true;
            } catch (Throwable ex) {
                return false;
            }
        }

        @Override
        public boolean isSupported(Context context) {
            return true;
        }

        @Override
        public String getId(Context context) {
            if (TextUtils.isEmpty(cachedId)) {
                try {
                    // Calls the no-argument constructor, then a decoded method that takes a
                    // Context. String.valueOf turns a null return into the text "null", which is
                    // non-empty and so gets cached.
                    Object obj = idClass.newInstance();
                    cachedId = String.valueOf(idClass.getMethod(StringDecoder.decode(""), Context.class).invoke(obj, context));
                } catch (Throwable ex) {
                    // No Op
                    cachedId = null;
                }
            }
            return cachedId;
        }
    }

    /**
     * 绑定 Service 并等待连接，连接后得到远程接口
     */
    public static class ServiceConnector implements ServiceConnection {
        public IdServiceProxy remote;
        public IBinder binder;
        public String descriptor;
        public CountDownLatch latch;

        public ServiceConnector(String descriptor, CountDownLatch latch) {
            this.descriptor = descriptor;
            this.latch = latch;
        }

        /**
         * An existing proxy short-circuits the call, so repeated isSupported calls do not bind
         * again.
         */
        public boolean bind(Context context, Intent intent) {
            if (remote != null) {
                return true;
            }
            try {
                boolean bound = context.bindService(intent, this, Context.BIND_AUTO_CREATE);
                // Waits at most one second for onServiceConnected to count the latch down. On
                // timeout, binder is still null and remote stays null.
                latch.await(1L, TimeUnit.SECONDS);
                IBinder service = binder;
                String interfaceName = descriptor;
                IdServiceProxy proxy;
                if (service == null) {
                    proxy = null;
                } else {
                    IInterface local = service.queryLocalInterface(interfaceName);
                    // If the binder lives in this process and already implements the proxy type,
                    // that object is reused. Otherwise the raw binder is wrapped for Parcel
                    // transactions.
                    proxy = local instanceof IdServiceProxy ? (IdServiceProxy) local : new IdServiceProxy(service, interfaceName);
                }
                remote = proxy;
                // Returns the bindService result, not whether a proxy was obtained.
                return bound;
            } catch (Throwable ex) {
                return false;
            }
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            try {
                binder = service;
                // Counting down after storing the binder lets the waiting bind() read the field
                // once await returns.
                latch.countDown();
            } catch (Throwable ex) {
                // No Op
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Clearing remote lets a later bind() call bind again instead of returning early.
            remote = null;
            binder = null;
        }
    }

    /**
     * 远程 Service 的 Binder 代理
     */
    public static class IdServiceProxy implements IInterface {
        public IBinder binder;
        public String descriptor;

        public IdServiceProxy(IBinder binder, String descriptor) {
            this.binder = binder;
            this.descriptor = descriptor;
        }

        public String transactId(String packageName, String signature, String action, int code) {
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            String result;
            try {
                // The interface token must come first so the remote side can check the descriptor
                // before reading arguments.
                data.writeInterfaceToken(descriptor);
                // Only non-empty strings are written, so the remote side receives zero to three
                // strings depending on which overrides return values.
                if (!TextUtils.isEmpty(packageName)) {
                    data.writeString(packageName);
                }
                if (!TextUtils.isEmpty(signature)) {
                    data.writeString(signature);
                }
                if (!TextUtils.isEmpty(action)) {
                    data.writeString(action);
                }
                // Flag 0 makes this a synchronous call that blocks until the remote side fills
                // reply.
                binder.transact(code, data, reply, 0);
                // readException rethrows any exception the remote side wrote, which then leads to
                // the catch block and an empty result.
                reply.readException();
                result = reply.readString();
            } catch (Throwable ex) {
                try {
                    data.recycle();
                    reply.recycle();
                } catch (Exception ignored) {
                    // No Op
                }
                // Failure gives an empty string rather than null, which getId treats as nothing
                // cached.
                result = "";
            }
            return result;
        }

        @Override
        public IBinder asBinder() {
            return binder;
        }
    }

    /**
     * 标识获取方式
     */
    public interface IdSource {
        boolean isSupported(Context context);

        String getId(Context context);

        boolean checkAvailable(Context context);
    }


    public static volatile OaidHelper instance;
    public static Context appContext;
    public static boolean initialized;
    public static final IdSource source;
    static {
        // Upper-casing first makes the match ignore case, since the case labels and decoded names
        // are compared in upper case.
        String manufacturer = Build.MANUFACTURER.toUpperCase();
        // 先按哈希值定位，再比对厂商名
        int index;
        // The hash only narrows the candidates. Each case then checks the full name with equals,
        // so a different string with the same hash still ends at -1.
        switch (manufacturer.hashCode()) {
            case -2053026509:
                index = manufacturer.equals(StringDecoder.decode("")) ? 0 : -1;
                break;
            case -1881642058:
                index = manufacturer.equals(StringDecoder.decode("")) ? 1 : -1;
                break;
            case -1712043046:
                index = manufacturer.equals(StringDecoder.decode("")) ? 2 : -1;
                break;
            case -1706170181:
                index = manufacturer.equals(StringDecoder.decode("")) ? 3 : -1;
                break;
            case -1134767290:
                index = manufacturer.equals(StringDecoder.decode("")) ? 4 : -1;
                break;
            case -602397472:
                index = manufacturer.equals(StringDecoder.decode("")) ? 5 : -1;
                break;
            case 89198:
                index = manufacturer.equals(StringDecoder.decode("")) ? 6 : -1;
                break;
            case 89200:
                index = manufacturer.equals(StringDecoder.decode("")) ? 7 : -1;
                break;
            case 2018896:
                index = manufacturer.equals(StringDecoder.decode("")) ? 8 : -1;
                break;
            case 2255112:
                index = manufacturer.equals(StringDecoder.decode("")) ? 9 : -1;
                break;
            case 2432928:
                index = manufacturer.equals(StringDecoder.decode("")) ? 10 : -1;
                break;
            case 2634924:
                index = manufacturer.equals(StringDecoder.decode("")) ? 11 : -1;
                break;
            case 68924490:
                index = manufacturer.equals(StringDecoder.decode("")) ? 12 : -1;
                break;
            case 73239724:
                index = manufacturer.equals(StringDecoder.decode("")) ? 13 : -1;
                break;
            case 74632627:
                index = manufacturer.equals(StringDecoder.decode("")) ? 14 : -1;
                break;
            case 77852109:
                index = manufacturer.equals(StringDecoder.decode("")) ? 15 : -1;
                break;
            case 630905871:
                index = manufacturer.equals(StringDecoder.decode("")) ? 16 : -1;
                break;
            case 1670208650:
                index = manufacturer.equals(StringDecoder.decode("")) ? 17 : -1;
                break;
            case 1972178256:
                index = manufacturer.equals(StringDecoder.decode("")) ? 18 : -1;
                break;
            case 2141820391:
                index = manufacturer.equals(StringDecoder.decode("")) ? 19 : -1;
                break;
            default:
                // Any manufacturer whose hash is not listed gets -1, which leads to a null source.
                index = -1;
                break;
        }
        // Several indices share one source type, which maps each matched manufacturer to the way
        // its identifier is read.
        switch (index) {
            case 0:
            case 6:
            case 7:
            case 16:
                source = new PlainServiceIdSource();
                break;
            case 1:
            case 5:
            case 10:
                source = new SignatureIdSource();
                break;
            case 2:
                source = new NoActionServiceIdSourceAlt();
                break;
            case 3:
            case 4:
            case 15:
                source = new ReflectionIdSource();
                break;
            case 8:
                source = new EncodedServiceIdSource();
                break;
            case 9:
            case 11:
                source = new ProviderIdSourceAlt();
                break;
            case 12:
            case 18:
            case 19:
                source = new PackageOnlyServiceIdSource();
                break;
            case 13:
                source = new CursorIdSource();
                break;
            case 14:
                source = new ContentProviderIdSource();
                break;
            case 17:
                source = new VersionedServiceIdSource();
                break;
            default:
                // No source is chosen for unrecognised manufacturers, so callers must check for
                // null before using it.
                source = null;
                break;
        }
    }

}
