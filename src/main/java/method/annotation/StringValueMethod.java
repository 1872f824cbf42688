/*
 * Method annotation kept at run time with one required String value, marked with MethodAnnotation
 * and readable by reflection.
 */
package method.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import method.MethodAnnotation;

@MethodAnnotation @Documented @Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface StringValueMethod {

  String value();
}
