// Stand-in for the ads SDK's security-engine factory (obfuscated).
package ads;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public interface SecurityFactory {
    Object getInstance(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
