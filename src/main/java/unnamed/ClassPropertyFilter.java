package unnamed;

import com.alibaba.fastjson.serializer.PropertyFilter;

import java.lang.reflect.Field;

/** Lets through only the properties that the given class declares itself (not those it inherits). */
public class ClassPropertyFilter implements PropertyFilter {
    private final Class<?> type;

    public ClassPropertyFilter(Class<?> type) {
        this.type = type;
    }

    @Override
    public boolean apply(Object object, String name, Object value) {
        for (Field field : type.getDeclaredFields()) {
            if (field.getName().equals(name)) {
                return true;
            }
        }
        return false;
    }
}
