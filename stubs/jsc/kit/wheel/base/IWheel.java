// Stand-in for jsc-kit's IWheel: an entry of a wheel picker, shown by its text.
package jsc.kit.wheel.base;

public interface IWheel {
    String getShowText();
}
