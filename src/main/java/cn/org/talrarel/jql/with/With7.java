/*
 * Creates one instance of each of seven table classes through their no-argument constructors. It
 * then hands all seven to a callback that returns the query. Reflection failures are rethrown as
 * unchecked exceptions.
 */
package cn.org.talrarel.jql.with;

import cn.org.talrarel.Jql;
import cn.org.talrarel.jql.behavior.TableAble;

public class With7<
		T1 extends TableAble, T2 extends TableAble,
		T3 extends TableAble,
		T4 extends TableAble,
		T5 extends TableAble,
		T6 extends TableAble,
		T7 extends TableAble> {
	private T1 t1;
	private T2 t2;
	private T3 t3;
	private T4 t4;
	private T5 t5;
	private T6 t6;
	private T7 t7;

	public With7(Class<T1> clz1,
				 Class<T2> clz2,
				 Class<T3> clz3,
				 Class<T4> clz4,
				 Class<T5> clz5,
				 Class<T6> clz6,
				 Class<T7> clz7) {
		try {
			t1 = clz1.newInstance();
			t2 = clz2.newInstance();
			t3 = clz3.newInstance();
			t4 = clz4.newInstance();
			t5 = clz5.newInstance();
			t6 = clz6.newInstance();
			t7 = clz7.newInstance();
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}


	/**
	 * The constructor sets no aliases, so call this before then if the tables should be named t1
	 * to t7 in order; it returns this for chaining.
	 */
	public With7<T1,T2,T3,T4,T5,T6,T7> autoAlias() {
		t1.alias("t1");
		t2.alias("t2");
		t3.alias("t3");
		t4.alias("t4");
		t5.alias("t5");
		t6.alias("t6");
		t7.alias("t7");
		return this;
	}

	/**
	 * The callback gets the instances in constructor order, so its first parameter is the table
	 * built from the first class.
	 */
	public Jql then(With7Fun<T1, T2, T3, T4,T5,T6,T7> fun) {
		return fun.returnJql(this.t1, this.t2, this.t3, this.t4,this.t5, this.t6, this.t7);
	}
}
