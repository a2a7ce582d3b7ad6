// Stand-in for a Play services request future (obfuscated): completed by the connection callbacks of its holder.
package ads;

import java.util.concurrent.CompletableFuture;

public final class ResultFuture extends CompletableFuture<Object> {
    public final ClientHolder holder;

    public ResultFuture(ClientHolder holder) {
        this.holder = holder;
    }
}
