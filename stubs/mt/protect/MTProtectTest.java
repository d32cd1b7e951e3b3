// Stand-in for MTProtect's MTProtectTest marker (missing from the tree): marks the class the protection shell verifies after install.
package mt.protect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.TYPE)
public @interface MTProtectTest {
}
