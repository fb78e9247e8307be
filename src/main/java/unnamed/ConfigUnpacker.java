package unnamed;

/** Takes the data of an ad out of the SDK's ad object. */
public interface ConfigUnpacker {
    Object unpack(Object config);
}
