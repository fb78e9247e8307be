package unnamed;

import java.util.Observable;

/** Tells a chain's observers of each event that the chain sends. */
public class AdObservable extends Observable {
    @Override
    public void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
}
