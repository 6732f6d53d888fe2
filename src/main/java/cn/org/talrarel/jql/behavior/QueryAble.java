package cn.org.talrarel.jql.behavior;

/**
 * 查询的组件可以被嵌套.
 * 如 子查询 联合查询
 */
public interface QueryAble {
}
