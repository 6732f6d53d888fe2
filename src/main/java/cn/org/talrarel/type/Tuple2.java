/*
 * A mutable pair of two values of the same type T, built with create.
 */
package cn.org.talrarel.type;

public class Tuple2<T> {
	public T t1;
	public T t2;
	
	@Override
	public String toString() {
		// If either element is null, this throws a NullPointerException.
		return String.format("Tuple[%s, %s]", t1.toString(), t2.toString());
	}
	
	public static <T> Tuple2<T> create(T t1, T t2) {
		Tuple2<T> t = new Tuple2<>();
		t.t1 = t1;
		t.t2 = t2;
		return t;
	}
}
