// Stand-in for the device-id SDK's Java2C annotation: marks the methods whose bodies stand in its native library.
package com.zx.module.annotation;

public @interface Java2C {
    @interface Method2C {
    }
}
