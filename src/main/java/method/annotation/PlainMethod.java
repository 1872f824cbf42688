/*
 * Method annotation with no members and runtime retention; unlike the annotations here that hold a
 * value, it lacks MethodAnnotation.
 */
package method.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface PlainMethod {

}
