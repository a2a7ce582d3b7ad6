// Stand-in for the bundled immutable list's iterator (obfuscated v4.r_2): reads, never changes the list.
package v4;

import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;

public final class r_2<E> implements ListIterator<E> {
    private final List<E> list;
    private int position;

    /**
     * Unlike List.listIterator(int), which throws IndexOutOfBoundsException for an index outside 0
     * to size, this constructor takes any index.
     */
    public r_2(List<E> list, int index) {
        this.list = list;
        this.position = index;
    }

    @Override
    public boolean hasNext() {
        return position < list.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return list.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(E e) {
        throw new UnsupportedOperationException();
    }
}
