/*
 * Callback that takes six table instances, in constructor order, and returns the query built from
 * them.
 */
package cn.org.talrarel.jql.with;

import cn.org.talrarel.Jql;
import cn.org.talrarel.jql.behavior.TableAble;

public interface With6Fun<
		T1 extends TableAble,
		T2 extends TableAble,
		T3 extends TableAble,
		T4 extends TableAble,
		T5 extends TableAble,
		T6 extends TableAble> {
	Jql returnJql(T1 t1,T2 t2, T3 t3, T4 t4,T5 t5,T6 t6);
}
