// Stand-in for the ads SDK's releasable resource (obfuscated).
package ads;

public interface Releasable {
    void release();
}
