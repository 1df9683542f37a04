/*
 * JVM invoke instruction opcodes as int constants, used as values of HookMethod.originalOpcode to
 * state how the replaced call is invoked.
 */
package hook.annotations;

public class Opcodes {

    public static final int INVOKE_VIRTUAL = 182; // 0xb6
    public static final int INVOKE_SPECIAL = 183; // 0xb7
    public static final int INVOKE_STATIC = 184; // 0xb8
    public static final int INVOKE_INTERFACE = 185; // 0xb9
    public static final int INVOKE_DYNAMIC = 186; // 0xba
}
