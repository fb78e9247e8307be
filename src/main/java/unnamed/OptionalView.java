package unnamed;

import android.view.View;

import androidx.core.util.Consumer;

/** A view that a layout may or may not hold: the action runs only where it is there. */
public class OptionalView<T extends View> {
    public final T view;

    public OptionalView(T view) {
        this.view = view;
    }

    public static <T extends View> OptionalView<T> of(T view) {
        return new OptionalView<>(view);
    }

    public void ifPresent(Consumer<T> action) {
        if (view != null) {
            action.accept(view);
        }
    }
}
