package unnamed;

/** The type of an SDK provider. */
public interface ProviderType {
}
