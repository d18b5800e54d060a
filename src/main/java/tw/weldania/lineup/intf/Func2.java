/*
 * Callback that receives two values, of types T and R, and returns nothing.
 */
package tw.weldania.lineup.intf;

public interface Func2<T, R> {
    void func2(T first, R second);
}
