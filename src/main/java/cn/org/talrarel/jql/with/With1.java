package cn.org.talrarel.jql.with;

import cn.org.talrarel.Jql;
import cn.org.talrarel.jql.behavior.TableAble;

public class With1<T1 extends TableAble> {
	private T1 t1;

	/**
	 * The class needs an accessible no-arg constructor; failures are rethrown unchecked. The
	 * instance gets the alias t1.
	 */
	public With1(Class<T1> clz1) {
		try {
			t1 = clz1.newInstance();
			t1.alias("t1");
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	public Jql then(With1Fun<T1> fun) {
		return fun.returnJql(this.t1);
	}
}
