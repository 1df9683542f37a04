package hook.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用于标注hookClass
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
public @interface Hooked {
}
