/*
 * Finds an object inside an object graph by reflection and remembers the route to it. search first
 * tries searchCached, which replays a path stored in PATH_CACHE for the root's runtime class
 * through searchByPath. When that yields null it calls searchAndCache, which runs the depth-first
 * searchRecursive over declared fields and superclasses, collecting SearchStep entries, and stores
 * the list only when a result is found. The SearchCallback decides both which classes to skip and
 * which object counts as the result, and reflection failures are caught and become a null result.
 */
package unnamed;

import android.os.Build;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ObjectGraphSearcher implements ObjectSearcher<Object> {
    /**
     * Depth limit for searchRecursive. The root starts at depth 1 and a frame stops at depth >=
     * maxDepth, so a value of 10 allows nine levels, and field hops and superclass hops each use
     * one level.
     */
    public final int maxDepth;
    /**
     * Maps a root's runtime class to the steps that led to a match. searchAndCache fills it only
     * on success, and searchCached drops the entry when replay throws or no entry exists.
     */
    public final Map<Class<?>, List<SearchStep>> PATH_CACHE;

    public ObjectGraphSearcher(int maxDepth) {
        this.maxDepth = maxDepth;
        PATH_CACHE = new HashMap<>();
    }

    /**
     * Runs a fresh full search from root at depth 1 with kind 0 and an empty path, so the first
     * step always describes the root class; an exception from reflection is caught and leaves
     * result null, so nothing is cached.
     */
    public final Object searchAndCache(Object root, SearchCallback<Object> callback) {
        long actionTime = System.currentTimeMillis();
        List<SearchStep> pathSteps = new ArrayList<>();
        Object result = null;
        try {
            Class<?> rootClass = root.getClass();
            // 深度优先遍历
            result = searchRecursive(root, rootClass, "", 0, 1, callback, pathSteps);
            if (result != null) {
                // Caching only non-null results means a failed search for this class is run again
                // in full on the next call.
                PATH_CACHE.put(rootClass, pathSteps);
                logPaths(pathSteps);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
            System.out.println((System.currentTimeMillis() - actionTime) + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Cache first, then full search: a null from searchCached, whether from a missing entry, a
     * failed replay or a replayed end object the callback rejects, triggers searchAndCache, which
     * overwrites the entry on success.
     */
    @Override
    public Object search(Object root, SearchCallback<Object> callback) {
        long actionTime = System.currentTimeMillis();
        Object result = searchCached(root, callback);
        if (result == null) {
            result = searchAndCache(root, callback);
        }
        if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
            System.out.println((System.currentTimeMillis() - actionTime) + "");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    /**
     * Replays the stored path for root's class. A replay that completes returns its result
     * directly, even null, and keeps the entry; only an exception, for example
     * NoSuchFieldException when a field value's runtime type differs from the cached run, falls
     * through to removal.
     */
    public final Object searchCached(Object root, SearchCallback<Object> callback) {
        long actionTime = System.currentTimeMillis();
        Class<?> rootClass = root.getClass();
        List<SearchStep> pathSteps = PATH_CACHE.get(rootClass);
        if (pathSteps != null) {
            log(StringDecoder.decode("") + root.getClass().getCanonicalName() + StringDecoder.decode(""));
            Object result = null;
            try {
                result = searchByPath(root, callback, pathSteps);
                if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
                    System.out.println((System.currentTimeMillis() - actionTime) + "");
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return result;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reached with no entry or after a caught exception; removal does nothing in the first
        // case and forces the next search to rebuild the path in the second.
        PATH_CACHE.remove(rootClass);
        log(StringDecoder.decode("") + root.getClass().getCanonicalName() + StringDecoder.decode(""));
        if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
            System.out.println((System.currentTimeMillis() - actionTime) + "");
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return null;
    }

    /**
     * Builds no text when AppBootstrap2.isLogEnabled() is false; otherwise joins each step's
     * toString with CRLF into a single log call.
     */
    public final void logPaths(List<SearchStep> pathSteps) {
        long actionTime = System.currentTimeMillis();
        if (!AppBootstrap2.isLogEnabled()) {
            if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
                System.out.println((System.currentTimeMillis() - actionTime) + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return;
        }
        StringBuilder sb = new StringBuilder();
        for (SearchStep step : pathSteps) {
            sb.append(step).append("\r\n");
        }
        log(StringDecoder.decode("") + sb.toString());
        if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
            System.out.println((System.currentTimeMillis() - actionTime) + "");
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * All logging in this class goes through UnpackerRegistry.logElapsedTime.
     */
    public final void log(String log) {
        long actionTime = System.currentTimeMillis();
        UnpackerRegistry.logElapsedTime(log);
        if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
            System.out.println((System.currentTimeMillis() - actionTime) + "");
        }
        if (0x4000000L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Walks the cached steps from object: kind 0 marks the root and is skipped, kind 1 moves
     * currentClass to its superclass while keeping the same instance, and any other kind reads the
     * named declared field and continues from the value's runtime class. Example: steps [A kind 0,
     * P kind 1, B kind 2 named b] switch to A's superclass P, read field b from the root, then
     * test the value as class B.
     */
    public final Object searchByPath(Object object, SearchCallback<Object> callback, List<SearchStep> pathSteps) throws Exception {
        long actionTime = System.currentTimeMillis();

        Class<?> currentClass = object.getClass();
        for (SearchStep step : pathSteps) {
            if (step.kind == 0) continue;
            // 超类中, 直接获取超类
            if (step.kind == 1) {
                if (currentClass != null) {
                    currentClass = currentClass.getSuperclass();
                }
                continue;
            }
            // 字段中, 获取字段值
            if (object == null) break;
            // getDeclaredField sees only fields declared on currentClass itself, which is why a
            // kind 1 step must come before an inherited field; a null field value makes the
            // following getClass throw, and searchCached catches that.
            Field field = currentClass.getDeclaredField(step.fieldName);
            field.setAccessible(true);
            object = field.get(object);
            currentClass = object.getClass();
        }

        // The callback gets the final object with its class, the same test searchRecursive applied
        // when it recorded the path.
        if (object != null) {
            Object childObject = callback.search(object, currentClass);
            if (childObject != null) {
                log(StringDecoder.decode("") + currentClass.getCanonicalName() + StringDecoder.decode(""));
                if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
                    System.out.println((System.currentTimeMillis() - actionTime) + "");
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
                return childObject;
            }
        }

        if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
            System.out.println((System.currentTimeMillis() - actionTime) + "");
        }
        for (int i = 0; i < 10; i++) {
        }
        return null;
    }

    /**
     * Depth-first search that keeps pathSteps as the chain from the root to the current frame: a
     * frame pushes its own step before testing, leaves it in place when it or a descendant
     * matches, and pops it on failure, so a failed branch leaves the caller's list unchanged.
     * currentKind is 0 for the root, 1 for a superclass hop on the same instance and 2 for a field
     * hop, matching what searchByPath expects.
     */
    public final Object searchRecursive(Object object, Class<?> currentClass, String currentPath, int currentKind, int depth, SearchCallback<Object> callback, List<SearchStep> pathSteps) throws Exception {
        long actionTime = System.currentTimeMillis();
        // Returns before pushing a step, so this path needs no pop.
        if (depth >= maxDepth) {
            log(StringDecoder.decode("") + depth);
            if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
                System.out.println((System.currentTimeMillis() - actionTime) + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }
        // currentClass becomes null after stepping above Object, which ends the superclass chain
        // without pushing a step.
        if (currentClass == null) {
            if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
                System.out.println((System.currentTimeMillis() - actionTime) + "");
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return null;
        }
        // judge whether the class is excluded
        if (callback.isExcluded(currentClass)) {
            // Returning here without a step skips the excluded class's own test, its fields and
            // its superclasses.
            log(StringDecoder.decode("") + currentClass.getCanonicalName() + StringDecoder.decode("") + currentPath);
            if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
                System.out.println((System.currentTimeMillis() - actionTime) + "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return null;
        }
        log(StringDecoder.decode("") + depth + StringDecoder.decode("") + currentClass.getCanonicalName());
        // The step holds the canonical class name, the field name that led here (empty for the
        // root, carried over on superclass hops) and the kind.
        pathSteps.add(new SearchStep(currentClass.getCanonicalName(), currentPath, currentKind));

        // callback to get the target object
        Object childObject = callback.search(object, currentClass);
        // A match returns with this frame's step still in pathSteps, so the list ends at the
        // matched class.
        if (childObject != null) {
            log(StringDecoder.decode("") + currentClass.getCanonicalName() + StringDecoder.decode(""));
            if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
                System.out.println((System.currentTimeMillis() - actionTime) + "");
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return childObject;
        }
        // Fields and the superclass are searched one level deeper, so the superclass walk spends
        // the same depth budget as field hops.
        depth++;

        // get all declared fields
        Field[] fields = currentClass.getDeclaredFields();

        // scan the self fields first
        if (fields != null && fields.length > 0) {
            // Fields are scanned in the order getDeclaredFields returns them and the first match
            // wins; static fields are read too, and primitive values arrive boxed and are searched
            // as their wrapper classes.
            for (Field field : fields) {
                // set the field to accessible to be able to access it
                field.setAccessible(true);
                // get the field
                Object childField = field.get(object);
                if (childField != null) {
                    // get the child class
                    Class<?> childFieldClass = childField.getClass();
                    // Skipping values of exactly the same class stops direct self-references such
                    // as a node holding a node of its own type; other cycles are bounded only by
                    // maxDepth.
                    if (childFieldClass != currentClass) {
                        childObject = searchRecursive(childField, childFieldClass, field.getName(), 2, depth, callback, pathSteps);
                        if (childObject != null) {
                            if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
                                System.out.println((System.currentTimeMillis() - actionTime) + "");
                            }
                            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                                System.out.println("code to eat roast chicken");
                            }
                            return childObject;
                        }
                    }
                }
            }
        }

        // scan the super class
        Class<?> superClass = currentClass.getSuperclass();
        // For Object, getSuperclass yields null, and the recursive call returns at the null check
        // without pushing a step.
        if (superClass != currentClass) {
            log(StringDecoder.decode("") + superClass);
            // recursive into super class
            childObject = searchRecursive(object, superClass, currentPath, 1, depth, callback, pathSteps);
            if (childObject == null) {
                // remove the last step which aim is the object
                pathSteps.remove(pathSteps.size() - 1);
            }
            if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
                System.out.println((System.currentTimeMillis() - actionTime) + "");
            }
            if (0x4000000L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            // On success the superclass frame's kind 1 step follows this frame's step, which is
            // how searchByPath learns to switch classes before reading an inherited field.
            return childObject;
        } else {
            // remove last point which could not find target object
            pathSteps.remove(pathSteps.size() - 1);
            if ((System.currentTimeMillis() - actionTime) > 1736301432246L) {
                System.out.println((System.currentTimeMillis() - actionTime) + "");
            }
            for (int i = 0; i < 10; i++) {
            }
            return null;
        }
    }
}
