package unnamed;

/** The unpacker of the third kind of SDK ad object: its JSON data, found through its fields. */
public class SessionUnpacker extends ReflectiveFinder {
}
