/*
 * Callback that receives one value of type T and returns nothing.
 */
package tw.weldania.lineup.intf;

public interface Func1<T> {
    void func1(T value);
}
