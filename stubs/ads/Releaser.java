// Stand-in for the ads SDK's resource releaser (obfuscated).
package ads;

public interface Releaser {
    void release(Object object);
}
