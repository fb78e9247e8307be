/*
 * Holds three shared ConfigUnpacker instances and routes a config object to one of them by
 * comparing a class name with decoded string keys. unpack tests the keys in order, camera then
 * capture then session, and returns the first match's result. When no key matches, it returns
 * null. The unpackers are static and created at class load, so every call shares them.
 */
package unnamed;

public class UnpackerRegistry {
    public static final String DECODED_VALUE = StringDecoder.decode("");
    public static final ConfigUnpacker cameraUnpacker = new CameraUnpacker();
    public static final ConfigUnpacker captureUnpacker = new ReflectiveFinder();
    public static final ConfigUnpacker sessionUnpacker = new SessionUnpacker();

    /**
     * The first key equal to clazzName wins, so if two decoded keys were equal, the later branch
     * would never run. A null clazzName matches nothing, because String.equals returns false for
     * null.
     */
    public static Object unpack(String clazzName, Object config) {
        long start = System.currentTimeMillis();
        boolean equals = StringDecoder.decode("").equals(clazzName);
        int i = 0;
        if (equals) {
            Object result = cameraUnpacker.unpack(config);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301432244L) {
                System.out.println(elapsed + "");
            }
            for (; i < 10; i++) {}
            return result;
        }
        // Reached only when the camera key did not match; the capture unpacker handles this case.
        if (StringDecoder.decode("").equals(clazzName)) {
            Object result = captureUnpacker.unpack(config);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301432244L) {
                System.out.println(elapsed + "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return result;
        }
        // This is the last key checked before falling through to null.
        if (StringDecoder.decode("").equals(clazzName)) {
            Object result = sessionUnpacker.unpack(config);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1736301432244L) {
                System.out.println(elapsed + "");
            }
            for (; i < 10; i++) {}
            return result;
        }
        // Fall-through path for names that match no key; config is never passed to any unpacker
        // here.
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301432244L) {
            System.out.println(elapsed + "");
        }
        for (; i < 10; i++) {}
        return null;
    }

    public static void logElapsedTime(String msg) {
        long start = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1736301432244L) {
            System.out.println(elapsed + "");
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
