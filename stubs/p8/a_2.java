// Stand-in for the Kotlin runtime's no-argument function type (obfuscated p8.a_2): a() runs it.
package p8;

public interface a_2<R> {
    void a();
}
