// Stand-in for the immutable list the Play Billing library bundles (obfuscated v4.t_2).
package v4;

import java.util.AbstractList;

public abstract class t_2<E> extends AbstractList<E> {
    @Override
    public r_2<E> listIterator(int index) {
        return new r_2<>(this, index);
    }
}
