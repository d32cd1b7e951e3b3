// Stand-in for MTProtect's MTProtectSkip marker (missing from the tree): marks classes the protection shell leaves untouched.
package mt.protect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MTProtectSkip {
}
