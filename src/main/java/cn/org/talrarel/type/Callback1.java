/*
 * The one-argument form of Callback; it has a single abstract method, so lambdas still fit.
 */
package cn.org.talrarel.type;

public interface Callback1<T> {
	void apply(T e);
}
