/*
 * A functional interface for an action that takes no argument and returns nothing.
 */
package cn.org.talrarel.type;

@FunctionalInterface
public interface Callback {
	void apply();
}
