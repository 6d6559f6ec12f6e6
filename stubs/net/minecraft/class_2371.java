// Stand-in for Minecraft's DefaultedList (intermediary class_2371): a list with a default element.
package net.minecraft;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class class_2371<E> extends AbstractList<E> {
    private final List<E> field_11358;
    private final E field_11357;

    protected class_2371(List<E> delegate, E initialElement) {
        this.field_11358 = delegate;
        this.field_11357 = initialElement;
    }

    public static <E> class_2371<E> method_10211() { return new class_2371<>(new ArrayList<>(), null); }

    @SuppressWarnings("unchecked")
    public static <E> class_2371<E> method_10213(int size, E defaultValue) {
        // Unlike Minecraft, which rejects a null default value here, this stub accepts null.
        return new class_2371<>(Arrays.asList(Collections.nCopies(size, defaultValue).toArray((E[]) new Object[0])), defaultValue);
    }

    @Override
    public E get(int index) { return field_11358.get(index); }
    @Override
    public E set(int index, E element) { return field_11358.set(index, element); }
    @Override
    public void add(int index, E element) { field_11358.add(index, element); }
    @Override
    public E remove(int index) { return field_11358.remove(index); }
    @Override
    public int size() { return field_11358.size(); }

    @Override
    public void clear() {
        if (field_11357 == null) {
            field_11358.clear();
        } else {
            for (int i = 0; i < size(); i++) {
                set(i, field_11357);
            }
        }
    }
}
