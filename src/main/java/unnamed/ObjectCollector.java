/*
 * Accumulates objects in a growable list, either one at a time or by spreading an array,
 * Collection, Iterable or Iterator into it, then copies them out with toArray.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

public class ObjectCollector {

    public final ArrayList<Object> items;

    public ObjectCollector(int initialCapacity) {
        items = new ArrayList<>(initialCapacity);
    }

    public void add(Object item) {
        items.add(item);
    }

    /**
     * Collection is tested before Iterable because every Collection is also an Iterable, so it
     * takes the bulk addAll path. Null adds nothing, and any other type, such as a String, throws
     * UnsupportedOperationException.
     */
    public void addAllFlattened(Object iterable) {
        if (iterable == null) {
            // no op
        } else if (iterable instanceof Object[]) {
            Object[] array = (Object[]) iterable;
            if (array.length > 0) {
                // Reserves room once so the copy does not grow the list repeatedly.
                items.ensureCapacity(items.size() + array.length);
                Collections.addAll(items, array);
            }
        } else if (iterable instanceof Collection) {
            Collection<Object> collection = (Collection<Object>) iterable;
            items.addAll(collection);
        } else if (iterable instanceof Iterable) {
            Iterable<Object> iterable1 = (Iterable<Object>) iterable;
            for (Object item : iterable1) {
                items.add(item);
            }
        } else if (iterable instanceof Iterator) {
            Iterator<Object> iterator = (Iterator<Object>) iterable;
            // Consumes the iterator, leaving it exhausted.
            while (iterator.hasNext()) {
                items.add(iterator.next());
            }
        } else {
            throw new UnsupportedOperationException("Don't know how to spread " + iterable.getClass());
        }
    }

    /**
     * A zero-length argument makes ArrayList allocate an array of the same runtime type sized to
     * the contents. A larger argument is filled in place, with the slot after the last item set to
     * null.
     */
    public Object[] toArray(Object[] emptyArray) {
        return items.toArray(emptyArray);
    }

    public int size() {
        return items.size();
    }

}
