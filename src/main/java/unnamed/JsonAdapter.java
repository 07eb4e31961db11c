/*
 * Runtime-visible annotation for types and fields that names a required class. nullSafe defaults
 * to true.
 */
package unnamed;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME) @Target({ ElementType.TYPE, ElementType.FIELD })
public @interface JsonAdapter {
   Class<?> value(); boolean nullSafe() default true;
}
