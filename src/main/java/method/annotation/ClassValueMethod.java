/*
 * Method annotation kept at run time, carrying a required Class value that reflection can read; it
 * is itself marked with MethodAnnotation.
 */
package method.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import method.MethodAnnotation;

@MethodAnnotation @Documented @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface ClassValueMethod {

  Class<?> value();
}
