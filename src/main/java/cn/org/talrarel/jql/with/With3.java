/*
 * Creates one instance of each of three table classes through their no-argument constructors and
 * aliases them t1 to t3 in order. It then passes them to a callback and returns the query that
 * callback builds.
 */
package cn.org.talrarel.jql.with;

import cn.org.talrarel.Jql;
import cn.org.talrarel.jql.behavior.TableAble;

public class With3<T1 extends TableAble, T2 extends TableAble, T3 extends TableAble> {
	private T1 t1;
	private T2 t2;
	private T3 t3;

	public With3(Class<T1> clz1, Class<T2> clz2, Class<T3> clz3) {
		try {
			t1 = clz1.newInstance();
			t2 = clz2.newInstance();
			t3 = clz3.newInstance();
			t1.alias("t1");
			t2.alias("t2");
			t3.alias("t3");
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public Jql then(With3Fun<T1, T2, T3> fun) {
		return fun.returnJql(this.t1, this.t2, this.t3);
	}
}
