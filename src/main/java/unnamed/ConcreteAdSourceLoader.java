package unnamed;

/** The SDK's own interactive ads as a source of ads: it needs no network keys, so it is registered by its class. */
public class ConcreteAdSourceLoader extends AdConfig {
    @Override
    public String getSourceType() {
        return StringDecoder.decode("");
    }
}
