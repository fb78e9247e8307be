package unnamed;

/** The data of an ad event that a StateListener receives. */
public class AdEventData {
}
