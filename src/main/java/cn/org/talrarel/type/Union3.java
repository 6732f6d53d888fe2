/*
 * Extends Union2 with a third field, so it can be passed wherever a Union2 is expected.
 */
package cn.org.talrarel.type;

public class Union3<T1, T2, T3> extends Union2<T1, T2> {
	public T3 t3;
	
	@Override
	public String toString() {
		// t3 is passed without toString, so a null t3 prints as null.
		return String.format("%s: %s: %s", t1.toString(), t2.toString(), t3);
	}
	
	public static <T1, T2, T3> Union3<T1, T2, T3> create(T1 t1, T2 t2, T3 t3) {
		Union3<T1, T2, T3> u3 = new Union3<>();
		u3.t1 = t1;
		u3.t2 = t2;
		u3.t3 = t3;
		return u3;
	}
}
