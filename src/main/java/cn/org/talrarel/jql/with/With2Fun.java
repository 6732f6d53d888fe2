/*
 * Callback that takes two table instances and returns the query built from them.
 */
package cn.org.talrarel.jql.with;

import cn.org.talrarel.Jql;
import cn.org.talrarel.jql.behavior.TableAble;

public interface With2Fun<T1 extends TableAble,
		T2 extends TableAble> {
	Jql returnJql(T1 t1, T2 t2);
}
