/*
 * Creates one instance of each of nine table types through their no-argument constructors and
 * keeps them for the lifetime of this object. autoAlias can name them by position, and then passes
 * all nine, in parameter order, to a caller-supplied With9Fun that builds and returns the Jql.
 * Call autoAlias before then if aliases are wanted, because then hands over the same instances.
 */
package cn.org.talrarel.jql.with;

import cn.org.talrarel.Jql;
import cn.org.talrarel.jql.behavior.TableAble;

public class With9<T1 extends TableAble, T2 extends TableAble, T3 extends TableAble, T4 extends TableAble,
        T5 extends TableAble, T6 extends TableAble, T7 extends TableAble, T8 extends TableAble, T9 extends TableAble> {
    private T1 t1;
    private T2 t2;
    private T3 t3;
    private T4 t4;
    private T5 t5;
    private T6 t6;
    private T7 t7;
    private T8 t8;
    private T9 t9;

    public With9(Class<T1> clz1, Class<T2> clz2, Class<T3> clz3, Class<T4> clz4, Class<T5> clz5, Class<T6> clz6,
                 Class<T7> clz7, Class<T8> clz8, Class<T9> clz9) {
        // Instances are created in parameter order. A missing or inaccessible no-argument
        // constructor on any class aborts construction, with the checked exception wrapped in a
        // RuntimeException, so no partly filled With9 is ever returned.
        try {
            this.t1 = clz1.newInstance();
            this.t2 = clz2.newInstance();
            this.t3 = clz3.newInstance();
            this.t4 = clz4.newInstance();
            this.t5 = clz5.newInstance();
            this.t6 = clz6.newInstance();
            this.t7 = clz7.newInstance();
            this.t8 = clz8.newInstance();
            this.t9 = clz9.newInstance();
        } catch (InstantiationException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each alias matches its parameter position, so the first table is "t1" and the ninth "t9".
     * Returns this so the call can be chained before then.
     */
    public With9<T1, T2, T3, T4, T5, T6, T7, T8, T9> autoAlias() {
        t1.alias("t1");
        t2.alias("t2");
        t3.alias("t3");
        t4.alias("t4");
        t5.alias("t5");
        t6.alias("t6");
        t7.alias("t7");
        t8.alias("t8");
        t9.alias("t9");
        return this;
    }

    /**
     * No new instances are made here, so calling then twice passes the same nine objects both
     * times.
     */
    public Jql then(With9Fun<T1, T2, T3, T4, T5, T6, T7, T8, T9> fun) {
        return fun.returnJql(t1, t2, t3, t4, t5, t6, t7, t8, t9);
    }
}
