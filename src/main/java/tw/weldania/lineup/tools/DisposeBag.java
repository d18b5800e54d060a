/*
 * Declares an empty public class with no fields or methods.
 */
package tw.weldania.lineup.tools;

public class DisposeBag {
}
