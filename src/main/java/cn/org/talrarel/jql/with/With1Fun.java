/*
 * Callback that takes one table instance and returns the query built from it.
 */
package cn.org.talrarel.jql.with;

import cn.org.talrarel.Jql;
import cn.org.talrarel.jql.behavior.TableAble;

@FunctionalInterface
public interface With1Fun<T1 extends TableAble> {
	Jql returnJql(T1 t1);
}
