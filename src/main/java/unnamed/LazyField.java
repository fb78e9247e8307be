/*
 * Holds a protobuf message that may exist only as serialized bytes until it is first read.
 * getValue parses the bytes once with the stored ExtensionRegistry, behind a lock and a double
 * check on the volatile badTime. With no bytes it uses the default instance. setValue replaces the
 * message and drops the bytes.
 */
package unnamed;

import com.google.protobuf.ByteString;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.MessageLite;

import java.io.IOException;

public class LazyField {
   public ExtensionRegistry extensionRegistry;
   public ByteString value;
   public volatile boolean isSet;
   public volatile MessageLite badTime;

   public void ensureInitialized(MessageLite defaultInstance) {
      if (this.badTime != null) {
         return;
      }

      synchronized (this) {
         if (this.badTime != null) {
            return;
         }

         try {
            // A failed parse leaves badTime null, so getValue returns null and the next call
            // parses again.
            if (this.value != null) {
               this.badTime = (MessageLite) defaultInstance.getParserForType()
                     .parseFrom(this.value, this.extensionRegistry);
            } else {
               this.badTime = defaultInstance;
            }
         } catch (IOException e) {
            // a value that fails to parse stays unset
         }

         return;
      }
   }

   public int getSerializedSize() {
      int size;
      // Before setValue the raw byte count is reported even after a parse, because parsing keeps
      // value.
      if (this.isSet) {
         size = this.badTime.getSerializedSize();
      } else if (this.value != null) {
         size = this.value.size();
      } else {
         size = this.badTime != null ? this.badTime.getSerializedSize() : 0;
      }

      return size;
   }

   public MessageLite setValue(MessageLite newValue) {
      MessageLite oldValue = this.badTime;
      this.badTime = newValue;
      this.value = null;
      this.isSet = true;
      return oldValue;
   }

   public MessageLite getValue(MessageLite defaultInstance) {
      this.ensureInitialized(defaultInstance);
      return this.badTime;
   }
}
