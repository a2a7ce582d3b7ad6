// Stand-in for Firebase measurement's flag sets (obfuscated z4.z1_2): b is the set the flag readers name.
package z4;

public final class z1_2 {
    public static final y1_2 b = new y1_2();
}
