// Stand-in for the ads SDK's value source marker (obfuscated): declares nothing.
package sources;

public interface ValueSource {
}
