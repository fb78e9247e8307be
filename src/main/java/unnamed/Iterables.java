/*
 * Static helpers over Iterable built on Guava's Iterators, Lists and FluentIterable. When the
 * argument is a List or Collection, the methods take a direct path (indexing, isEmpty, bulk
 * addAll, subList); otherwise they walk an iterator. transform, filter, concat and skip return
 * lazy views that call iterator() on the source each time they are iterated, so later changes to
 * the source show through.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.collect.FluentIterable;
import com.google.common.collect.Iterators;
import com.google.common.collect.Lists;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible(
  emulated = true
)
public final class Iterables {
   /**
    * The list must be non-empty; an empty one makes get(-1) throw IndexOutOfBoundsException.
    */
   public static <T> T getLastInList(List<T> list) {
      return list.get(list.size() - 1);
   }

   public static String iterableToString(Iterable<?> iterable) {
      return Iterators.toString(iterable.iterator());
   }

   public static boolean isEmpty2(Iterable<?> iterable) {
      // A Collection answers through isEmpty without creating an iterator; other iterables are
      // checked by whether a fresh iterator has a first element.
      return iterable instanceof Collection ? ((Collection)iterable).isEmpty() : !iterable.iterator().hasNext();
   }

   @CanIgnoreReturnValue
   public static <T> boolean addAll(Collection<T> collection, Iterable<? extends T> elements) {
      // Returns whether collection changed. A Collection source goes through one bulk addAll;
      // anything else is null-checked and copied one element at a time.
      return elements instanceof Collection ? collection.addAll(CollectionUtil.cast(elements)) : Iterators.addAll(collection, Preconditions.checkNotNull(elements).iterator());
   }

   public static Object[] toArray2(Iterable<?> iterable) {
      return toCollection(iterable).toArray();
   }

   /**
    * As with Collection.toArray(T[]), the given array is filled and returned if it is large
    * enough; otherwise a new array of the same runtime type is allocated.
    */
   public static <T> T[] toArray3(Iterable<? extends T> iterable, T[] array) {
      return toCollection(iterable).toArray(array);
   }

   public static <F, T> Iterable<T> transform(final Iterable<F> fromIterable, final Function<? super F, ? extends T> function) {
      Preconditions.checkNotNull(fromIterable);
      Preconditions.checkNotNull(function);
      return new FluentIterable<T>() {
         public Iterator<T> iterator() {
            return Iterators.transform(fromIterable.iterator(), function);
         }
      };
   }

   /**
    * A List gives its last element by index in constant time, and an empty List throws
    * NoSuchElementException rather than the IndexOutOfBoundsException of getLastInList. Other
    * iterables are walked to the end.
    */
   public static <T> T getLast(Iterable<T> iterable) {
      if (iterable instanceof List) {
         List<T> list = (List<T>)iterable;
         if (list.isEmpty()) {
            throw new NoSuchElementException();
         } else {
            return getLastInList(list);
         }
      } else {
         return Iterators.getLast(iterable.iterator());
      }
   }

   @NullableDecl
   public static <T> T getNext(Iterable<? extends T> iterable, @NullableDecl T defaultValue) {
      // Gives the first element, or defaultValue when the iterable is empty.
      return Iterators.getNext(iterable.iterator(), defaultValue);
   }

   public static <E> Collection<E> toCollection(Iterable<E> iterable) {
      // A Collection is returned as the same object, not a snapshot. Any other iterable is drained
      // into a new ArrayList.
      return (Collection)(iterable instanceof Collection ? iterable : Lists.newArrayList(iterable.iterator()));
   }

   public static <T> Iterable<T> filter(final Iterable<T> unfiltered, final Predicate<? super T> predicate) {
      Preconditions.checkNotNull(unfiltered);
      Preconditions.checkNotNull(predicate);
      return new FluentIterable<T>() {
         public Iterator<T> iterator() {
            // The local Predicate is adapted to Guava's through a method reference to test.
            return Iterators.filter(unfiltered.iterator(), predicate::test);
         }
      };
   }

   public static <T> T getOnlyElement(Iterable<T> iterable) {
      // Guava throws NoSuchElementException when the iterable is empty and
      // IllegalArgumentException when it has more than one element.
      return Iterators.getOnlyElement(iterable.iterator());
   }

   public static <T> Iterable<T> concat(Iterable<? extends T> first, Iterable<? extends T> second) {
      return FluentIterable.concat(first, second);
   }

   public static <T> Iterable<T> skip(final Iterable<T> iterable, final int numberToSkip) {
      Preconditions.checkNotNull(iterable);
      Preconditions.checkArgument(numberToSkip >= 0, "number to skip cannot be negative");
      return new FluentIterable<T>() {
         public Iterator<T> iterator() {
            if (iterable instanceof List) {
               List list = (List)iterable;
               // The start index is clamped, so skipping past the end is empty rather than an
               // error. For example, size 3 with numberToSkip 5 gives subList(3, 3).
               return list.subList(Math.min(list.size(), numberToSkip), list.size()).iterator();
            } else {
               final Iterator iterator = iterable.iterator();
               // advance stops early if fewer than numberToSkip elements exist, leaving an
               // exhausted iterator.
               Iterators.advance(iterator, numberToSkip);
               return new Iterator<T>() {
                  // true until next() has returned an element
                  public boolean atStart = true;

                  public boolean hasNext() {
                     return iterator.hasNext();
                  }

                  public T next() {
                     Object next = iterator.next();
                     this.atStart = false;
                     return (T)next;
                  }

                  public void remove() {
                     // remove is refused until next has run; otherwise the underlying iterator's
                     // last returned element would be a skipped one, and that element would be
                     // removed.
                     CollectionChecks.checkRemove(!this.atStart);
                     iterator.remove();
                  }
               };
            }
         }
      };
   }
}
