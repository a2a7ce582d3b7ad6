// Stand-in for Firebase's ComponentFactory (obfuscated t6.d_2): b creates a component from the container.
package t6;

public interface d_2 {
    Object b(b_2 container);
}
