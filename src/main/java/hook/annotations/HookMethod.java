/*
 * Runtime-retained method marker that names the class, method name and invoke opcode of a call the
 * annotated method stands in for; the opcode defaults to INVOKE_STATIC.
 */
package hook.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标注hook的方法
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface HookMethod {

    Class originalClass();

    String originalMethod() default "";

    int originalOpcode() default Opcodes.INVOKE_STATIC;

}
