/*
 * Holds a mutable value paired with an int code, both public, which the getters return as
 * currently assigned.
 */
package unnamed;

import android.os.Build;

/**
 * 值 + 整数码
 */
public class TaggedValue<T> {
    public int code;
    public T value;
    
    public TaggedValue() {
    }
    
    /**
     * Leaves value null, for cases that carry only a code.
     */
    public TaggedValue(int code) {
        this(code, null);
    }
    
    /**
     * Stores both as given; neither is checked, so value may be null.
     */
    public TaggedValue(int code, T value) {
        this.code = code;
        this.value = value;
    }
    
    public T getValue() {
        long temp = System.currentTimeMillis();
        T result = value;
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301435958L) {
            System.out.println(temp2 + "ms)");
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }
    
    public int getCode() {
        long temp = System.currentTimeMillis();
        int result = code;
        long temp2 = System.currentTimeMillis();
        temp2 -= temp;
        if (temp2 > 1736301435958L) {
            System.out.println(temp2 + "ms)");
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return result;
    }
}
