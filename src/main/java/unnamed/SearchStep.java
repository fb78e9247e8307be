package unnamed;

/** One step of a path through an object's fields: into a field (kind 2), into the superclass (kind 1), or the start (kind 0). */
public class SearchStep {
    public final String className;
    public final String fieldName;
    public final int kind;

    public SearchStep(String className, String fieldName, int kind) {
        this.className = className;
        this.fieldName = fieldName;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return kind + " " + className + " " + fieldName;
    }
}
