/*
 * Iterator whose elements form a chain, each computed by computeNext from the one before, starting
 * at the constructor's seed. A null value marks the end, so a null seed gives an empty iterator
 * and null is never an element.
 */
package unnamed;

import com.google.common.annotations.GwtCompatible;
import com.google.common.collect.UnmodifiableIterator;

import java.util.NoSuchElementException;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

@GwtCompatible
public abstract class ComputingIterator<T> extends UnmodifiableIterator<T> {
   @NullableDecl
   public T nextValue;

   public ComputingIterator(@NullableDecl T nextValue) {
      this.nextValue = nextValue;
   }

   @NullableDecl
   public abstract T computeNext(T previous);

   @Override
   public final boolean hasNext() {
      return this.nextValue != null;
   }

   @Override
   public final T next() {
      if (!this.hasNext()) {
         throw new NoSuchElementException();
      } else {
         T current;
         try {
            current = this.nextValue;
         } finally {
            // The successor is computed before the current value is returned, so computeNext runs
            // once per next call, including the last.
            this.nextValue = this.computeNext(this.nextValue);
         }

         return current;
      }
   }
}
