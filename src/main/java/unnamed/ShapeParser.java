package unnamed;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Parses one shape of a Lottie shape list ("ty" names its kind): hands on to Lottie's own content
 * parser, which Lottie keeps package-private. Returns null for a kind that Lottie does not know.
 */
public final class ShapeParser {
    private static Method contentParser;

    public static ContentModel parse(JsonReader reader, LottieComposition composition) throws IOException {
        try {
            if (contentParser == null) {
                Method method = Class.forName("com.airbnb.lottie.parser.ContentModelParser")
                        .getDeclaredMethod("parse", JsonReader.class, LottieComposition.class);
                method.setAccessible(true);
                contentParser = method;
            }
            return (ContentModel) contentParser.invoke(null, reader, composition);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof IOException) {
                throw (IOException) e.getCause();
            }
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
