package unnamed;

/** The unpacker of the first kind of SDK ad object: its JSON data, found through its fields. */
public class CameraUnpacker extends ReflectiveFinder {
}
