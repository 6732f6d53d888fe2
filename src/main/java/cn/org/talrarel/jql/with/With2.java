/*
 * Creates one instance of each table class through its no-argument constructor, aliases them t1
 * and t2, and passes both to a callback that builds the query.
 */
package cn.org.talrarel.jql.with;

import cn.org.talrarel.Jql;
import cn.org.talrarel.jql.behavior.TableAble;

public class With2<T1 extends TableAble,
		T2 extends TableAble> {
	private T1 t1;
	private T2 t2;

	public With2(Class<T1> clz1, Class<T2> clz2) {
		try {
			t1 = clz1.newInstance();
			t2 = clz2.newInstance();
			t1.alias("t1");
			t2.alias("t2");
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public Jql then(With2Fun<T1, T2> fun) {
		return fun.returnJql(this.t1, this.t2);
	}
}
