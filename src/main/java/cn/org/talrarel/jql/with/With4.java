/*
 * Creates one instance of each of four table classes through their no-argument constructors and
 * aliases them t1 to t4. It then passes them to a callback and returns the query that callback
 * builds.
 */
package cn.org.talrarel.jql.with;

import cn.org.talrarel.Jql;
import cn.org.talrarel.jql.behavior.TableAble;

public class With4<T1 extends TableAble,
		T2 extends TableAble,
		T3 extends TableAble,
		T4 extends TableAble> {
	private T1 t1;
	private T2 t2;
	private T3 t3;
	private T4 t4;

	public With4(Class<T1> clz1,
				 Class<T2> clz2,
				 Class<T3> clz3,
				 Class<T4> clz4) {
		try {
			t1 = clz1.newInstance();
			t2 = clz2.newInstance();
			t3 = clz3.newInstance();
			t4 = clz4.newInstance();
			// Each table gets the alias that matches its position, so the first class becomes t1.
			t1.alias("t1");
			t2.alias("t2");
			t3.alias("t3");
			t4.alias("t4");
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public Jql then(With4Fun<T1, T2, T3, T4> fun) {
		return fun.returnJql(this.t1, this.t2, this.t3, this.t4);
	}
}
