/*
 * Reads one Lottie shape group object from a JsonReader: "nm" gives the name, "hd" the hidden
 * flag, and "it" an array parsed item by item through ShapeParser. Null items and unknown keys are
 * skipped. The caller must have opened the object, since parsing runs until hasNext is false and
 * never calls endObject.
 */
package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.ShapeGroup;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ShapeGroupParser {

  /**
   * The order of these names sets the case numbers in parse: 0 for "nm", 1 for "hd", 2 for "it".
   */
  public static JsonReader.Options NAMES =
      JsonReader.Options.of("nm", "hd", "it");

  public static ShapeGroup parse(
      JsonReader reader, LottieComposition context)
      throws IOException {
    // If a key is absent, the defaults stand: null name, not hidden, empty shape list.
    String name = null;
    boolean hidden = false;
    List<ContentModel> shapes = new ArrayList<>();

    while (reader.hasNext()) {
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          hidden = reader.nextBoolean();
          break;
        case 2:
          reader.beginArray();
          while (reader.hasNext()) {
            ContentModel newShape = ShapeParser
              .parse(reader,
                context
              );
            // Items that ShapeParser returns as null are dropped, so the list can be shorter than
            // the JSON array.
            if (newShape != null) {
              shapes.add(newShape);
            }
          }
          reader.endArray();
          break;
        default:
          // Skipping the whole value keeps the reader on the next key for nested unknown content
          // as well.
          reader.skipValue();
      }
    }
    return new ShapeGroup(name, shapes, hidden);
  }
}
