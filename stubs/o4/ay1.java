// Stand-in for the Google Mobile Ads SDK's listenable future (obfuscated o4.ay1): completes with a value or an exception and runs its listeners.
package o4;

import java.util.concurrent.CompletableFuture;

public class ay1 extends CompletableFuture<Object> {
}
