// Stand-in for the Kotlin runtime's lambda base class (obfuscated q8.a_2).
package q8;

public abstract class a_2 {
    public a_2() {
    }
}
