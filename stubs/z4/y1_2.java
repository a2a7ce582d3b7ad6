// Stand-in for Firebase measurement's flag set (obfuscated z4.y1_2): holds nothing here.
package z4;

public final class y1_2 {
}
