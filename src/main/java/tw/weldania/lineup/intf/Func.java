/*
 * Callback that takes no arguments, invoked through func().
 */
package tw.weldania.lineup.intf;

public interface Func {
    void func();
}
