// Stand-in for a Firebase measurement marker interface (obfuscated t4.q0_2): declares nothing.
package t4;

public interface q0_2 {
}
