// Stand-in for Firebase's ComponentContainer (obfuscated t6.b_2): the callers only pass it on.
package t6;

public class b_2 {
}
