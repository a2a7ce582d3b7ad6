// Stand-in for Firebase measurement's flag reader (obfuscated z4.x1_2): zza_2() reads one flag value.
package z4;

public interface x1_2 {
    Object zza_2();
}
