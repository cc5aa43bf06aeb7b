/*
 * Single-method predicate that decides whether a value of type T qualifies.
 */
package app.list;

public interface ItemMatcher<T> {
    boolean matches(T t);
}
