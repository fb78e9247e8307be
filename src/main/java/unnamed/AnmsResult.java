package unnamed;

/** The result of the device-id SDK's Open-ANMS id request that ResultListener4 is handed. */
public class AnmsResult {
}
