package unnamed;

import org.jetbrains.annotations.NotNull;

public interface EntryProvider extends SourceBase {
    @NotNull
    Declaration getSource();
}
